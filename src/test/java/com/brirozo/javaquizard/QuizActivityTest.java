/*
 * Robolectric tests that play QuizActivity as a user and then drive its QuizViewModel directly.
 * The first test answers 20 questions in a right, wrong, skip cycle. It checks the score, topic
 * and review text shown at the end. After a reset, it feeds the view model a second all-correct
 * round to check that only that round is counted. The second test checks that a later tap on an
 * answered question is ignored.
 */
package com.brirozo.javaquizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    /**
     * Button ids in option order, so option n is at index n - 1.
     */
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};

    private static String text(QuizActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The question on screen, found in the database by its text and code. */
    private static ObjectiveQuestion shown(QuizActivity activity, List<ObjectiveQuestion> all) {
        String code = activity.findViewById(R.id.questioncode).getVisibility() == View.VISIBLE
                ? text(activity, R.id.questioncode) : "null";
        for (ObjectiveQuestion q : all) {
            if (q.getQuestion().equals(text(activity, R.id.question)) && String.valueOf(q.getQuestionCode()).equals(code)) {
                return q;
            }
        }
        // A shown question absent from the database fails the test.
        throw new AssertionError("not in the database: " + text(activity, R.id.question));
    }

    @Test
    public void aWholeQuizShowsScoreTopicScoresAndReview() {
        List<ObjectiveQuestion> all = Screens.db().getAllObjectiveQuestions();
        QuizActivity activity = Robolectric.setupActivity(QuizActivity.class);
        Map<String, int[]> topics = new HashMap<>();
        // The cycle i % 3 answers right at 0, wrong at 1 and skips at 2. Over 20 questions that
        // gives 7 right (0, 3 … 18), 7 wrong (1, 4 … 19) and 6 skipped.
        for (int i = 0; i < 20; i++) {
            assertEquals((i + 1) + "/20", text(activity, R.id.qnnum));
            ObjectiveQuestion question = shown(activity, all);
            // Per topic, slot 0 counts right answers and slot 1 counts questions asked.
            int[] topic = topics.computeIfAbsent(question.getTopic(), t -> new int[2]);
            topic[1]++;
            if (i % 3 == 0) {
                activity.findViewById(ANSWERS[question.getCorrectAnswer() - 1]).performClick();
                topic[0]++;
            } else if (i % 3 == 1) {
                // correct % 2 never equals correct - 1 for options 1 to 4. For example, 1 gives
                // index 1 and 4 gives index 0, so this tap is always wrong.
                activity.findViewById(ANSWERS[question.getCorrectAnswer() % 2]).performClick();
            }
            // Next is pressed even on skipped questions, which moves the quiz forward unanswered.
            activity.findViewById(R.id.nextbutton).performClick();
        }

        String result = text(activity, R.id.question);
        assertTrue(result, result.startsWith("Score: 7/20\nCorrect: 7\nWrong: 7\n"));
        for (Map.Entry<String, int[]> topic : topics.entrySet()) {
            // Each topic asked must appear as a line of the form "name: right/asked".
            assertTrue(result, result.contains("\n" + topic.getKey() + ": " + topic.getValue()[0] + "/" + topic.getValue()[1]));
        }
        assertTrue(result.contains("\n\nQn. 1:  ") && result.contains("\n\nQn. 20:  "));
        // A limit of -1 keeps trailing empty parts, so the part count minus one equals the number
        // of occurrences.
        assertEquals(7, result.split("You answered correctly", -1).length - 1);
        assertEquals(7, result.split("Your Answer :", -1).length - 1);
        assertEquals(6, result.split("You Did not attempt", -1).length - 1);
        assertEquals(View.GONE, activity.findViewById(R.id.answer1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nextbutton).getVisibility());

        // After a reset, a second quiz counts and reviews only its own questions and answers.
        QuizViewModel viewModel = new ViewModelProvider(activity).get(QuizViewModel.class);
        viewModel.reset();
        for (int i = 0; i < 20; i++) {
            // Each round records a correct answer and then calls recordUnanswered. The assertions
            // below expect all 20 to stay correct, so the extra call leaves an answered question
            // as it was.
            viewModel.recordAnswer(viewModel.nextQuestion().getCorrectAnswer(), true);
            viewModel.recordUnanswered();
        }
        String[] asked = viewModel.getTopics();
        int[] counts = viewModel.getTopicCounts(asked);
        assertEquals(20, Arrays.stream(counts).sum());
        // With every answer right, each topic's score equals its count.
        assertArrayEquals(counts, viewModel.getTopicScores(asked));
        assertEquals(20, String.join("", viewModel.buildReview()).split("You answered correctly", -1).length - 1);
    }

    @Test
    public void aSecondTapOnAnAnsweredQuestionChangesNothing() {
        QuizActivity activity = Robolectric.setupActivity(QuizActivity.class);
        ObjectiveQuestion question = shown(activity, Screens.db().getAllObjectiveQuestions());
        int right = question.getCorrectAnswer() - 1;
        // Same index trick as above, which always gives an option other than the right one.
        int wrong = question.getCorrectAnswer() % 2;
        activity.findViewById(ANSWERS[right]).performClick();
        activity.findViewById(ANSWERS[wrong]).performClick();
        // The first tap settles the question, so the second leaves the selection, the score and
        // the wrong count unchanged.
        assertTrue(activity.findViewById(ANSWERS[right]).isSelected());
        assertFalse(activity.findViewById(ANSWERS[wrong]).isSelected());
        QuizViewModel viewModel = new ViewModelProvider(activity).get(QuizViewModel.class);
        assertEquals(1, viewModel.getScore());
        assertEquals(0, viewModel.getWrongCount());
    }
}

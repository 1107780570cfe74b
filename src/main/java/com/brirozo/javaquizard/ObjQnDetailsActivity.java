/*
 * Loads one list of objective questions from QuestionDatabaseHelper and finds the question whose
 * id came in the intent. From then on, mCurrentQuestion is the only position state: prev and next
 * look up its index in qnList and step by one. The static showQuestion draws a question into any
 * four answer views, which lets QuizActivity reuse it. Bookmark state is not kept here; the
 * favorite icon is read back from the database after every draw and toggle.
 */
package com.brirozo.javaquizard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brirozo.javaquizard.databinding.QuizLayoutBinding;

import java.util.List;

/**
 * Shows one objective question at a time from the list the user came from: bookmarks, a topic, or
 * a search within a topic. A tapped answer tells whether it is the right one; prev and next walk
 * the list in order.
 */
public final class ObjQnDetailsActivity extends AppCompatActivity {
    private List<ObjectiveQuestion> qnList;
    private QuestionDatabaseHelper dbHelper;
    private QuizLayoutBinding databinding;
    private ObjectiveQuestion mCurrentQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databinding = DataBindingUtil.setContentView(this, R.layout.activity_obj_question_details);
        dbHelper = new QuestionDatabaseHelper(this);
        Intent intent = getIntent();
        int questionId = intent.getIntExtra(AppConstants.INSTANCE.getIdKey(), -1);
        String topic = intent.getStringExtra(AppConstants.INSTANCE.getTopicKey());
        boolean showBookmarks = intent.getBooleanExtra(AppConstants.INSTANCE.getFavoritesLabel(), false);
        String searchText = intent.getStringExtra(AppConstants.INSTANCE.getSearchTextHint());
        setTitle(showBookmarks ? "Favorites" : topic);

        // Bookmarks win over topic and search, as in QuestionDetailActivity.
        this.qnList = showBookmarks ? dbHelper.getBookmarkedObjectiveQuestions()
                : TextUtils.isEmpty(searchText) ? dbHelper.getObjectiveQuestionsByTopic(topic)
                : dbHelper.searchObjectiveQuestions(topic, searchText);
        // The loop does not stop at a match, so if two entries share the id the last one wins;
        // indexOf later finds the first entry equal to it.
        for (ObjectiveQuestion q : qnList) {
            if (q.getId() == questionId) {
                mCurrentQuestion = q;
            }
        }
        // Without a match the activity returns before any listener is set or any question is
        // drawn.
        if (mCurrentQuestion == null) {
            return;
        }

        // The buttons never reach an index outside the list, because showQuestion disables prev at
        // position 0 and next at the last position.
        databinding.prevButton.setOnClickListener(v -> showQuestion(qnList.indexOf(mCurrentQuestion) - 1));
        databinding.nextButton.setOnClickListener(v -> showQuestion(qnList.indexOf(mCurrentQuestion) + 1));
        databinding.explainButton.setOnClickListener(v -> new ExplanationDialogFragment(
                mCurrentQuestion.getExplanation()).show(getSupportFragmentManager(), "dialog"));
        databinding.favoritesButton.setOnClickListener(v -> toggleFavorite());
        TextView[] answers = answerViews();
        for (int i = 0; i < answers.length; i++) {
            int option = i + 1;
            answers[i].setOnClickListener(v -> checkAnswer(option));
        }
        showQuestion(qnList.indexOf(mCurrentQuestion));
    }

    private TextView[] answerViews() {
        return new TextView[]{databinding.answer1, databinding.answer2, databinding.answer3,
                databinding.answer4};
    }

    /**
     * Shows the question, its code and its answers a) to d), hiding the code and the answers that
     * are empty; also used by the quiz.
     */
    static void showQuestion(ObjectiveQuestion question, TextView questionView, TextView codeView,
                             TextView[] answerViews) {
        questionView.setText(question.getQuestion());
        // The empty prefix makes the code view show the code alone, and the view is GONE when the
        // question has no code.
        showText(codeView, "", question.getQuestionCode());
        String[] answers = {question.getAnswer1(), question.getAnswer2(), question.getAnswer3(),
                question.getAnswer4()};
        for (int i = 0; i < answers.length; i++) {
            // The prefix is the letter for index i: i = 2 gives 'c', so the text is "c) " plus the
            // answer.
            showText(answerViews[i], (char) ('a' + i) + ") ", answers[i]);
        }
    }

    /**
     * Sets the text even when it is empty and only toggles visibility. Clearing the selection here
     * is what removes the highlight of a tapped answer when another question is drawn.
     */
    private static void showText(TextView view, String prefix, String text) {
        view.setText(prefix + text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setSelected(false);
    }

    private void showQuestion(int position) {
        mCurrentQuestion = qnList.get(position);
        // Position is 0-based and the counter 1-based, so position 3 in an 8-item list shows
        // "4/8".
        databinding.qnNumber.setText((position + 1) + "/" + qnList.size());
        showQuestion(mCurrentQuestion, databinding.question, databinding.questionCode, answerViews());
        databinding.prevButton.setEnabled(position > 0);
        databinding.nextButton.setEnabled(position < qnList.size() - 1);
        databinding.explainButton.setVisibility(
                TextUtils.isEmpty(mCurrentQuestion.getExplanation()) ? View.GONE : View.VISIBLE);
        showFavorite();
    }

    /**
     * option and getCorrectAnswer are both 1-based, hence the - 1 indexing. The message names the
     * correct answer by its view text, prefix included, such as "Right! The correct answer is b)
     * char"; a wrong tap gives "Wrong." with the same tail. The tapped view stays selected until
     * the next draw.
     */
    private void checkAnswer(int option) {
        TextView[] answers = answerViews();
        answers[option - 1].setSelected(true);
        int correctAnswer = mCurrentQuestion.getCorrectAnswer();
        String message = (option == correctAnswer ? "Right! " : "Wrong. ") + "The correct answer is "
                + answers[correctAnswer - 1].getText();
        new ExplanationDialogFragment(message).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Reads the current state from the database, writes the opposite, then redraws the icon from
     * the database.
     */
    private void toggleFavorite() {
        int questionId = mCurrentQuestion.getId();
        if (dbHelper.isBookmarkedObjective(questionId)) {
            dbHelper.unbookmarkObjective(questionId);
        } else {
            dbHelper.bookmarkObjective(questionId);
        }
        showFavorite();
    }

    private void showFavorite() {
        databinding.favoritesButton.setImageResource(
                dbHelper.isBookmarkedObjective(mCurrentQuestion.getId()) ? R.drawable.favon : R.drawable.favoff);
    }
}

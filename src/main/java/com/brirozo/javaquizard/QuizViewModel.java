/*
 * Keeps the state of one quiz run: it loads the objective questions once, hands out random unasked
 * questions, records each reply, and keeps overall and per-topic tallies until reset. nextQuestion
 * sets the shared topic field and recordAnswer reads it, so a correct reply is credited to the
 * topic of the question handed out last. Exactly one of recordAnswer or recordUnanswered is
 * expected per question; this keeps yourAnswers aligned by index with askedQuestions, which
 * buildReview walks side by side.
 */
package com.brirozo.javaquizard;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public final class QuizViewModel extends AndroidViewModel {
    private static int QUIZ_SIZE = 20;
    private int correctCount;

    private int score;

    private int wrongCount;

    /**
     * Topic of the question last returned by nextQuestion; recordAnswer credits a correct reply to
     * this key.
     */
    private String topic;
    /**
     * True if current quiz question was answered already.
     */
    private boolean answerRecorded;
    private List<ObjectiveQuestion> allQuestions;

    /**
     * Selected answer
     */
    private int selectedAnswer;
    /**
     * Questions asked so far in this quiz
     */
    private ArrayList<ObjectiveQuestion> askedQuestions;

    /**
     * One entry per asked question: the chosen option 1 to 4, or 0 when recordUnanswered ran
     * instead.
     */
    private ArrayList<Integer> yourAnswers;
    /**
     * Random list of  questions numbers asked
     */
    public ArrayList<Integer> quizNumbers;
    /**
     * Mapping student score to specific Topic
     */
    private HashMap<String, Integer> topicScores;
    /**
     * Number of questions asked for each topic
     */
    private HashMap<String, Integer> topicCounts;

    public QuizViewModel(Application application) {
        super(application);

        Log.i("Quiz", "Game view model created");
        // The collections are created before reset runs, because reset calls clear on each of
        // them.
        askedQuestions = new ArrayList<>();
        yourAnswers = new ArrayList<>();
        quizNumbers = new ArrayList<>();
        topicScores = new HashMap<>();
        topicCounts = new HashMap<>();
        loadQuestions();
        reset();
    }

    /**
     * Adds one to the asked count of the question's topic, or starts a new topic at 1 asked and 0
     * correct. Both maps gain a key together, so checking topicScores alone is enough.
     */
    private void updateTopicCounts(ObjectiveQuestion question) {
        topic = question.getTopic();
        if (topicScores.containsKey(topic)) {
            Integer count = topicCounts.get(topic);
            topicCounts.put(topic, count + 1);
        } else {
            topicScores.put(topic, 0);
            topicCounts.put(topic, 1);
        }
    }

    public static final int getQuizSize() {
        return QUIZ_SIZE;
    }

    /**
     * Reads the question list through QuestionDatabaseHelper with the application context; the
     * constructor ignores the returned true.
     */
    private boolean loadQuestions() {
        Application application = getApplication();

        QuestionDatabaseHelper questionDatabaseHelper = new QuestionDatabaseHelper(application);
        allQuestions = questionDatabaseHelper.getAllObjectiveQuestions();
        return true;
    }

    /**
     * Score and correctCount rise together, so they always match. The topic credit relies on
     * nextQuestion having run first to set topic.
     */
    public final void recordAnswer(int option , boolean isCorrect) {
        answerRecorded = true;
        selectedAnswer = option;
        if (isCorrect) {
            score++;
            correctCount++;
            Integer count = topicScores.get(topic);
            int topicCount = count != null ? count : 0;
            topicScores.put(topic, topicCount + 1);
        } else {
            wrongCount++;
        }
        yourAnswers.add(selectedAnswer);
    }

    /**
     * Returns correct-reply counts in the same order as the given topic names. Each name must have
     * been seen by nextQuestion since the last reset: otherwise the map gives null and unboxing it
     * throws NullPointerException. Passing getTopics() meets this.
     */
    public final int[] getTopicScores(String[] quizTopics) {
        int size = quizTopics.length;
        int[] scores = new int[size];
        int i = 0;

        for (String topic : quizTopics) {
            Integer count = topicScores.get(topic);

            scores[i++] = count;
        }

        return scores;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.i("Quiz", "Game view model cleared");
    }

    /**
     * Same pattern as getTopicScores, but for questions asked per topic. With getTopics() as
     * input, counts[k] and scores[k] refer to the same topic.
     */
    public final int[] getTopicCounts(String[] quizTopics) {
        int size = quizTopics.length;
        int[] counts = new int[size];
        int i = 0;

        for (String topic : quizTopics) {
            Integer count = topicCounts.get(topic);

            counts[i] = count.intValue();
            ++i;
        }
        return counts;
    }

    /**
     * Stores 0 only when nothing was recorded since the last nextQuestion, so a call after
     * recordAnswer adds nothing.
     */
    public final void recordUnanswered() {
        if (!answerRecorded) {
            yourAnswers.add(0);
        }
    }

    /**
     * Draws indices in [0, size) until one not in quizNumbers appears, so no question repeats
     * within a quiz. An empty question list makes nextInt throw IllegalArgumentException.
     */
    public final ObjectiveQuestion nextQuestion() {
        ObjectiveQuestion qnToAsk = null;
        Random qnNumberRandomGenerator = new Random();
        Calendar currentDate = Calendar.getInstance();
        qnNumberRandomGenerator.setSeed(currentDate.getTimeInMillis());
        int qnNumber;
        int size = allQuestions.size();
        // pick a question number that was not asked yet
        do {
            qnNumber = qnNumberRandomGenerator.nextInt(size);
        } while (quizNumbers.contains(qnNumber));

        quizNumbers.add(qnNumber);
        qnToAsk = allQuestions.get(qnNumber);
        updateTopicCounts(qnToAsk);
        askedQuestions.add(qnToAsk);
        // Cleared so that recordUnanswered adds a 0 for this question unless recordAnswer runs
        // first.
        answerRecorded = false;
        return qnToAsk;
    }

    /**
     * Builds one text block for each of the first getQuizSize() questions. askedQuestions and
     * yourAnswers must each hold at least that many entries, or get throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList<String> buildReview() {
        int numQuestions = getQuizSize();
        ArrayList<String> quizReviewString = new ArrayList<>();
        for(int i=0;i<numQuestions;i++){
            StringBuffer sb = new StringBuffer();
            ObjectiveQuestion questions = askedQuestions.get(i);
            String questionText = questions.getQuestion();
            String codeText = questions.getQuestionCode();
            int myAnswer = yourAnswers.get(i);
            int correctAnswer = questions.getCorrectAnswer();
            String correctAnswerText;
            switch (correctAnswer) {
                case 1:
                    correctAnswerText = questions.getAnswer1();
                    break;
                case 2:
                    correctAnswerText = questions.getAnswer2();
                    break;
                case 3:
                    correctAnswerText = questions.getAnswer3();
                    break;
                case 4:
                    correctAnswerText = questions.getAnswer4();
                    break;
                default:
                    correctAnswerText = "";
            }

            String myAnswerText = "You did not answer";
            switch (myAnswer) {
                case 1:
                    myAnswerText = questions.getAnswer1();
                    break;
                case 2:
                    myAnswerText = questions.getAnswer2();
                    break;
                case 3:
                    myAnswerText = questions.getAnswer3();
                    break;
                case 4:
                    myAnswerText = questions.getAnswer4();
                    break;
            }
            sb.append("\n\nQn. ").append(i+1).append(":  ").append(questionText);
            if (codeText != null) sb.append("\n").append(codeText);
            sb.append("a)"+questions.getAnswer1());
            sb.append("b)"+questions.getAnswer2());
            sb.append("c)"+questions.getAnswer3());
            sb.append("d)"+questions.getAnswer4());

            sb.append("\n\n Correct Answer :").append(correctAnswerText);
            // A 0 answer means unanswered. Otherwise correctness is judged by option text. For
            // example, with correct answer 2 and reply 2, both texts come from getAnswer2, so they
            // match and the block says the answer was correct.
            if (myAnswer == 0) {
                sb.append("\nYou Did not attempt\n");
            } else if (Objects.equals(myAnswerText, correctAnswerText)) {
                sb.append("\n\n You answered correctly.");
            } else {
                sb.append("\n\n Your Answer :")
                            .append(myAnswerText).append("\n");
            }
                quizReviewString.add(sb.toString());

        }
        return quizReviewString;
    }


    public final int getCorrectCount() {
        return correctCount;
    }

    public final int getScore() {
        return score;
    }

    public final int getWrongCount() {
        return wrongCount;
    }

    /**
     * Copies the topic keys in the map's iteration order, which HashMap does not tie to the order
     * topics were first asked.
     */
    public final String[] getTopics() {
        String[] topics = new String[topicScores.size()];
        Set<String> keys = topicScores.keySet();
        int idx = 0;
        Iterator<String> iterator = keys.iterator();

        while (iterator.hasNext()) {
            String title = iterator.next();
            topics[idx] = title;
            ++idx;
        }

        return topics;
    }

    /**
     * Clears the counters, quizNumbers, askedQuestions, yourAnswers and the topic maps, so the next
     * quiz counts and reviews only its own questions.
     */
    public final void reset() {
        wrongCount = 0;
        correctCount = 0;
        score = 0;
        quizNumbers.clear();
        askedQuestions.clear();
        yourAnswers.clear();
        topicScores.clear();
        topicCounts.clear();
    }
}

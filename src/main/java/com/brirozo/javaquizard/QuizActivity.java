/*
 * Takes questions one by one from QuizViewModel, draws each with
 * ObjQnDetailsActivity.showQuestion, and records at most one answer per question. The answered
 * flag is the only per-question state, and showNextQuestion resets it. Next always calls
 * recordUnanswered. It then either draws another question or, once quizNumbers holds getQuizSize
 * entries, replaces the screen with the result text.
 */
package com.brirozo.javaquizard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.brirozo.javaquizard.databinding.ScrollQuizLayoutBinding;

/**
 * Runs one quiz of QuizViewModel's size: one question at a time, one recorded answer each, then
 * the score, the score of each topic and the review.
 */
public final class QuizActivity extends AppCompatActivity {
    private ScrollQuizLayoutBinding databinding;
    private QuizViewModel viewModel;
    private ObjectiveQuestion mCurrentQuestion;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databinding = DataBindingUtil.setContentView(this, R.layout.quiz);
        // The view model is obtained through ViewModelProvider for this activity, and the quiz
        // progress is read from it rather than from fields here.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        TextView[] answers = answerViews();
        for (int i = 0; i < answers.length; i++) {
            int option = i + 1;
            answers[i].setOnClickListener(v -> chooseAnswer(option));
        }
        databinding.nextButton.setOnClickListener(v -> goToNext());
        showNextQuestion();
    }

    private TextView[] answerViews() {
        return new TextView[]{databinding.answer1, databinding.answer2, databinding.answer3,
                databinding.answer4};
    }

    private void showNextQuestion() {
        mCurrentQuestion = viewModel.nextQuestion();
        answered = false;
        // The counter is the size of quizNumbers after nextQuestion, not a field of this activity.
        databinding.qnNumber.setText(viewModel.quizNumbers.size() + "/" + QuizViewModel.getQuizSize());
        ObjQnDetailsActivity.showQuestion(mCurrentQuestion, databinding.question, databinding.questionCode,
                answerViews());
    }

    /**
     * Only the first tap on a question counts.
     */
    private void chooseAnswer(int option) {
        if (answered) {
            return;
        }
        answered = true;
        // Correctness is decided here, against the 1-based correct answer.
        viewModel.recordAnswer(option, option == mCurrentQuestion.getCorrectAnswer());
        answerViews()[option - 1].setSelected(true);
    }

    private void goToNext() {
        // Runs on every Next tap, answered or not, and before the size check, so the last
        // question's call is made before showResult reads the counts.
        viewModel.recordUnanswered();
        if (viewModel.quizNumbers.size() < QuizViewModel.getQuizSize()) {
            showNextQuestion();
        } else {
            showResult();
        }
    }

    private void showResult() {
        // The text reads "Score: " with the score, "/" and the quiz size, then the Correct and
        // Wrong counts on their own lines, then one line per topic such as "OOP: score/count",
        // then each review string appended as given.
        StringBuilder result = new StringBuilder()
                .append("Score: ").append(viewModel.getScore()).append('/')
                .append(QuizViewModel.getQuizSize())
                .append("\nCorrect: ").append(viewModel.getCorrectCount())
                .append("\nWrong: ").append(viewModel.getWrongCount()).append('\n');
        String[] topics = viewModel.getTopics();
        // topics, scores and counts are parallel arrays: index i of each belongs to the same
        // topic.
        int[] scores = viewModel.getTopicScores(topics);
        int[] counts = viewModel.getTopicCounts(topics);
        for (int i = 0; i < topics.length; i++) {
            result.append('\n').append(topics[i]).append(": ").append(scores[i]).append('/').append(counts[i]);
        }
        for (String review : viewModel.buildReview()) {
            result.append(review);
        }
        // Everything but the counter and the question text is hidden, and with Next gone the quiz
        // cannot advance further.
        databinding.qnNumber.setText("Quiz over");
        databinding.question.setText(result);
        databinding.questionCode.setVisibility(View.GONE);
        for (TextView answer : answerViews()) {
            answer.setVisibility(View.GONE);
        }
        databinding.nextButton.setVisibility(View.GONE);
    }
}

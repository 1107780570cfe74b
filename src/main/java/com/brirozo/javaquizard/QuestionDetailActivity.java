/*
 * Shows quiz questions one at a time from a list that the database helper loads according to the
 * intent extras: bookmarked questions, all questions of a topic, or a search within a topic.
 * onCreate reads the extras, picks the list, finds the starting question by id, wires the buttons
 * and renders it. qnList and mCurrentQuestion are the shared state. Previous and next move
 * mCurrentQuestion and call updateQuestionView, which redraws the text, the counter, the button
 * states, the answer and explanation actions and the bookmark icon. A missing id, a missing topic
 * outside bookmark mode, or an id not in the list makes onCreate return before anything is wired
 * or drawn.
 */
package com.brirozo.javaquizard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;

import com.brirozo.javaquizard.databinding.QuestionDetailsBinding;

import java.util.List;

public final class QuestionDetailActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; navigation finds positions with indexOf, so it relies on how Question
     * defines equality.
     */
    private List<Question> qnList;
    private QuestionDatabaseHelper dbHelper;
    private QuestionDetailsBinding databinding;
    /**
     * Set only when the current question has a non-empty explanation; the explain button is hidden
     * in every other case.
     */
    private String mExplanation;
    private Question mCurrentQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databinding = DataBindingUtil.setContentView(this, R.layout.activity_question_details2);
        dbHelper = new QuestionDatabaseHelper(this);
        Intent intent = getIntent();
        // The default of -1 marks an absent id, which ends setup at the next check.
        int questionId = intent.getIntExtra(AppConstants.INSTANCE.getIdKey(), -1);
        if (questionId < 0) {
            return;
        }
        String topic = intent.getStringExtra(AppConstants.INSTANCE.getTopicKey());
        // When true, the screen lists bookmarks and needs no topic.
        boolean showBookmarks = intent.getBooleanExtra(AppConstants.INSTANCE.getFavoritesLabel(), false);
        String searchText = intent.getStringExtra(AppConstants.INSTANCE.getSearchTextHint());
        if (showBookmarks) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Favorites");
            }
        } else {
            // Outside bookmark mode the topic both titles the screen and selects the list, so none
            // means no setup.
            if (topic == null) {
                return;
            }
            setTitle(topic);
        }

        // For example, with bookmarks off and searchText null or "", the whole topic is loaded;
        // with "loop", searchQuestions(topic, "loop") is used instead.
        this.qnList = showBookmarks ? dbHelper.getBookmarkedQuestions()
                : (searchText == null || searchText.length() == 0) ? dbHelper.getQuestionsByTopic(topic)
                : dbHelper.searchQuestions(topic, searchText);
        // Returning here leaves mCurrentQuestion null and the buttons without listeners, so
        // updateQuestionView must not run.
        if (!findQuestion(questionId)) {
            return;
        }

        databinding.prev.setOnClickListener(v -> goToPrevious());
        databinding.next.setOnClickListener(v -> goToNext());
        databinding.explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mExplanation)) {
                    showMessage(mExplanation);
                }
            }
        });
        databinding.bookmark.setOnClickListener(new View.OnClickListener() {
            // Reads the stored bookmark state, flips it in the database and sets the icon to match
            // the new state.
            public void handleFavoriteClick(View it) {
                int questionId = mCurrentQuestion.getId();
                if (isFavorite(questionId)) {
                    removeFavorite(questionId);
                    databinding.bookmark.setImageDrawable(getResources().getDrawable(R.drawable.favoff));
                } else {
                    addFavorite(questionId);
                    databinding.bookmark.setImageDrawable(getResources().getDrawable(R.drawable.favon));
                }
            }

            @Override
            public void onClick(View v) {
                handleFavoriteClick(v);
            }
        });
        updateQuestionView();
    }

    /**
     * Linear scan where the first question with a matching id wins; it sets mCurrentQuestion as a
     * side effect.
     */
    private boolean findQuestion(int questionId) {
        for (Question q : this.qnList) {
            if (q.getId() == questionId) {
                this.mCurrentQuestion = q;
                return true;
            }
        }
        return false;
    }

    /**
     * Each favorite helper opens its own QuestionDatabaseHelper instead of using dbHelper.
     */
    private boolean isFavorite(int questionId) {
        return new QuestionDatabaseHelper(this).isBookmarked(questionId);
    }

    private void addFavorite(int questionId) {
        new QuestionDatabaseHelper(this).bookmark(questionId);
    }

    private void removeFavorite(int questionId) {
        new QuestionDatabaseHelper(this).unbookmark(questionId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is acted on.
        if (R.id.action_share == item.getItemId()) {
            shareQuestion();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private Intent createShareIntent() {
        // The shared text is the question as displayed, followed by blank lines and a line ending
        // in the store URL.
        String shareString = databinding.question.getText().toString() +
                "\n\n\n" +
                "For such solved questions download the app " +
                AppConstants.INSTANCE.getAppStoreUrl();
        ShareCompat.IntentBuilder shareCompat = ShareCompat.IntentBuilder.from(this);
        shareCompat.setType("text/plain");
        shareCompat.setText(shareString);
        return shareCompat.getIntent();
    }

    private void goToNext() {
        // At the last index nothing moves, but the view is still redrawn; for example, with 5
        // questions at index 4 it stays on 4.
        int position = this.qnList.indexOf(this.mCurrentQuestion);
        if (position < this.qnList.size() - 1) {
            this.mCurrentQuestion = this.qnList.get(position + 1);
        }
        updateQuestionView();
    }

    private void goToPrevious() {
        int position = this.qnList.indexOf(this.mCurrentQuestion);
        // At index 0 nothing moves, mirroring the clamp in goToNext.
        if (position >= 1) {
            this.mCurrentQuestion = this.qnList.get(position - 1);
        }
        updateQuestionView();
    }

    private void shareQuestion() {
        startActivity(createShareIntent());
    }

    /**
     * Requires a non-null mCurrentQuestion and runs after every navigation, so each widget is
     * reset here rather than in onCreate.
     */
    private void updateQuestionView() {
        String questionString = this.mCurrentQuestion.getQuestion();
        String mQuestionCode = this.mCurrentQuestion.getQuestionCode();

        databinding.question.setText(questionString);
        // The code block takes no space unless the question has code.
        if (mQuestionCode != null && !TextUtils.isEmpty(mQuestionCode)) {
            databinding.questioncode.setVisibility(View.VISIBLE);
            databinding.questioncode.setText(mQuestionCode);
        } else {
            databinding.questioncode.setVisibility(View.GONE);
        }

        int questionCount = this.qnList.size();
        Button nextButton = databinding.next;
        Button prevButton = databinding.prev;
        nextButton.setEnabled(true);
        prevButton.setEnabled(true);
        // The counter is one-based; for example, the third of ten shows "3/10" with both buttons
        // enabled, and the tenth disables only next.
        int position = this.qnList.indexOf(this.mCurrentQuestion) + 1;
        databinding.qnNumber.setText(position + "/" + questionCount);
        // A one-question list disables both.
        if (position == questionCount) {
            nextButton.setEnabled(false);
        }
        if (1 == position) {
            prevButton.setEnabled(false);
        }

        // Set again on every render; the click reads mCurrentQuestion at click time.
        databinding.showanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplanation(mCurrentQuestion.getAnswer());
            }
        });

        String explanation = this.mCurrentQuestion.getExplanation();
        // mExplanation keeps its previous value when this one is empty, which is harmless only
        // because the button is hidden.
        if (TextUtils.isEmpty(explanation)) {
            databinding.explain.setVisibility(View.GONE);
        } else {
            databinding.explain.setVisibility(View.VISIBLE);
            this.mExplanation = explanation;
        }

        // Asks the framework to rebuild the options menu for the new question.
        invalidateOptionsMenu();
        // The icon comes from the database on each render, so it stays correct after navigation.
        if (isFavorite(this.mCurrentQuestion.getId())) {
            databinding.bookmark.setImageDrawable(getResources().getDrawable(R.drawable.favon));
        } else {
            databinding.bookmark.setImageDrawable(getResources().getDrawable(R.drawable.favoff));
        }
    }

    /**
     * A non-null answer gets three trailing newlines, a null one is passed on unchanged, and the
     * text is shown through ExplanationDialogFragment.
     */
    private void showExplanation(String answer) {
        View layout = LayoutInflater.from(this).inflate(R.layout.qncode, null);
        new AlertDialog.Builder(this, R.style.DialogTheme).create().setView(layout);
        String myanswer = answer;
        if (myanswer != null) {
            myanswer = myanswer + "\n\n\n";
        }
        TextView code = layout.findViewById(R.id.answercode);
        code.setText(myanswer);
        ExplanationDialogFragment df = new ExplanationDialogFragment(myanswer);
        df.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The OK button has no listener, so tapping it only closes the dialog.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }
}

/*
 * Robolectric tests of QuestionDetailActivity, opened through an intent carrying a topic and a
 * question id. The tests step through a topic with next and prev, watching the counter, the code
 * view and the button states. They open the answer and explanation dialogs and fire the share
 * action. They also toggle the bookmark button and check that the favorites list and a
 * favorites-mode detail screen follow the stored bookmark.
 */
package com.brirozo.javaquizard;

import static com.brirozo.javaquizard.Screens.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    /**
     * The topic's questions are read first so that the intent carries a real id; index is a
     * position in getQuestionsByTopic order.
     */
    private static QuestionDetailActivity open(String topic, int index) {
        List<Question> questions = Screens.db().getQuestionsByTopic(topic);
        return Screens.open(QuestionDetailActivity.class, Screens.topic(QuestionDetailActivity.class, topic)
                .putExtra(KEYS.getIdKey(), questions.get(index).getId()));
    }

    private static String text(QuestionDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void walksTheTopicWithCounterCodeAndEnds() {
        QuestionDetailActivity activity = open("Coding", 0);
        assertEquals("Coding", activity.getTitle().toString());
        // The counter is the 1-based position over the topic's total, and Coding holds 5
        // questions.
        assertEquals("1/5", text(activity, R.id.qn_number));
        assertEquals("What does this program print?", text(activity, R.id.question));
        // The first Coding question shows its code view, while the second hides it entirely with
        // GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.questioncode).getVisibility());
        // Prev is disabled on the first question, and next is disabled on the last one.
        assertFalse(activity.findViewById(R.id.prev).isEnabled());
        assertTrue(activity.findViewById(R.id.next).isEnabled());

        activity.findViewById(R.id.next).performClick();
        assertEquals("2/5", text(activity, R.id.qn_number));
        assertEquals(View.GONE, activity.findViewById(R.id.questioncode).getVisibility());
        // Three more clicks from question 2 reach question 5.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals("5/5", text(activity, R.id.qn_number));
        assertFalse(activity.findViewById(R.id.next).isEnabled());
        activity.findViewById(R.id.prev).performClick();
        assertEquals("4/5", text(activity, R.id.qn_number));
        assertTrue(activity.findViewById(R.id.prev).isEnabled());
    }

    @Test
    public void answerExplainAndShare() {
        QuestionDetailActivity activity = open("Coding", 0);
        activity.findViewById(R.id.showanswer).performClick();
        // The answer dialog shows the answer followed by three line breaks, read from the latest
        // dialog.
        assertEquals("12\n\n\n", Screens.dialogMessage());
        activity.findViewById(R.id.explain).performClick();
        assertEquals("x++ yields 5 and makes x 6; ++x makes x 7 and yields 7; 5 + 7 = 12.", Screens.dialogMessage());
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        // Three clicks from question 1 land on question 4, whose explain button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.explain).getVisibility());

        // The menu item is fed straight to onOptionsItemSelected, so no menu has to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text starts with question 4's text, so sharing uses the question now on
        // screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("How do you find the largest value in an int array?"));
    }

    @Test
    public void bookmarkIsStoredAndTheFavoritesFollow() {
        QuestionDetailActivity activity = open("Basics", 2);
        ImageButton bookmark = activity.findViewById(R.id.favorites);
        // getCreatedFromResId tells which drawable was set, so the icon reveals the bookmark
        // state.
        assertEquals(R.drawable.favoff, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        bookmark.performClick();
        assertEquals(R.drawable.favon, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        Question question = Screens.db().getQuestionsByTopic("Basics").get(2);
        assertTrue(Screens.db().isBookmarked(question.getId()));

        ListView favorites = Screens.open(ListNavigation.class, Screens.topic(ListNavigation.class, "Favorites"))
                .findViewById(R.id.list);
        // The favorites list's first row must equal the question just bookmarked.
        assertEquals(question, favorites.getAdapter().getItem(0));
        // Opened from the favourites list, the details walk the bookmarks.
        QuestionDetailActivity fromFavorites = Screens.open(QuestionDetailActivity.class,
                Screens.topic(QuestionDetailActivity.class, "Favorites").putExtra(KEYS.getIdKey(), question.getId())
                        .putExtra(KEYS.getFavoritesLabel(), true));
        assertEquals("1/1", text(fromFavorites, R.id.qn_number));

        // A second click on the first screen's button removes the bookmark and restores the off
        // icon.
        bookmark.performClick();
        assertEquals(R.drawable.favoff, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        assertFalse(Screens.db().isBookmarked(question.getId()));
        assertTrue(Screens.db().getBookmarkedQuestions().isEmpty());
    }
}

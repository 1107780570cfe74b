/*
 * Robolectric tests of the objective question details screen over the shared database. They cover
 * the counter, the code and answer views and their hiding, and the explanation dialog, including
 * after recreation. They also cover the prev and next limits, the right or wrong message and
 * selection reset on a tapped answer, and a bookmark that shows up in the favorites list and then
 * goes away.
 */
package com.brirozo.javaquizard;

import static com.brirozo.javaquizard.Screens.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjQnDetailsActivityTest {

    /**
     * Opens the screen on the question at the given index in the topic by sending that question's
     * id with the topic intent.
     */
    private static ObjQnDetailsActivity open(String topic, int index) {
        List<ObjectiveQuestion> questions = Screens.db().getObjectiveQuestionsByTopic(topic);
        return Screens.open(ObjQnDetailsActivity.class, Screens.topic(ObjQnDetailsActivity.class, topic)
                .putExtra(KEYS.getIdKey(), questions.get(index).getId()));
    }

    private static String text(ObjQnDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(ObjQnDetailsActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheQuestionAndWalksTheTopic() {
        // Index 3 of Coding's eight questions, so the counter reads "4/8".
        ObjQnDetailsActivity activity = open("Coding", 3);
        assertEquals("4/8", text(activity, R.id.qnnum));
        assertEquals("What is printed?", text(activity, R.id.question));
        // The code view keeps its line breaks and shows the code without a prefix.
        assertEquals("String s = \"Java\";\ns.toUpperCase();\nSystem.out.println(s);", text(activity, R.id.questioncode));
        assertEquals("a) JAVA", text(activity, R.id.answer1));
        assertEquals("d) Compile error", text(activity, R.id.answer4));
        assertEquals(View.VISIBLE, visibility(activity, R.id.explain));
        activity.findViewById(R.id.explain).performClick();
        String explanation = "Strings are immutable; toUpperCase returns a new String, which is ignored here.";
        assertEquals(explanation, Screens.dialogMessage());
        // The dialog comes back with its message when the screen is made again, as on a rotation.
        ActivityController<ObjQnDetailsActivity> rotated = Robolectric.buildActivity(ObjQnDetailsActivity.class,
                activity.getIntent()).setup();
        rotated.get().findViewById(R.id.explain).performClick();
        rotated.recreate();
        assertEquals(explanation, Screens.dialogMessage());

        // The next one has only two answers.
        activity.findViewById(R.id.next).performClick();
        assertEquals("5/8", text(activity, R.id.qnnum));
        assertEquals(View.VISIBLE, visibility(activity, R.id.answer2));
        assertEquals(View.GONE, visibility(activity, R.id.answer3));
        assertEquals(View.GONE, visibility(activity, R.id.answer4));
        // The sixth question has no explanation, so the explain button is GONE, and all four
        // answers show.
        activity.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.explain));
        assertEquals(View.VISIBLE, visibility(activity, R.id.answer4));
        // Two more steps reach the last question, where next is disabled.
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        assertEquals("8/8", text(activity, R.id.qnnum));
        assertFalse(activity.findViewById(R.id.next).isEnabled());

        // On a first question prev starts disabled, and this one has no code, so the code view is
        // GONE.
        ObjQnDetailsActivity first = open("OOP", 0);
        assertFalse(first.findViewById(R.id.prev).isEnabled());
        assertEquals(View.GONE, visibility(first, R.id.questioncode));
        first.findViewById(R.id.next).performClick();
        assertTrue(first.findViewById(R.id.prev).isEnabled());
        first.findViewById(R.id.prev).performClick();
        assertEquals("1/8", text(first, R.id.qnnum));
    }

    @Test
    public void aTappedAnswerTellsWhetherItIsRightAndWhichIs() {
        // The first Basics question's correct answer is b; the message names it with its prefix
        // whether the tap is right or wrong.
        ObjQnDetailsActivity activity = open("Basics", 0);
        activity.findViewById(R.id.answer2).performClick();
        assertEquals("Right! The correct answer is b) char", Screens.dialogMessage());
        activity.findViewById(R.id.answer4).performClick();
        assertEquals("Wrong. The correct answer is b) char", Screens.dialogMessage());
        // The tapped view stays selected until next redraws the answers and clears it.
        assertTrue(activity.findViewById(R.id.answer4).isSelected());
        activity.findViewById(R.id.next).performClick();
        assertFalse(activity.findViewById(R.id.answer4).isSelected());
    }

    @Test
    public void bookmarkRoundTripsIntoTheFavorites() {
        // The sixth OOP question, not bookmarked at the start.
        ObjQnDetailsActivity activity = open("OOP", 5);
        ImageButton favorite = activity.findViewById(R.id.favorites);
        assertEquals(R.drawable.favoff, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        favorite.performClick();
        assertEquals(R.drawable.favon, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        ObjectiveQuestion question = Screens.db().getObjectiveQuestionsByTopic("OOP").get(5);
        assertTrue(Screens.db().isBookmarkedObjective(question.getId()));

        ListView favorites = Screens.open(ObjectiveNavigation.class, Screens.topic(ObjectiveNavigation.class, "Favorites"))
                .findViewById(R.id.qnlistview);
        assertEquals(question, favorites.getAdapter().getItem(0));
        // With the favorites flag the list is the bookmarks alone, so the one bookmark reads
        // "1/1".
        ObjQnDetailsActivity fromFavorites = Screens.open(ObjQnDetailsActivity.class,
                Screens.topic(ObjQnDetailsActivity.class, "Favorites").putExtra(KEYS.getIdKey(), question.getId())
                        .putExtra(KEYS.getFavoritesLabel(), true));
        assertEquals("1/1", text(fromFavorites, R.id.qnnum));

        // The first activity is still usable: a second tap removes the bookmark, leaving the
        // favorites empty.
        favorite.performClick();
        assertEquals(R.drawable.favoff, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        assertTrue(Screens.db().getBookmarkedObjectiveQuestions().isEmpty());
    }
}

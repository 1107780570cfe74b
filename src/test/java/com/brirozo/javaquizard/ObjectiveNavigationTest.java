/*
 * Robolectric tests of the objective question list. Rows show the question and code with lettered
 * answers, Favorites lists only bookmarked questions, drawer topics reload the list, and a
 * case-insensitive part of a question filters it. Tapped results must open ObjQnDetailsActivity
 * with the id, topic and search text, so that the details screen shows the same filtered list.
 */
package com.brirozo.javaquizard;

import static com.brirozo.javaquizard.Screens.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjectiveNavigationTest {

    /**
     * Adds the objective type extra, as MainActivity does for this screen.
     */
    private static ObjectiveNavigation open(String topic) {
        return Screens.open(ObjectiveNavigation.class, Screens.topic(ObjectiveNavigation.class, topic)
                .putExtra(KEYS.getTypeKey(), KEYS.getObjectiveType()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowQuestionCodeAndAnswers() {
        ObjectiveNavigation activity = open("Coding");
        assertEquals("Java Questions - Coding", activity.getTitle().toString());
        ListView list = activity.findViewById(R.id.qnlistview);
        assertEquals(8, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        // In a row the code follows the question after a blank line, and each answer carries its
        // letter with no space, unlike the details screen's "a) ".
        assertEquals("What is printed?\n\nSystem.out.println(1 + 2 + \"3\");", text(row, R.id.question));
        assertEquals("a)33", text(row, R.id.ans1));
        assertEquals("b)123", text(row, R.id.ans2));
        assertEquals("c)6", text(row, R.id.ans3));
        assertEquals("d)15", text(row, R.id.ans4));

        // The fourth OOP question is bookmarked, so Favorites must hold that one alone.
        ObjectiveQuestion bookmarked = Screens.db().getObjectiveQuestionsByTopic("OOP").get(3);
        Screens.db().bookmarkObjective(bookmarked.getId());
        ListView favorites = open("Favorites").findViewById(R.id.qnlistview);
        assertEquals(1, favorites.getAdapter().getCount());
        assertEquals(bookmarked, favorites.getAdapter().getItem(0));
    }

    @Test
    public void drawerLoadsTopicsSearchFindsPartsAndOpensTheRightQuestion() {
        ObjectiveNavigation activity = open("Coding");
        Screens.checkDrawerActions(activity);

        Screens.chooseInDrawer(activity, "Basics");
        assertEquals("Java Questions - Basics", activity.getTitle().toString());
        ListView list = activity.findViewById(R.id.qnlistview);
        // After choosing Basics, the list holds the database's Basics questions in the same order.
        assertEquals(Screens.db().getObjectiveQuestionsByTopic("Basics"), adapterItems(list));

        // A part of a question, in another case, finds it among the new topic's questions.
        Screens.searchView(activity).setQuery("DEFAULT value", false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == 1);
        ObjectiveQuestion found = (ObjectiveQuestion) list.getAdapter().getItem(0);
        assertEquals("What is the default value of a boolean field?", found.getQuestion());

        // Tapping the single result passes its id, the topic and the raw search text. Opened with
        // that intent, the details screen shows "1/1" because it runs the same search over the
        // same topic.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ObjQnDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(found.getId(), details.getIntExtra(KEYS.getIdKey(), -1));
        assertEquals("Basics", details.getStringExtra(KEYS.getTopicKey()));
        assertEquals("DEFAULT value", details.getStringExtra(KEYS.getSearchTextHint()));
        ObjQnDetailsActivity opened = Screens.open(ObjQnDetailsActivity.class, details);
        assertEquals("1/1", ((TextView) opened.findViewById(R.id.qnnum)).getText().toString());
        assertEquals(found.getQuestion(), ((TextView) opened.findViewById(R.id.question)).getText().toString());

        // Another topic from the drawer shows its own matches for the text still in the box.
        Screens.searchView(activity).setQuery("printed", false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == 0);
        Screens.chooseInDrawer(activity, "OOP");
        ListView oop = activity.findViewById(R.id.qnlistview);
        Screens.idleUntil(() -> oop.getAdapter().getCount() == 1);
        ObjectiveQuestion printed = (ObjectiveQuestion) oop.getAdapter().getItem(0);
        assertEquals(Screens.db().getObjectiveQuestionsByTopic("OOP").get(5), printed);
        oop.performItemClick(null, 0, oop.getAdapter().getItemId(0));
        opened = Screens.open(ObjQnDetailsActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("1/1", ((TextView) opened.findViewById(R.id.qnnum)).getText().toString());
        assertEquals(printed.getQuestion(), ((TextView) opened.findViewById(R.id.question)).getText().toString());

        // The home item must open the drawer here as well.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(Screens.drawerOpens(activity));
    }

    /**
     * Copies every adapter item in order, so the list can be compared by equals with a database
     * query.
     */
    private static List<Object> adapterItems(ListView list) {
        List<Object> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }
}

/*
 * Robolectric tests of the question list screen, driven through the Screens helpers and the shared
 * question database. They check the title and row count per topic, that Favorites lists only
 * bookmarked questions, the drawer's menu and topic switching, and the case-insensitive search.
 * They also check that a tapped search result opens QuestionDetailActivity on the same filtered
 * list.
 */
package com.brirozo.javaquizard;

import static com.brirozo.javaquizard.Screens.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListNavigationTest {

    /**
     * Reads each adapter item as a Question and returns its question text in list order; it uses
     * the adapter, so the rows need not be laid out.
     */
    private static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((Question) list.getAdapter().getItem(i)).getQuestion());
        }
        return texts;
    }

    @Test
    public void listsTheTopicAndTheFavorites() {
        ListNavigation activity = Screens.open(ListNavigation.class, Screens.topic(ListNavigation.class, "Coding"));
        assertEquals("Java Questions - Coding", activity.getTitle().toString());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        // The adapter count needs no views, but reading a row's TextView does, so the rows are
        // populated first.
        shadowOf(list).populateItems();
        assertEquals("What does this program print?",
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.question)).getText().toString());

        // Bookmarks the second OOP question; the Favorites screen opened afterwards must list
        // exactly that one.
        Question bookmarked = Screens.db().getQuestionsByTopic("OOP").get(1);
        Screens.db().bookmark(bookmarked.getId());
        ListNavigation favorites = Screens.open(ListNavigation.class, Screens.topic(ListNavigation.class, "Favorites"));
        assertEquals(List.of(bookmarked.getQuestion()), shown(favorites.findViewById(R.id.list)));
    }

    @Test
    public void drawerActionsLeaveTheTopicAndTopicsLoadTheirQuestions() {
        ListNavigation activity = Screens.open(ListNavigation.class, Screens.topic(ListNavigation.class, "Coding"));
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView)
                activity.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        // The three actions come first, then the topics in the order Coding, Basics, OOP.
        assertEquals(List.of("Rate this app", "Send feedback", "Our other apps", "Coding", "Basics", "OOP"), titles);

        Screens.checkDrawerActions(activity);

        // The actions leave the topic alone: a tapped question still opens in its topic.
        ListView list = activity.findViewById(R.id.list);
        // Position 0 of the unfiltered Coding list must map to the first Coding question from the
        // database.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("Coding", details.getStringExtra(KEYS.getTopicKey()));
        assertEquals(Screens.db().getQuestionsByTopic("Coding").get(0).getId(), details.getIntExtra(KEYS.getIdKey(), -1));

        Screens.chooseInDrawer(activity, "OOP");
        assertEquals("Java Questions - OOP", activity.getTitle().toString());
        // The list is fetched again from the layout after the topic change rather than reused.
        list = activity.findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("What is method overloading?", shown(list).get(0));
        // The search then filters the new topic's questions.
        Screens.searchView(activity).setQuery("CLASS", false);
        // A final copy of list for the lambda below, since list itself is reassigned and so cannot
        // be captured.
        ListView filtered = list;
        // The test waits until the count drops to the two OOP questions that contain "class" in
        // any case.
        Screens.idleUntil(() -> filtered.getAdapter().getCount() == 2);
        assertEquals(List.of("Can an abstract class have a constructor?", "Can a class extend more than one class?"),
                shown(list));

        // Tapping home must open the drawer.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(Screens.drawerOpens(activity));
    }

    @Test
    public void searchFiltersAndOpensDetailsOnItsResults() {
        ListNavigation activity = Screens.open(ListNavigation.class, Screens.topic(ListNavigation.class, "Coding"));
        ListView list = activity.findViewById(R.id.list);
        androidx.appcompat.widget.SearchView search = Screens.searchView(activity);
        // Mixed case still matches: three Coding questions contain "what does", clearing restores
        // all five, "code" leaves one and "this" leaves three.
        search.setQuery("what DOES", false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == 3);
        for (String question : shown(list)) {
            assertTrue(question.toLowerCase().contains("what does"));
        }
        search.setQuery("", false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == 5);
        search.setQuery("code", false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == 1);
        search.setQuery("this", false);
        Screens.idleUntil(() -> list.getAdapter().getCount() == 3);

        // Position 2 is the third of the three "this" matches. The intent carries the search text
        // and no favorites flag, so the details screen rebuilds the same three-item list and shows
        // "3/3".
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("this", intent.getStringExtra(KEYS.getSearchTextHint()));
        assertFalse(intent.getBooleanExtra(KEYS.getFavoritesLabel(), false));
        QuestionDetailActivity details = Screens.open(QuestionDetailActivity.class, intent);
        assertEquals("3/3", ((android.widget.TextView) details.findViewById(R.id.qn_number)).getText().toString());
        assertEquals("What does this loop print?",
                ((android.widget.TextView) details.findViewById(R.id.question)).getText().toString());

        // Another topic from the drawer shows its own matches for the text still in the box.
        Screens.chooseInDrawer(activity, "OOP");
        // The text "this" is still in the box, so OOP shows only its one match, and its details
        // show "1/1".
        ListView oop = activity.findViewById(R.id.list);
        Screens.idleUntil(() -> oop.getAdapter().getCount() == 1);
        assertEquals(List.of("What does this code print?"), shown(oop));
        oop.performItemClick(null, 0, oop.getAdapter().getItemId(0));
        details = Screens.open(QuestionDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("1/1", ((android.widget.TextView) details.findViewById(R.id.qn_number)).getText().toString());
        assertEquals("What does this code print?",
                ((android.widget.TextView) details.findViewById(R.id.question)).getText().toString());
    }
}

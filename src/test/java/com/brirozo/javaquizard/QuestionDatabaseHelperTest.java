/*
 * Robolectric tests of QuestionDatabaseHelper, each starting from a fresh helper from
 * Screens.db(). The first test checks that the database file appears only once the first query
 * runs. The second test checks per-topic counts, topic filtering and case-insensitive search. It
 * also checks that written and objective questions each keep their own bookmarks.
 */
package com.brirozo.javaquizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseHelperTest {

    @Test
    public void installsTheBundledDatabaseOnFirstUse() {
        QuestionDatabaseHelper db = Screens.db();
        // No query has run yet, so the file must be absent; getTopics is what brings it into
        // being.
        assertFalse(db.databaseExists());
        assertEquals(List.of("Coding", "Basics", "OOP"), db.getTopics());
        assertTrue(db.databaseExists());
    }

    @Test
    public void queriesCountsAndBookmarks() {
        QuestionDatabaseHelper db = Screens.db();
        // Written and objective questions are counted separately: OOP has 5 of one and 8 of the
        // other.
        assertEquals(5, db.countQuestionsInTopic("OOP"));
        assertEquals(8, db.countObjectiveInTopic("OOP"));
        // Favorites is not a stored topic, so it counts as empty rather than failing.
        assertEquals(0, db.countQuestionsInTopic("Favorites"));
        assertEquals(24, db.getAllObjectiveQuestions().size());
        for (ObjectiveQuestion q : db.getObjectiveQuestionsByTopic("Basics")) {
            assertEquals("Basics", q.getTopic());
        }

        // Search matches a part of the question, in any case, within the topic only.
        List<Question> found = db.searchQuestions("OOP", "METHOD");
        // The upper-case "METHOD" still finds two OOP questions, which shows that case is ignored.
        assertEquals(2, found.size());
        assertTrue(db.searchQuestions("Basics", "METHOD").isEmpty());
        List<ObjectiveQuestion> objective = db.searchObjectiveQuestions("Coding", "compile");
        assertEquals(1, objective.size());
        // The matched objective question's third answer reads back as an empty string, not null.
        assertEquals("", objective.get(0).getAnswer3());

        // The second hit is bookmarked, and its id is reused below to check the objective table.
        int id = found.get(1).getId();
        db.bookmark(id);
        assertTrue(db.isBookmarked(id));
        assertEquals(1, db.countBookmarked());
        assertEquals(List.of(found.get(1)), db.getBookmarkedQuestions());
        // The two tables keep their bookmarks apart.
        assertFalse(db.isBookmarkedObjective(id));
        assertEquals(0, db.countBookmarkedObjective());
        db.unbookmark(id);
        assertFalse(db.isBookmarked(id));
        assertEquals(0, db.countBookmarked());

        ObjectiveQuestion two = objective.get(0);
        db.bookmarkObjective(two.getId());
        assertTrue(db.isBookmarkedObjective(two.getId()));
        assertFalse(db.isBookmarked(two.getId()));
        assertEquals(List.of(two), db.getBookmarkedObjectiveQuestions());
        db.unbookmarkObjective(two.getId());
        assertEquals(0, db.countBookmarkedObjective());
        // An id of -1 matches no row, so the answer is false rather than an error.
        assertFalse(db.isBookmarkedObjective(-1));
    }
}

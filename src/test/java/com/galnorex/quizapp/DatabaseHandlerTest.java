/*
 * Checks the database helper against a fresh Robolectric application: saving, reading back per
 * level, counting right and wrong answers, deleting, and the shared manager's open and closed
 * state. The size asserts assume each test starts with an empty store.
 */
package com.galnorex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnorex.quizapp.database.DatabaseHandler;
import com.galnorex.quizapp.database.QuizResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    /**
     * A field, so each test method gets a handler over the application Robolectric creates for
     * that test.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void resultsAreKeptOnePerQuestionAndCountedPerLevel() {
        db.saveAnswer(new QuizResult("1", "5", "1"));
        db.saveAnswer(new QuizResult("2", "0", "1"));
        // Question 1 is saved again with score 3; the asserts below expect it to replace the first
        // row, so six saves leave five rows and the first row of level 1 holds score 3.
        db.saveAnswer(new QuizResult("1", "3", "1"));
        db.saveAnswer(new QuizResult("6", "0", "2"));
        db.saveAnswer(new QuizResult("7", "1", "2"));
        db.saveAnswer(new QuizResult("8", "5", "2"));

        assertEquals(5, db.getAllData().size());
        List<QuizResult> level = db.getLevel("1");
        assertEquals(2, level.size());
        assertEquals("1", level.get(0).getQuestionID());
        assertEquals("3", level.get(0).getScore());
        // Level 1 holds questions 1 and 2 and is expected to give 1, while level 3, with no rows,
        // gives -1.
        assertEquals(1, db.getlaststageid("1"));
        assertEquals(-1, db.getlaststageid("3"));
        // The counts match non-zero scores as correct and zero as wrong: level 1 has 3 and 0, so
        // one of each; level 2 has 0, 1 and 5, so two right and one wrong.
        assertEquals(1, db.getCorrectAnswersForLevel("1"));
        assertEquals(1, db.getWrongAnswersForLevel("1"));
        assertEquals(2, db.getCorrectAnswersForLevel("2"));
        assertEquals(1, db.getWrongAnswersForLevel("2"));
    }

    @Test
    public void removeAnswerDeletesOneResultAndResetDeletesAll() {
        db.saveAnswer(new QuizResult("1", "5", "1"));
        db.saveAnswer(new QuizResult("2", "3", "1"));
        // The result passed in carries only the question id, and the asserts expect exactly that
        // question's row to go while question 2 stays.
        db.removeAnswer(new QuizResult("1"));
        List<QuizResult> left = db.getAllData();
        assertEquals(1, left.size());
        assertEquals("2", left.get(0).getQuestionID());
        db.Reset();
        assertEquals(0, db.getAllData().size());
    }

    @Test
    public void databaseManagerOpensOnInitAndClosesOnClose() {
        // One shared instance, so its open or closed state is the same for every caller.
        DatabaseHandler.DatabaseManager manager = DatabaseHandler.DatabaseManager.INSTANCE;
        manager.init(RuntimeEnvironment.getApplication());
        assertFalse(manager.isDatabaseClosed());
        manager.closeDatabase();
        assertTrue(manager.isDatabaseClosed());
    }
}

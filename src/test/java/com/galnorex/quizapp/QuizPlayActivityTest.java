/*
 * Plays the first question of the first level with Robolectric's main looper, moving its clock by
 * hand so the countdown, scoring and dialogs can be checked step by step. Each test gets a fresh
 * quiz from Screens and a handler over the same database, and reads stored scores back through
 * getAllData. Helpers find the right option by matching the shown question against the question
 * list in the quiz's intent, and press dialog buttons after checking their message.
 */
package com.galnorex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galnorex.quizapp.database.DatabaseHandler;
import com.galnorex.quizapp.database.QuizResult;
import com.galnorex.quizapp.model.QuizModel;
import com.galnorex.quizapp.ui.MainLevelListingActivity;
import com.galnorex.quizapp.ui.QuizPlayActivity;
import com.galnorex.quizapp.ui.SubLevelListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Playing the first level from its first question. */
@RunWith(RobolectricTestRunner.class)
public class QuizPlayActivityTest {
    /**
     * Opens the same application database the quiz writes to, so its saved scores are visible
     * here.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    /**
     * Each test starts on question one with its countdown already running.
     */
    private final QuizPlayActivity quiz = Screens.quiz();

    /**
     * Advances the main looper's clock, which runs the countdown's posted ticks; wait(0) only runs
     * what is already due.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** Clicks the option that holds the shown question's answer, or one that doesn't. */
    private void answer(boolean correct) {
        String ans = null;
        // The question list travels in the intent's data extra; the entry whose text matches the
        // screen gives the answer.
        for (Object question : (List<?>) quiz.getIntent().getSerializableExtra("data"))
            if (((QuizModel) question).question.equals(text(R.id.txtQuestion)))
                ans = ((QuizModel) question).ans;
        for (int id : new int[]{R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4}) {
            // With correct true the first option equal to the answer is clicked, with false the
            // first that differs; if no answer was found, ans stays null, so true clicks nothing
            // and false clicks option 1.
            if (text(id).equals(ans) == correct) {
                quiz.findViewById(id).performClick();
                return;
            }
        }
    }

    /**
     * Gives the stored score of a question, or null when no row has its id.
     */
    private String score(String questionId) {
        for (QuizResult result : db.getAllData())
            if (result.getQuestionID().equals(questionId))
                return result.getScore();
        return null;
    }

    private int secondsLeft() {
        // The timer text must hold whole seconds only; anything else makes parseInt throw.
        return Integer.parseInt(text(R.id.txtTimer));
    }

    /** Checks the message of the dialog that shows and presses one of its buttons. */
    private static void press(String message, int button) {
        // Takes the most recent dialog, asserts it shows with the given message, clicks the
        // button, then runs the looper so the click's effects land before the caller checks them.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        wait(0);
    }

    private void toLastQuestion() {
        // Four right answers move from question 1 to question 5, which the score text shows as
        // 5/5.
        for (int i = 0; i < 4; i++)
            answer(true);
        assertEquals("5/5", text(R.id.txtScore));
    }

    @Test
    public void questionShowsOptionsPositionAndCountdown() {
        assertEquals("How many days are there in a leap year?", text(R.id.txtQuestion));
        assertEquals("365", text(R.id.txtOption1));
        assertEquals("360", text(R.id.txtOption4));
        // The score view shows position over total, so the first question reads 1/5.
        assertEquals("1/5", text(R.id.txtScore));
        int start = secondsLeft();
        // At least 29 seconds are left at the start, and three seconds later exactly three fewer.
        assertTrue(start >= 29);
        wait(3);
        assertEquals(start - 3, secondsLeft());
    }

    @Test
    public void correctAnswerStoresPointsAndMovesOnWithFreshTime() {
        wait(2);
        answer(true);
        assertEquals("5", score("1"));
        assertEquals("How many continents are there on Earth?", text(R.id.txtQuestion));
        assertEquals("2/5", text(R.id.txtScore));
        wait(0);
        assertTrue(secondsLeft() >= 29);
    }

    @Test
    public void pointsFollowTheSecondsLeft() {
        // Seconds left paired with the score expected for question 1: 30 stores nothing, 29 and 25
        // store 5, 24 and 20 store 3, and 19 down to 0 store 1.
        int[] seconds = {30, 29, 25, 24, 20, 19, 1, 0};
        String[] stored = {null, "5", "5", "3", "3", "1", "1", "1"};
        for (int i = 0; i < seconds.length; i++) {
            quiz.PointCount(seconds[i]);
            assertEquals("at " + seconds[i] + " s", stored[i], score("1"));
        }
        // Every call stores for question 1, so later scores replace earlier ones and one row is
        // left.
        assertEquals(1, db.getAllData().size());
    }

    @Test
    public void correctLastAnswerStoresPointsAndOpensLevelList() {
        wait(1);
        toLastQuestion();
        // Six seconds into question 5 leave 24, which the table above maps to 3 points.
        wait(6);
        answer(true);
        assertEquals("3", score("5"));
        assertEquals(MainLevelListingActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongAnswerExitStoresZeroAndCloses() {
        answer(false);
        // Positive on the wrong-answer dialog stores 0 and finishes the quiz.
        press("Wrong answer", DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", score("1"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongAnswerNextQuestionStoresZeroAndMovesOnOrEndsTheLevel() {
        wait(10);
        answer(false);
        // Negative stores 0, moves to question 2 and restarts the timer at full time.
        press("Wrong answer", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", score("1"));
        assertEquals("2/5", text(R.id.txtScore));
        wait(0);
        assertTrue(secondsLeft() >= 29);

        // On the last question a wrong answer followed by negative ends the level and opens the
        // level list instead of a next question.
        toLastQuestion();
        answer(false);
        press("Wrong answer", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", score("5"));
        assertEquals(MainLevelListingActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void timesUpReturnsToTheLevelsGrid() {
        // After 30 seconds the times-up dialog shows; its positive button reopens the grid for the
        // same level file and id.
        wait(30);
        press("Times up", DialogInterface.BUTTON_POSITIVE);
        Intent grid = shadowOf(quiz).getNextStartedActivity();
        assertEquals(SubLevelListingActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("generalknowledge.json", grid.getStringExtra("levels_filename"));
        assertEquals("1", grid.getStringExtra("levels_id"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void pauseHoldsTheCountdownAndResumeGoesOnFromThere() {
        wait(5);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // While paused the countdown holds through ten seconds of clock, and after resuming one
        // second takes exactly one off.
        host.callActivityOnPause(quiz);
        int left = secondsLeft();
        wait(10);
        assertEquals(left, secondsLeft());
        host.callActivityOnResume(quiz);
        wait(1);
        assertEquals(left - 1, secondsLeft());
    }

    @Test
    public void backAsksToQuitAndContinueResumesTheCountdown() {
        wait(5);
        // Back opens the quit dialog and holds the countdown while it shows; negative resumes it
        // and keeps the quiz, positive finishes it.
        quiz.onBackPressed();
        int left = secondsLeft();
        wait(10);
        assertEquals(left, secondsLeft());
        press("Do you want to quit quiz?", DialogInterface.BUTTON_NEGATIVE);
        wait(1);
        assertEquals(left - 1, secondsLeft());
        assertFalse(quiz.isFinishing());

        quiz.onBackPressed();
        press("Do you want to quit quiz?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
    }
}

/*
 * Drives the level list and a level's question grid through Robolectric, with answers seeded
 * straight into the database, and checks what each screen shows and which screen each click opens.
 * Seeded rows decide both the points total on the list and how far the grid is open, so each test
 * saves its rows before building a screen. Screens builds the activities along the player's path,
 * so the grid always belongs to the first level, whose asset holds five questions.
 */
package com.galnorex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorex.quizapp.Utils.GeneralUtils;
import com.galnorex.quizapp.adapter.MainLevelCategoryAdapter;
import com.galnorex.quizapp.adapter.SubLevelsListingAdapter;
import com.galnorex.quizapp.database.DatabaseHandler;
import com.galnorex.quizapp.database.QuizResult;
import com.galnorex.quizapp.model.QuizModel;
import com.galnorex.quizapp.ui.MainLevelListingActivity;
import com.galnorex.quizapp.ui.QuizPlayActivity;
import com.galnorex.quizapp.ui.SubLevelListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The level list, the question grid of a level and its result dialog. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    /**
     * Writes to the same application database the activities read, so rows saved here show on
     * screens built afterwards.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Keeps seeded rows short: question id, score, level id, all as strings.
     */
    private void save(String questionId, String score, String levelId) {
        db.saveAnswer(new QuizResult(questionId, score, levelId));
    }

    @Test
    public void levelListSumsPointsAndLocksLevelsAboveThem() {
        // Scores 5, 0 and 5 add up to 10, which the list shows as its points total.
        save("1", "5", "1");
        save("2", "0", "1");
        save("3", "5", "1");
        MainLevelListingActivity list = Screens.levelList();
        assertEquals("Points : 10", Screens.text(list.findViewById(R.id.txtTotalScores)));
        RecyclerView rows = list.findViewById(R.id.recyclerMainLevels);
        MainLevelCategoryAdapter.MainLevelHolder first = Screens.row(rows, 0);
        assertEquals("General Knowledge", Screens.text(first.txtLevelName));
        // Science needs exactly the 10 points saved, so it is open.
        MainLevelCategoryAdapter.MainLevelHolder science = Screens.row(rows, 1);
        // An open row is fully opaque, with its lock hidden and no points hint.
        assertEquals(1f, science.frameMain.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, science.frameLockIcon.getVisibility());
        assertEquals(View.GONE, science.txtRequiredPoints.getVisibility());
        // The third level is still locked with 10 points held, so its row is half faded, shows the
        // lock and states 30 points.
        MainLevelCategoryAdapter.MainLevelHolder locked = Screens.row(rows, 2);
        assertEquals(0.5f, locked.frameMain.getAlpha(), 0f);
        assertEquals(View.VISIBLE, locked.frameLockIcon.getVisibility());
        assertEquals("30 points to unlock", Screens.text(locked.txtRequiredPoints));

        // The home icon only finishes the list.
        list.findViewById(R.id.imgHome).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void openLevelStartsItsGridAndClosesList() {
        MainLevelListingActivity list = Screens.levelList();
        // The first level is open with no points, so its click starts the grid with the level's
        // name, asset file name and id as string extras.
        Intent grid = Screens.clickLevel(list, 0);
        assertEquals(SubLevelListingActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("General Knowledge", grid.getStringExtra("levels_name"));
        assertEquals("generalknowledge.json", grid.getStringExtra("levels_filename"));
        assertEquals("1", grid.getStringExtra("levels_id"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void lockedLevelOnlyTellsThePointsItNeeds() {
        MainLevelListingActivity list = Screens.levelList();
        // With 0 points the second level, which needs 10, starts no activity, so no intent comes
        // back; it only shows a toast and the list stays open.
        assertNull(Screens.clickLevel(list, 1));
        assertEquals("Open This Level You Required 10 Point", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void newGridOpensOnlyTheFirstQuestion() {
        // With no rows saved, only question one of the five is enabled and the other four are
        // disabled with the lock showing.
        SubLevelListingActivity grid = Screens.grid();
        assertEquals("General Knowledge", Screens.text(grid.findViewById(R.id.txtLevelName)));
        assertEquals(5, ((RecyclerView) grid.findViewById(R.id.recyclerLevels)).getAdapter().getItemCount());
        SubLevelsListingAdapter.SubLevelHolder first = Screens.question(grid, 0);
        assertTrue(first.frameLevel.isEnabled());
        // Numbers are shown with two digits, so position 0 reads 01.
        assertEquals("01", Screens.text(first.txtLevelNumber));
        for (int i = 1; i < 5; i++) {
            SubLevelsListingAdapter.SubLevelHolder locked = Screens.question(grid, i);
            assertFalse(locked.frameLevel.isEnabled());
            assertEquals(View.VISIBLE, locked.frameLockIcon.getVisibility());
        }
    }

    @Test
    public void gridOpensUpToLastSavedQuestionAndMarksWrongOnesRed() {
        // Question 1 scores 5, question 2 scores 0 and question 3 scores 3, so the grid opens
        // through question 3 and marks question 2 as wrong.
        save("1", "5", "1");
        save("2", "0", "1");
        save("3", "3", "1");
        SubLevelListingActivity grid = Screens.grid();
        int theme = ContextCompat.getColor(grid, R.color.themeColor);
        // A question answered right keeps the theme color for its number.
        assertEquals(theme, Screens.question(grid, 0).txtLevelNumber.getCurrentTextColor());
        SubLevelsListingAdapter.SubLevelHolder wrong = Screens.question(grid, 1);
        assertTrue(wrong.frameLevel.isEnabled());
        assertEquals(Color.WHITE, wrong.txtLevelNumber.getCurrentTextColor());
        // A zero-score question stays enabled but gets white digits on a red filled background.
        assertEquals(0xFFD32F2F, ((GradientDrawable) wrong.frameLevel.getBackground()).getColor().getDefaultColor());
        SubLevelsListingAdapter.SubLevelHolder third = Screens.question(grid, 2);
        assertTrue(third.frameLevel.isEnabled());
        assertEquals("03", Screens.text(third.txtLevelNumber));
        // Questions 4 and 5 come after the last saved one, so they stay locked.
        assertFalse(Screens.question(grid, 3).frameLevel.isEnabled());
        assertFalse(Screens.question(grid, 4).frameLevel.isEnabled());
    }

    @Test
    public void resultDialogCountsThisLevelOnlyAndOkClosesIt() {
        // Level 2 rows must not count: level 1's scores 5, 0 and 3 give 8 points, two right and
        // one wrong, out of the five questions in its asset.
        save("1", "5", "1");
        save("2", "0", "1");
        save("3", "3", "1");
        save("6", "5", "2");
        save("7", "0", "2");
        SubLevelListingActivity grid = Screens.grid();
        // Tapping the points text opens the result dialog.
        grid.findViewById(R.id.txtTotalPoints).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Total questions : 5", Screens.text(dialog.findViewById(R.id.lblTotalQuestion)));
        assertEquals("Total points : 8", Screens.text(dialog.findViewById(R.id.lblTotalPoint)));
        assertEquals("Correct answers : 2", Screens.text(dialog.findViewById(R.id.lblCorrect)));
        assertEquals("Wrong answers : 1", Screens.text(dialog.findViewById(R.id.lblWrong)));
        // OK dismisses the dialog.
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openQuestionStartsTheQuiz() {
        SubLevelListingActivity grid = Screens.grid();
        // The open first question starts the quiz with that question, its position 0 and the whole
        // list of five questions as extras.
        Screens.question(grid, 0).frameLevel.performClick();
        Intent quiz = shadowOf(grid).getNextStartedActivity();
        assertEquals(QuizPlayActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("1", ((QuizModel) quiz.getSerializableExtra("quizModel")).id);
        assertEquals(0, quiz.getIntExtra("position", -1));
        assertEquals(5, ((ArrayList<QuizModel>) quiz.getSerializableExtra("data")).size());
    }

    @Test
    public void homeClosesGridAndBackOpensLevelList() {
        SubLevelListingActivity grid = Screens.grid();
        grid.findViewById(R.id.imgHome).performClick();
        assertTrue(grid.isFinishing());

        // The first grid is already finishing, so back is tried on a fresh one.
        SubLevelListingActivity other = Screens.grid();
        // Unlike home, back starts the level list before finishing, so the player returns there.
        other.onBackPressed();
        assertEquals(MainLevelListingActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void questionDataComesFromAssetsAndAMissingFileGivesNoRows() {
        // The category asset holds three levels, matching the three rows the list shows.
        assertEquals(3, GeneralUtils.readDataForLevel(RuntimeEnvironment.getApplication(), "level_category.json").length());
        // An asset name with no file behind it gives an empty array, so the grid has no rows
        // instead of failing.
        SubLevelListingActivity grid = Robolectric.buildActivity(SubLevelListingActivity.class, new Intent()
                .putExtra("levels_name", "Gone").putExtra("levels_filename", "gone.json").putExtra("levels_id", "9")).setup().get();
        assertEquals(0, ((RecyclerView) grid.findViewById(R.id.recyclerLevels)).getAdapter().getItemCount());
    }
}

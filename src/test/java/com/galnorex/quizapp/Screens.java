/*
 * Builds the screens along the player's own path: the level list, a click on a level to get the
 * grid's intent, a click on a question to get the quiz's intent. Each step runs the real click and
 * takes the intent Robolectric recorded, so every screen gets the extras the app itself puts in.
 */
package com.galnorex.quizapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnorex.quizapp.adapter.MainLevelCategoryAdapter;
import com.galnorex.quizapp.adapter.SubLevelsListingAdapter;
import com.galnorex.quizapp.ui.MainLevelListingActivity;
import com.galnorex.quizapp.ui.QuizPlayActivity;
import com.galnorex.quizapp.ui.SubLevelListingActivity;

import org.robolectric.Robolectric;

/**
 * Reaches the app's screens as a player does: from the level list, through the question grid.
 */
final class Screens {

    /** Lays the list out and gives the holder of one row. */
    @SuppressWarnings("unchecked")
    static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        // The list has no size under Robolectric, so it is measured and laid out at 480 by 2000
        // pixels; without that pass no holders are bound and the lookup gives null, and a row
        // beyond 2000 pixels would also give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Unchecked cast: the caller's holder type must match the adapter's.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static MainLevelListingActivity levelList() {
        return Robolectric.buildActivity(MainLevelListingActivity.class).setup().get();
    }

    /** Clicks a level in the list and gives the intent that the click started, if any. */
    static Intent clickLevel(MainLevelListingActivity list, int position) {
        MainLevelCategoryAdapter.MainLevelHolder holder = row(list.findViewById(R.id.recyclerMainLevels), position);
        holder.frameMain.performClick();
        // Null when the click started nothing, as for a locked level.
        return shadowOf(list).getNextStartedActivity();
    }

    /** The question grid of the first level, opened from the level list. */
    static SubLevelListingActivity grid() {
        // Always the first level, since it is open with no points saved.
        return Robolectric.buildActivity(SubLevelListingActivity.class, clickLevel(levelList(), 0)).setup().get();
    }

    static SubLevelsListingAdapter.SubLevelHolder question(SubLevelListingActivity grid, int position) {
        return row(grid.findViewById(R.id.recyclerLevels), position);
    }

    /** The first level's first question, opened from its grid. */
    static QuizPlayActivity quiz() {
        SubLevelListingActivity grid = grid();
        // The first question is the only one open in a grid with no rows saved.
        question(grid, 0).frameLevel.performClick();
        return Robolectric.buildActivity(QuizPlayActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
    }
}

/*
 * Holds the question grid screen's home icon, level name, points text and grid list, each found by
 * id in the given root once at construction.
 */
package com.galnorex.quizapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnorex.quizapp.R;

/**
 * Binding of activity_sub_level_listing, written by hand in place of the data binding
 * compiler's output.
 */
public class ActivitySubLevelListingBinding extends LayoutBinding {
    public final ImageView imgHome;
    public final TextView txtLevelName, txtTotalPoints;
    public final RecyclerView recyclerLevels;

    public ActivitySubLevelListingBinding(View root) {
        super(root);
        // A root from another layout gives null fields rather than an error, since findViewById
        // returns null for an absent id.
        imgHome = root.findViewById(R.id.imgHome);
        txtLevelName = root.findViewById(R.id.txtLevelName);
        txtTotalPoints = root.findViewById(R.id.txtTotalPoints);
        recyclerLevels = root.findViewById(R.id.recyclerLevels);
    }
}

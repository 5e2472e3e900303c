/*
 * Holds the level list screen's home icon, points text, level list and ad view, each found by id
 * in the given root when the binding is built.
 */
package com.galnorex.quizapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnorex.quizapp.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding of activity_main_level_listing, written by hand in place of the data binding
 * compiler's output.
 */
public class ActivityMainLevelListingBinding extends LayoutBinding {
    public final ImageView imgHome;
    public final TextView txtTotalScores;
    public final RecyclerView recyclerMainLevels;
    public final AdView adView;

    public ActivityMainLevelListingBinding(View root) {
        super(root);
        // The fields are final and set only here, so later changes to the view tree are not seen
        // through them.
        imgHome = root.findViewById(R.id.imgHome);
        txtTotalScores = root.findViewById(R.id.txtTotalScores);
        recyclerMainLevels = root.findViewById(R.id.recyclerMainLevels);
        adView = root.findViewById(R.id.adView);
    }
}

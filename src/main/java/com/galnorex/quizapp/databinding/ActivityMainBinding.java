/*
 * Holds the home screen's five menu text views and its ad view, each looked up once by id in the
 * given root when the binding is built.
 */
package com.galnorex.quizapp.databinding;

import android.view.View;
import android.widget.TextView;

import com.galnorex.quizapp.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding of activity_main, written by hand in place of the data binding compiler's output.
 */
public class ActivityMainBinding extends LayoutBinding {
    public final TextView txtPlay, txtRules, txtMoreApps, txtShareApp, txtPrivacyPolicy;
    public final AdView adView;

    public ActivityMainBinding(View root) {
        super(root);
        // findViewById gives null for an id the layout lacks, so a missing view leaves its field
        // null rather than failing here.
        txtPlay = root.findViewById(R.id.txtPlay);
        txtRules = root.findViewById(R.id.txtRules);
        txtMoreApps = root.findViewById(R.id.txtMoreApps);
        txtShareApp = root.findViewById(R.id.txtShareApp);
        txtPrivacyPolicy = root.findViewById(R.id.txtPrivacyPolicy);
        adView = root.findViewById(R.id.adView);
    }
}

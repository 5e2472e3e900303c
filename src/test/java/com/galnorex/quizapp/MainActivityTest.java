/*
 * Starts the home screen from the package's launch intent and checks its menu texts, the hidden ad
 * view, and the intent each menu item fires. Started intents are read back from Robolectric's
 * shadow activity instead of being run, so only the rules screen is actually built.
 */
package com.galnorex.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galnorex.quizapp.ui.InstructionActivity;
import com.galnorex.quizapp.ui.MainActivity;
import com.galnorex.quizapp.ui.MainLevelListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Uses the real launch intent, so the home screen is built the way a launcher would start it.
     */
    private MainActivity home() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Clicks one menu view and gives the next intent the activity started, or null if it started
     * none.
     */
    private Intent click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeMenuAndPlayOpensLevels() {
        // The manifest's launcher entry must point at MainActivity.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        MainActivity home = home();
        assertEquals("Play", Screens.text(home.findViewById(R.id.txtPlay)));
        assertEquals("Rules", Screens.text(home.findViewById(R.id.txtRules)));
        assertEquals("More Apps", Screens.text(home.findViewById(R.id.txtMoreApps)));
        assertEquals("Share App", Screens.text(home.findViewById(R.id.txtShareApp)));
        assertEquals("Privacy Policy", Screens.text(home.findViewById(R.id.txtPrivacyPolicy)));
        // The ad view is expected to be gone, not just invisible, on the home screen.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(MainLevelListingActivity.class.getName(), click(home, R.id.txtPlay).getComponent().getClassName());
    }

    @Test
    public void rulesShowsHowQuestionsScore() {
        Intent rules = click(home(), R.id.txtRules);
        // The rules intent is fed to a real InstructionActivity, whose content's first child is a
        // scroll container holding the rules text as its own first child.
        InstructionActivity screen = (InstructionActivity) Robolectric.buildActivity(InstructionActivity.class, rules).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String shown = Screens.text(scroll.getChildAt(0));
        // The shown text doubles as the failure message, so a failing run prints what the screen
        // said.
        assertTrue(shown, shown.contains("30 seconds") && shown.contains("5 points") && shown.contains("0 points"));
    }

    @Test
    public void moreAppsAndPrivacyPolicyViewTheirPages() {
        MainActivity home = home();
        Intent moreApps = click(home, R.id.txtMoreApps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        // More Apps opens a fixed store address; the privacy page's address comes from a string
        // resource, so it is checked against that resource.
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", moreApps.getDataString());
        Intent policy = click(home, R.id.txtPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(app.getString(R.string.privacy_policy), policy.getDataString());
    }

    @Test
    public void shareAppSendsNameTwicePitchAndLink() {
        Intent chooser = click(home(), R.id.txtShareApp);
        // Share goes through a chooser, so the send intent is taken from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String name = app.getString(R.string.app_name);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the app name on two lines, a blank line and the pitch, and ends
        // with the download line followed by the app link resource.
        assertTrue(text, text.startsWith(name + "\n" + name + "\n\nPracticing"));
        assertTrue(text, text.endsWith("Download app now : \n\n" + app.getString(R.string.app_link)));
    }
}

/*
 * Home screen that sends five text buttons to one click handler and loads a banner ad on creation.
 * Play and Rules open the level list and the rules screen. More Apps, Share and Privacy Policy
 * hand off to other apps through view or send intents. The binding is the only state; it is set
 * once in onCreate and later read by loadAd and its ad listener.
 */
package com.galnorex.quizapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.galnorex.quizapp.R;
import com.galnorex.quizapp.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned by setContentView in onCreate; loadAd reads it, so loadAd must run after this
     * assignment.
     */
    ActivityMainBinding mBinding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_main);
        mBinding.txtPlay.setOnClickListener(this);
        mBinding.txtRules.setOnClickListener(this);
        mBinding.txtMoreApps.setOnClickListener(this);
        mBinding.txtShareApp.setOnClickListener(this);
        mBinding.txtPrivacyPolicy.setOnClickListener(this);
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mBinding.adView.loadAd(adRequest);
        // Both callbacks set the banner to VISIBLE, so any hidden starting state in the layout
        // lasts only until an ad loads or opens.
        mBinding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                mBinding.adView.setVisibility(View.VISIBLE);
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {

                mBinding.adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();

            }

        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case are ignored.
        switch (v.getId()){
            case R.id.txtPlay:
                startActivity(new Intent(this,MainLevelListingActivity.class));
                break;
            case R.id.txtRules:
                startActivity(new Intent(this,InstructionActivity.class));
                break;
            case R.id.txtMoreApps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                break;
            case R.id.txtShareApp:

                // Any exception while building or launching the share chooser is printed and
                // swallowed, so a failed share leaves the home screen open.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share English Stories app!");

                    // The text has the app name twice, a pitch, then the store link from
                    // resources, separated by newlines.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+"\n"+ getString(R.string.app_name)+"\n"+ "\n" +
                            "Practicing with this huge collection of basic GK in this quiz apps helps you to crack the competitive exams easily. Download app now : \n\n" + getString(R.string.app_link));
                    startActivity(Intent.createChooser(shareIntent, "Share app link!"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtPrivacyPolicy:
                // The policy address comes from a string resource and opens in whichever app
                // handles ACTION_VIEW for it.
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse(getString(R.string.privacy_policy)));
                startActivity(in);
                break;


        }
    }

}

/*
 * Level picker: adds up every saved quiz score into one point total, reads level definitions from
 * a bundled JSON file and hands both to the list adapter, which reports taps back through
 * onLevelClick. A level opens only when the total reaches its required points; opening it starts
 * the sub-level screen and closes this one. A delayed runnable shows an interstitial four seconds
 * after creation if one has loaded by then. Home, back and opening a level cancel that runnable.
 */
package com.galnorex.quizapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galnorex.quizapp.R;
import com.galnorex.quizapp.Utils.GeneralUtils;
import com.galnorex.quizapp.adapter.MainLevelCategoryAdapter;
import com.galnorex.quizapp.database.DatabaseHandler;
import com.galnorex.quizapp.database.QuizResult;
import com.galnorex.quizapp.databinding.ActivityMainLevelListingBinding;
import com.galnorex.quizapp.model.LevelsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainLevelListingActivity extends AppCompatActivity implements  View.OnClickListener, MainLevelCategoryAdapter.ClickListener {
    ActivityMainLevelListingBinding mBinding;
    MainLevelCategoryAdapter adapter;
    ArrayList<LevelsModel> levelsList;
    /**
     * Sum of all saved scores; it is computed in onCreate before getData, so the adapter and
     * onLevelClick use the same total.
     */
    int totalpoint=0;
    public InterstitialAd mInterstitialAd;
    Handler handler;
    /**
     * Posted once from onCreate; it shows the interstitial only if loading has finished, and
     * otherwise does nothing.
     */
    Runnable adRunnable=new Runnable() {
        @Override
        public void run() {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_main_level_listing);
        adapter=new MainLevelCategoryAdapter(getApplicationContext());
        adapter.setListener(this);
        mBinding.recyclerMainLevels.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mBinding.recyclerMainLevels.setAdapter(adapter);
        mBinding.imgHome.setOnClickListener(this);
        loadAd();
        levelsList=new ArrayList<>();

        DatabaseHandler databaseHandler=new DatabaseHandler(getApplicationContext());
        List<QuizResult> dblist=databaseHandler.getAllData();
        // Scores are stored as strings and each is parsed as an int, so a non-numeric score throws
        // NumberFormatException here. Example: saved scores 5, 3 and 0 give a total of 8.
        for (int i=0;i<dblist.size();i++)
        {
            totalpoint=Integer.parseInt(dblist.get(i).getScore().toString())+totalpoint;
        }
        mBinding.txtTotalScores.setText("Points : "+totalpoint);
        // Must follow the score loop, because getData passes totalpoint to the adapter.
        getData();
        handler=new Handler();
        // This callback is removed on Home, on back press and when a level is opened, so the ad
        // does not pop up over the next screen.
        handler.postDelayed(adRunnable,4000);
    }

    private void loadAd() {
        // The interstitial is created and requested early so it may be ready when adRunnable
        // fires; its listener only logs.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.instrantial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("FAILED TO LOAD","failed");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
                Log.e("Open","ad open");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Ad loaded","ad loaded");
            }

        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner follows the same pattern as the home screen: it is made visible once an ad
        // loads or opens.
        mBinding.adView.loadAd(adRequest);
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

    private void getData() {
        // Each entry needs level_name, level_id and required_points. An entry missing any of them
        // throws JSONException before it is added, so it is skipped and only complete levels are
        // listed.
        JSONArray result = GeneralUtils.readDataForLevel(getApplicationContext(), "level_category.json");
        for (int i = 0; i < result.length(); i++) {
            try {
                JSONObject obj = result.getJSONObject(i);
                LevelsModel model = new LevelsModel();
                model.level_name = obj.getString("level_name");
                model.level_id = obj.getString("level_id");
                model.required_points = obj.getString("required_points");
                levelsList.add(model);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called once after all entries are parsed, with the full list and the current total.
        adapter.setData(levelsList,totalpoint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgHome:
                if (handler!=null)
                handler.removeCallbacks(adRunnable);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (handler!=null)
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onLevelClick(LevelsModel model) {
        // required_points is parsed on each tap. A total of 12 unlocks a level needing "10"; a
        // level needing "15" shows the toast instead.
        if (totalpoint >= Integer.parseInt(model.required_points)) {
            if (handler!=null)
            handler.removeCallbacks(adRunnable);
            // The file name is the level name with spaces removed, lowercased with Locale.ROOT,
            // plus ".json", so "Level One" becomes "levelone.json".
            startActivity(new Intent(MainLevelListingActivity.this, SubLevelListingActivity.class).
                    putExtra("levels_name", model.level_name).putExtra("levels_filename", model.level_name.replace(" ", "").toLowerCase(Locale.ROOT) + ".json")
                    .putExtra("levels_id", model.level_id));
            // Finishing removes this screen from the back stack; the quiz screen starts a fresh
            // instance when it needs the level list again.
            finish();
        } else
            Toast.makeText(getApplicationContext(), "Open This Level You Required " + model.required_points + " Point", Toast.LENGTH_SHORT).show();
    }
}

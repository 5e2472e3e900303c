/*
 * Shows the questions of one main level as a three-column grid and opens the quiz screen for the
 * tapped item. The grid is built from a JSON question file and the scores saved in the local
 * database. onResume calls bindData every time the screen comes to the front, so the grid and the
 * point total pick up results recorded since the last visit. An interstitial ad is requested in
 * onCreate and shown two seconds later if it has loaded by then. The item tap, the home icon and
 * the back key each remove that pending callback before leaving.
 */
package com.galnorex.quizapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galnorex.quizapp.R;
import com.galnorex.quizapp.Utils.GeneralUtils;
import com.galnorex.quizapp.adapter.SubLevelsListingAdapter;
import com.galnorex.quizapp.database.DatabaseHandler;
import com.galnorex.quizapp.database.QuizResult;
import com.galnorex.quizapp.databinding.ActivitySubLevelListingBinding;
import com.galnorex.quizapp.model.QuizModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubLevelListingActivity extends AppCompatActivity implements SubLevelsListingAdapter.onLevelClickInterface, View.OnClickListener  {


    SubLevelsListingAdapter adapter;
    /**
     * Rebuilt by bindData from the JSON file, and passed whole to QuizPlayActivity along with the
     * tapped position.
     */
    ArrayList<QuizModel> quizModelsList;

    ActivitySubLevelListingBinding mBinding;

    public InterstitialAd mInterstitialAd;
    Handler handler;

    String fileName, mainLevelName,levelId;
    /**
     * Sum of the scores of all database rows for levelId, recomputed by bindData and shown by the
     * points dialog.
     */
    int totalpoint = 0;
    DatabaseHandler dbHandler;

    Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            // The ad is shown only if it has finished loading when the delay ends; otherwise
            // nothing is shown and no later attempt is scheduled.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    };

    public SubLevelListingActivity() {
        quizModelsList = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sub_level_listing);
        dbHandler = new DatabaseHandler(getApplicationContext());

        mainLevelName = getIntent().getStringExtra("levels_name");
        fileName = getIntent().getStringExtra("levels_filename");
        // levelId keys every database query here, and fileName names the JSON source read in
        // bindData.
        levelId = getIntent().getStringExtra("levels_id");


        mBinding.imgHome.setOnClickListener(this);

        adapter = new SubLevelsListingAdapter(getApplicationContext());
        adapter.setListener(this);
        mBinding.recyclerLevels.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mBinding.recyclerLevels.setAdapter(adapter);

        mBinding.txtLevelName.setText(mainLevelName);

        loadAd();
        handler = new Handler();
        // Posts the ad check 2000 ms after creation; the navigation handlers below cancel it with
        // removeCallbacks.
        handler.postDelayed(adRunnable, 2000);
        //Totalpoints

        mBinding.txtTotalPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(SubLevelListingActivity.this);
                // With cancel disabled, the back key does not close the dialog; only the OK image
                // does.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_result);
                dialog.show();

                ImageView txtOk = dialog.findViewById(R.id.txtOk);
                TextView lblTotalPoint = dialog.findViewById(R.id.lblTotalPoint);
                TextView lblTotalQuestion = dialog.findViewById(R.id.lblTotalQuestion);
                TextView lblCorrect = dialog.findViewById(R.id.lblCorrect);
                TextView lblWrong = dialog.findViewById(R.id.lblWrong);
                // The question count is the size of the list last loaded from JSON, not a database
                // count, so it is empty-based (0) before the first bindData.
                lblTotalQuestion.setText(getString(R.string.total_questions_150,""+quizModelsList.size()));
                lblTotalPoint.setText(getString(R.string.total_points_30, ""+totalpoint));

                // Correct and wrong totals are queried fresh from the database on each tap,
                // whereas the point total comes from the last bindData.
                int totalcorrectly = dbHandler.getCorrectAnswersForLevel(levelId);
                int totalwrongly = dbHandler.getWrongAnswersForLevel(levelId);
                lblCorrect.setText(getString(R.string.correct_answers_20, totalcorrectly+""));
                lblWrong.setText(getString(R.string.wrong_answers_10, totalwrongly+""));

                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }

                });
            }

        });
    }

    private void loadAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.instrantial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener only logs load, open and failure events; none of them shows the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("FAILED TO LOAD", "failed");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("Open", "ad open");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Ad loaded", "ad loaded");
            }
        });
    }

    public void bindData() {
        // Clearing and resetting are needed because onResume runs this on every return; without
        // them, questions would be duplicated and points would keep accumulating.
        quizModelsList.clear();
        totalpoint = 0;
        List<QuizResult> quizResultList = dbHandler.getLevel(levelId);
        for (int i = 0; i < quizResultList.size(); i++) {
            // Each score is converted to text and parsed, so a non-numeric score throws
            // NumberFormatException here. For example, rows scoring "3" and "5" give totalpoint 8.
            totalpoint = Integer.parseInt(quizResultList.get(i).getScore().toString()) + totalpoint;

        }
        // Passed to the adapter along with the results so it can decide how each grid cell is
        // drawn.
        int lastStageID = dbHandler.getlaststageid(levelId);

        JSONArray jsonArray = GeneralUtils.readDataForLevel(getApplicationContext(), fileName);
        // The JSONException is caught per element, so a malformed entry or missing key drops only
        // that question and the loop continues with the next one.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                QuizModel quizModel = new QuizModel();
                quizModel.level_name = jsonObject.getString("level_name");
                quizModel.id = jsonObject.getString("id");
                quizModel.level_id = jsonObject.getString("level_id");
                quizModel.question = jsonObject.getString("question");
                quizModel.option_1 = jsonObject.getString("option_1");
                quizModel.option_2 = jsonObject.getString("option_2");
                quizModel.option_3 = jsonObject.getString("option_3");
                quizModel.option_4 = jsonObject.getString("option_4");
                quizModel.ans = jsonObject.getString("ans");
                quizModelsList.add(quizModel);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter.setData(quizModelsList,quizResultList,lastStageID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindData();
    }

    @Override
    public void onLevelClick(QuizModel quizModel, int position) {

        if (handler != null) {
            // Cancels the pending ad check so the interstitial cannot open on top of the quiz
            // screen.
            handler.removeCallbacks(adRunnable);
        }
        startActivity(new Intent(this, QuizPlayActivity.class).putExtra("quizModel", quizModel).
                putExtra("position", position).putExtra("data",quizModelsList));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgHome) {
            if (handler != null) {
                handler.removeCallbacks(adRunnable);
            }
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the main level list is then started
        // explicitly.
        super.onBackPressed();
        if (handler != null) {
            handler.removeCallbacks(adRunnable);
        }
        startActivity(new Intent(this,MainLevelListingActivity.class));
        finish();
    }
}

/*
 * Plays a level's questions one at a time, with a 30-second countdown for each. The current
 * question, the full list and its position arrive as Intent extras. setSecondQuestion then moves
 * forward in place by rebinding the next question. A correct answer saves points based on the
 * seconds left; a wrong answer saves zero and offers Exit or Next Question; running out of time
 * returns to the sub-level list. The countdown is cancelled and recreated around answers,
 * pause/resume and the quit dialog, with isTimerOn and millisTimerRemains tracking its state.
 */
package com.galnorex.quizapp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galnorex.quizapp.R;
import com.galnorex.quizapp.database.DatabaseHandler;
import com.galnorex.quizapp.database.QuizResult;
import com.galnorex.quizapp.databinding.ActivityQuizPlayBinding;
import com.galnorex.quizapp.model.QuizModel;
import com.galnorex.quizapp.model.TimerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuizPlayActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityQuizPlayBinding mBinding;
    QuizModel quizModel;
    DatabaseHandler dbHandler;
    ArrayList<QuizModel> quizList;
    /**
     * Index of the shown question in quizList; currentPosition + 1 < totalQuestions decides
     * whether another question follows.
     */
    int currentPosition;
    int totalQuestions;
    List<QuizResult> solvedResults;
    public static final long TIMER = 30 * 1000; // 30 seconds

    private CountDownTimer myTimer;
    /**
     * Milliseconds left on the countdown, updated every tick; used for scoring, resume and the
     * quit dialog.
     */
    private long millisTimerRemains;
    private int time;


    /**
     * Set by setTimer and cleared by every cancel or expiry; checkAnswer restarts the timer only
     * when it is true, and onPause copies it into isTimerPaused.
     */
    boolean isTimerOn;
    boolean isTimerPaused;
    long remaintime;
    private int points;
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_play);
        dbHandler = new DatabaseHandler(getApplicationContext());
        // Requires the quizModel and data extras; if either is missing, the lines below throw
        // NullPointerException.
        quizModel = (QuizModel) getIntent().getSerializableExtra("quizModel");
        quizList = (ArrayList<QuizModel>) getIntent().getSerializableExtra("data");
        currentPosition = getIntent().getIntExtra("position", 0);
        Log.e("ANS", quizModel.ans);
        mBinding.setQuiz(quizModel);
        solvedResults = dbHandler.getLevel(quizModel.level_id);
        totalQuestions = quizList.size();
        // Shows a 1-based counter: position 0 of 10 questions fills the string with "1" and "10".
        mBinding.txtScore.setText(getString(R.string.current_questions, "" + (currentPosition + 1), "" + quizList.size()));
        for (int i = 0; i < solvedResults.size(); i++) {
            if (solvedResults.get(i).getQuestionID().contains(quizModel.id))
                break;
        }
        setTimer(TIMER);

        mBinding.txtOption1.setOnClickListener(this);
        mBinding.txtOption2.setOnClickListener(this);
        mBinding.txtOption3.setOnClickListener(this);
        mBinding.txtOption4.setOnClickListener(this);
        mBinding.txtQuestion.setMovementMethod(new ScrollingMovementMethod());
        loadAd();
    }

    private void loadAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.instrantial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtOption1:
                // The option text is trimmed, then compared case-sensitively with the stored
                // answer exactly as stored.
                checkAnswer(mBinding.txtOption1.getText().toString().trim());
                break;
            case R.id.txtOption2:
                checkAnswer(mBinding.txtOption2.getText().toString().trim());
                break;
            case R.id.txtOption3:
                checkAnswer(mBinding.txtOption3.getText().toString().trim());
                break;
            case R.id.txtOption4:
                checkAnswer(mBinding.txtOption4.getText().toString().trim());
                break;
        }
    }

    public void checkAnswer(String answer) {
        if (answer.equals(quizModel.ans)) {
            // The cast binds before the division, so the milliseconds become an int and the
            // division truncates: 26,400 ms left gives 26 seconds.
            time = (int) millisTimerRemains / 1000;
            PointCount(time);
            // On the last question a correct answer opens the level list and closes this screen.
            if (currentPosition + 1 < totalQuestions) {
                setSecondQuestion(currentPosition + 1);
                // The old countdown is cancelled before the new 30-second one is created, so only
                // one countdown ticks at a time.
                if (isTimerOn == true) {
                    myTimer.cancel();
                    setTimer(TIMER);
                }
            } else {
                startActivity(new Intent(QuizPlayActivity.this, MainLevelListingActivity.class));
                finish();
            }
        } else {
            // Stopping the timer first keeps the Times up dialog from appearing while this dialog
            // waits.
            myTimer.cancel();
            isTimerOn = false;
            new AlertDialog.Builder(QuizPlayActivity.this).setCancelable(false).setMessage("Wrong answer").
                    setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The interstitial shows only if its load has finished; either way a
                            // zero score is saved and the screen closes.
                            if (mInterstitialAd.isLoaded())
                            mInterstitialAd.show();
                            dbHandler.saveAnswer(new QuizResult(quizModel.id, "0", quizModel.level_id));
                            finish();
                        }
                    }).setNegativeButton("Next Question", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Saves a zero for the missed question, then advances or, after the last
                    // question, returns to the level list.
                    dbHandler.saveAnswer(new QuizResult(quizModel.id, "0", quizModel.level_id));
                    if (currentPosition + 1 < totalQuestions) {
                        setSecondQuestion(currentPosition + 1);
                        setTimer(TIMER);
                    } else {
                        startActivity(new Intent(QuizPlayActivity.this, MainLevelListingActivity.class));
                        finish();
                    }
                    dialogInterface.dismiss();

                }
            }).show();
        }

    }

    /**
     * Maps seconds left to points: 25–29 gives 5, 20–24 gives 3 and 1–19 gives 1; any other value
     * saves nothing. Example: 22 seconds saves "3" for this question id and level.
     */
    public void PointCount(int time) {
        Log.e("Time",""+time);
        if (time <= 29 && time >= 25) {
            points = 5;
            dbHandler.saveAnswer(new QuizResult(quizModel.id, String.valueOf(points), quizModel.level_id));
        } else if (time < 25 && time >= 20) {
            points = 3;
            dbHandler.saveAnswer(new QuizResult(quizModel.id, String.valueOf(points), quizModel.level_id));
        } else if (time < 20 && time >= 1) {
            points = 1;
            dbHandler.saveAnswer(new QuizResult(quizModel.id, String.valueOf(points), quizModel.level_id));
        }
    }

    /**
     * Rebinds in place rather than opening a new screen; scrolling to the top keeps the new
     * question from appearing scrolled down.
     */
    public void setSecondQuestion(int position) {
        quizModel = quizList.get(position);
        mBinding.setQuiz(quizModel);
        Log.e("ANS", quizModel.ans);
        currentPosition = position;
        mBinding.txtQuestion.scrollTo(0, 0);
        mBinding.txtScore.setText(getString(R.string.current_questions, "" + (currentPosition + 1), "" + quizList.size()));

    }

    public void setTimer(long time) {
        // Resets the remaining time before the first tick, then ticks every 1000 ms and pushes
        // whole seconds to the binding: 17,800 ms left displays "17".
        millisTimerRemains = time;
        myTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                TimerModel model = new TimerModel();
                model.time = String.valueOf(millisUntilFinished / 1000);
                mBinding.setTimer(model);
                millisTimerRemains = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // The Ok button leads to the sub-level list for this question's level, using the
                // level list's file-name rule plus trim, and closes this screen.
                millisTimerRemains = 0;
                isTimerOn = false;
                new AlertDialog.Builder(QuizPlayActivity.this).setMessage("Times up").
                        setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mInterstitialAd.isLoaded())
                            mInterstitialAd.show();
                        startActivity(new Intent(QuizPlayActivity.this, SubLevelListingActivity.class).
                                putExtra("levels_filename", quizModel.level_name.replace(" ", "").toLowerCase(Locale.ROOT).trim() + ".json").
                                putExtra("levels_name", quizModel.level_name).putExtra("levels_id", quizModel.level_id));
                        finish();
                    }
                }).show();
            }
        }.start();
        isTimerOn = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myTimer.cancel();
        isTimerOn = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause stops ticks and the Times up dialog while the screen is hidden;
        // onResume restarts a running timer from the time it had left.
        isTimerPaused = isTimerOn;
        myTimer.cancel();
        isTimerOn = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if onPause found a running timer; a timer already stopped by a dialog or
        // by expiry stays stopped.
        if (isTimerPaused) {
            isTimerPaused = false;
            setTimer(millisTimerRemains);
        }
    }

    @Override
    public void onBackPressed() {
        // The remaining time is copied before cancelling. Continue restarts from that copy; Quit
        // saves no result for the current question and closes the screen.
        remaintime = millisTimerRemains;
        myTimer.cancel();
        isTimerOn = false;
        new AlertDialog.Builder(QuizPlayActivity.this).setCancelable(false).setMessage("Do you want to quit quiz?").setPositiveButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                finish();

            }
        }).setNegativeButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setTimer(remaintime);
                dialogInterface.dismiss();

            }
        }).show();
    }
}

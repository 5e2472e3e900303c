/*
 * Holds the quiz screen's score, question, four option and timer text views, and copies a question
 * model or a timer model into them when a setter is called.
 */
package com.galnorex.quizapp.databinding;

import android.view.View;
import android.widget.TextView;

import com.galnorex.quizapp.R;
import com.galnorex.quizapp.model.QuizModel;
import com.galnorex.quizapp.model.TimerModel;

/**
 * Binding of activity_quiz_play, written by hand in place of the data binding compiler's output:
 * its setters write the question and the seconds left into the views.
 */
public class ActivityQuizPlayBinding extends LayoutBinding {
    public final TextView txtScore, txtQuestion, txtOption1, txtOption2, txtOption3, txtOption4, txtTimer;

    public ActivityQuizPlayBinding(View root) {
        super(root);
        txtScore = root.findViewById(R.id.txtScore);
        txtQuestion = root.findViewById(R.id.txtQuestion);
        txtOption1 = root.findViewById(R.id.txtOption1);
        txtOption2 = root.findViewById(R.id.txtOption2);
        txtOption3 = root.findViewById(R.id.txtOption3);
        txtOption4 = root.findViewById(R.id.txtOption4);
        txtTimer = root.findViewById(R.id.txtTimer);
    }

    /**
     * Overwrites the question and all four option texts from the model's public fields; the score
     * view is left alone, and a null quiz throws before any view changes.
     */
    public void setQuiz(QuizModel quiz) {
        txtQuestion.setText(quiz.question);
        txtOption1.setText(quiz.option_1);
        txtOption2.setText(quiz.option_2);
        txtOption3.setText(quiz.option_3);
        txtOption4.setText(quiz.option_4);
    }

    /**
     * Writes only the model's time field into the timer view; the play tests read that text back
     * as the whole seconds left.
     */
    public void setTimer(TimerModel timer) {
        txtTimer.setText(timer.time);
    }
}

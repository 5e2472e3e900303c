/*
 * Shows the static rules layout and nothing else; it keeps no state and sets no listeners or
 * navigation of its own.
 */
package com.galnorex.quizapp.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galnorex.quizapp.R;

public class InstructionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
    }
}

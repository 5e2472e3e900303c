/*
 * Carries the countdown's remaining whole seconds, as text, to the quiz screen's data binding.
 */
package com.galnorex.quizapp.model;

public class TimerModel {

    public String time;
}

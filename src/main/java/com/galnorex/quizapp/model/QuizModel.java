/*
 * Serializable record of one question, its four options and its answer, plus its level's id, name
 * and points; it is passed between screens as an Intent extra.
 */
package com.galnorex.quizapp.model;

import java.io.Serializable;

public class QuizModel implements Serializable {
    public String ans;
    public String id;
    public String level_id;
    public String level_name;
    public String option_1;
    public String option_2;
    public String option_3;
    public String option_4;
    public String question;
    public String required_points;
}

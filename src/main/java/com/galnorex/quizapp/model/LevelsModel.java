/*
 * Plain holder for one level's name, id and required point threshold, all as strings.
 */
package com.galnorex.quizapp.model;

public class LevelsModel {
    public String level_name;
    public String level_id;
    public String required_points;
}

/*
 * Plain holder for one row of the result table, carrying the row id, question id, score text and
 * level id that DatabaseHandler reads and writes.
 */
package com.galnorex.quizapp.database;

public class QuizResult {
    private int id;
    private String score, questionID, LevelId;

    public QuizResult() {

    }

    /**
     * Builds a result with only a question id, which is enough for removeAnswer because it reads
     * nothing else.
     */
    public QuizResult(String questionID) {
        this.questionID = questionID;
    }

    public QuizResult(String questionID, String score,String levelId) {
        this.questionID = questionID;
        this.score = score;
        LevelId = levelId;
    }

   public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getLevelId() {
        return LevelId;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }
}

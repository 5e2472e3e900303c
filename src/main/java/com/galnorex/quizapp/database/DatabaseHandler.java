/*
 * Stores one score row per answered question in a local SQLite table and answers queries over it.
 * saveAnswer sends each result to an insert or an update depending on whether its question_id is
 * already present. The per-level reads either build QuizResult lists or only count rows, and a
 * score of 0 marks a wrong answer. The nested DatabaseManager enum holds a helper and connection
 * shared across the process.
 */
package com.galnorex.quizapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising the version runs onUpgrade, which drops the table and every saved result with it.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "QuizResult";
    private static final String TABLE_NAME = "Result";
    private static final String KEY_ID = "id";
    private static final String KEY_LEVELID = "level_id";
    private static final String KEY_QID = "question_id";
    private static final String KEY_SCORE = "score";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it on insert. question_id has no unique
        // constraint; saveAnswer keeps one row per question by checking first.
        String CREATE_RESULT_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_QID + " TEXT,"
                + KEY_SCORE + " TEXT,"
                + KEY_LEVELID + " TEXT"
                + ")";
        // The column order here is id, question_id, score, level_id, and the readers below fetch
        // columns by index 0 to 3, so they depend on it.
        db.execSQL(CREATE_RESULT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }



    public void saveAnswer(QuizResult ques) {
        if (checkAlreadyAnsweredQuestion(ques.getQuestionID())) {
            // An update changes only the score, so a question saved again under another level
            // keeps its first level_id.
            updateAnswer(ques);
        } else {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_QID, ques.getQuestionID());
            values.put(KEY_SCORE, ques.getScore());
            values.put(KEY_LEVELID, ques.getLevelId());

            db.insert(TABLE_NAME, null, values);
            Log.e("INSERT ID", ques.getQuestionID() + "");
            db.close();
        }
    }

    public void updateAnswer(QuizResult ques) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Score and question id are bound as arguments, and every row with that question id gets
        // the new score.
        String query = "UPDATE " + TABLE_NAME + " SET score=? WHERE question_id=?";
        Log.e("UPDATE ID", ques.getQuestionID() + "   --  " + ques.getScore() + "   query : " + query);
        db.execSQL(query, new Object[]{ques.getScore(), ques.getQuestionID()});
    }

    public boolean checkAlreadyAnsweredQuestion(String questionId) {
        // Opens the writable database only to read; a count above zero means the question already
        // has a saved row.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME + " where " + KEY_QID + "=?", new String[]{String.valueOf(questionId)});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    // Getting all results
    public List<QuizResult> getAllData() {
        // Collects every saved result across all levels, mapped row by row; the list is empty when
        // the table is empty.
        List<QuizResult> resultList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                QuizResult result = new QuizResult();
                // The id column is read as text and parsed back to an int; getString on an INTEGER
                // column returns its decimal text.
                result.setId(Integer.parseInt(cursor.getString(0)));
                result.setQuestionID(cursor.getString(1));
                result.setScore(cursor.getString(2));
                result.setLevelId(cursor.getString(3));
                // Adding result to list
                resultList.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return result list
        return resultList;
    }

    /**
     * Uses the same row mapping as getAllData, limited to one level; an unknown level gives an
     * empty list.
     */
    public List<QuizResult> getLevel(String levelId) {
        List<QuizResult> resultList = new ArrayList<>();
        // Select all results of the level
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_LEVELID + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                QuizResult result = new QuizResult();
                result.setId(Integer.parseInt(cursor.getString(0)));
                result.setQuestionID(cursor.getString(1));
                result.setScore(cursor.getString(2));
                result.setLevelId(cursor.getString(3));
                // Adding result to list
                resultList.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return result list
        return resultList;
    }


    public int getCorrectAnswersForLevel(String levelId) {
        // Correct answers are the level's rows whose score is not 0. The level id is bound as an
        // argument, while the 0 is written into the SQL text.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_LEVELID + "=?" + " and " + KEY_SCORE + "!=" + "0";
        Log.e("CORRECt ANSWER",selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelId)});
        int count = cursor.getCount();
        cursor.close();
        if (count>0){
            return count;
        }else {
            return 0;
        }
    }

    public int getWrongAnswersForLevel(String levelId) {
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_LEVELID + "=?" + " and " + KEY_SCORE + "==" + "0";
        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("WRONG ANSWER",selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(levelId)});
        int count = cursor.getCount();
        cursor.close();
        if (count>0){
            return count;
        }else {
            return 0;
        }

    }

    public void removeAnswer(QuizResult ques) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with this question id; no other field of the passed result is used.
        db.delete(TABLE_NAME, KEY_QID + "=?", new String[]{ques.getQuestionID()});
        db.close();
    }

    public void Reset() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the table but keeps it, so later inserts work without recreating it.
        db.execSQL("delete from " + TABLE_NAME);
        db.close();
    }

public int getlaststageid(String levelId)
{
    SQLiteDatabase db = this.getWritableDatabase();
    // Runs the same query as getLevel, so the result is the last index of that list: three saved
    // answers give 2, and none gives -1.
    Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_LEVELID + "=?", new String[]{String.valueOf(levelId)});
    int count = cursor.getCount();
    cursor.close();
    return count-1;
}
    /**
     * Process-wide holder. isDbClosed starts true, so init builds the helper and opens a
     * connection, and closeDatabase closes both.
     */
    public enum DatabaseManager {
        INSTANCE;

        /**
         * Package-visible, so other classes in this package can read the helper set by init.
         */
        DatabaseHandler dbHelper;
        private SQLiteDatabase db;
        private boolean isDbClosed = true;

        /**
         * A second call while the connection is open replaces the helper but keeps the connection
         * opened by the first call.
         */
        public void init(Context context) {

            dbHelper = new DatabaseHandler(context);
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed() {
            return isDbClosed;
        }

        public void closeDatabase() {
            if (!isDbClosed) {
                if (db != null) {
                    isDbClosed = true;
                    db.close();
                    dbHelper.close();
                }
            }
        }
    }
}

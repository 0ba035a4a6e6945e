/*
 * Opens the local SQLite file that holds the exam_detail answer table, creating the table on first
 * use. Subclasses call opendb for a writable handle, which is also kept in a field for closedb. On
 * an upgrade the table is dropped and recreated, so stored rows do not survive.
 */
package com.telnevan.oldexam.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "gaojijiao_exam.db";


    protected static final String TABLE_EXAM_DETAIL = "exam_detail";

    /**
     * answer is declared varchar(10), but SQLite does not enforce that length.
     */
    private static final String CREATE_TABLE_DETAIL = "CREATE TABLE " + TABLE_EXAM_DETAIL +" (id INTEGER PRIMARY KEY autoincrement,"
            + "userExamId varchar(50),"
            + "paperSuitQuestionId INTEGER,"
            + "questionId INTEGER,"
            + "answer varchar(10),"
            + "submited INTEGER)";



    private SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which drops every stored answer.
        super(context, DATABASE_NAME, null, 1);
    }

    protected SQLiteDatabase opendb() {
        db = getWritableDatabase();
        return db;
    }

    protected void closedb() {
        if (db != null)
            db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_DETAIL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_EXAM_DETAIL);
        db.execSQL(CREATE_TABLE_DETAIL);
    }

}

/*
 * A plain holder that pairs a group title with its question list; the list reference is stored and
 * returned as is and stays null until setQuestions.
 */
package com.telnevan.oldexam.bean;

import java.util.ArrayList;

/**
 * 题组：标题和组内的独立题。
 */
public class QuestionGroup {
    private String title;
    private ArrayList<QuestionInfo> questions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionInfo> questions) {
        this.questions = questions;
    }
}

/*
 * Builds each exam endpoint by joining SERVER with a path; URL_EXAM and URL_EXAM_RECORD end in
 * "/", so the exam id is appended directly.
 */
package com.telnevan.oldexam.utils;

/**
 * 考试模块接口地址（考试列表、开考、考试记录）。
 */
public class Urls {
    public static final String SERVER = "https://exam-api.example";
    /** 开考，后接考试 id */
    public static final String URL_EXAM = SERVER + "/student/exam/start/";
    /** 考试列表，%code 为模块编码 */
    public static final String URL_EXAM_MODULE = SERVER + "/student/exam/module/%code";
    /** 考试记录，后接考试 id */
    public static final String URL_EXAM_RECORD = SERVER + "/student/exam/record/";
}

/*
 * Plain holder for an exam's behaviour switches and the server time. The switches cover
 * continuing, client-side judging, shuffling order and choices, and result, answer and score
 * visibility.
 */
package com.telnevan.oldexam.bean;

//考试设置实体类
public class ExamSetting {

    public boolean allowContinue;
    public boolean clientJudge;
    public boolean allowSeeResult;
    public boolean allowSeeAnswer;
    public boolean confuseOrder;
    public boolean confuseChoice;
    public boolean scoreSecret;
    public boolean suspendContinue;
    public boolean  passSubjectiveQuestionRevise;
    public long serverTime;

}

/*
 * Mirrors one user's exam attempt. It holds paper and suite ids, timing values (begin, start,
 * submit, limit and left time), submission and checking flags, and per-attempt copies of the exam
 * setting switches. WebViewJsObject and FinishExamBean each carry one of these.
 */
package com.telnevan.oldexam.bean;

import com.telnevan.oldexam.base.BaseBean;

public class UserExam extends BaseBean {

    public int score;
    public int paperId;
    public boolean checked;
    public long beginTime;
    public boolean submit;
    public int subjAnswerType;
    public String serverId;
    public boolean allowSeeAnswerOnContinue;
    public boolean  passSubjectiveQuestionRevise;
    public int paperSuitId;
    public boolean allowSeeAnswer;
    public boolean allowSeeResult;
    public boolean clientJudge;
    public long startTime;
    public int limitTime;
    public Object routerUserId;
    public boolean suspendContinue;
    public boolean confuseOrder;
    public boolean confuseChoice;
    public boolean scoreSecret;
    public long submitTime;
    public String userId;
    public long leftTime;
    public int examId;
    public String userExamId;
}

/*
 * Bundles the data the exam presenter and view pass around for a paper. This covers server and
 * page urls, the current question and paper-suit question ids, an answer, stored offline answers,
 * the last saved answer, a total score and the attempt as a UserExam.
 */
package com.telnevan.oldexam.bean;

import com.telnevan.oldexam.base.BaseBean;

import java.util.List;

public class WebViewJsObject extends BaseBean {

    public String exam_main_server;
    public String answer;
    public boolean allowSeeAnswer;
    public Integer type;
    public String context;
    public String url;

    public long qId;
    public boolean hasJoinErrorBook;
    public long psqId;
    /**
     * Defaults to true, while the three fields below start as null until set.
     */
    public boolean online = true;

    public List<ExamResultDetail> offlineAnswers = null;

    public ExamResultDetail lastUserSaveAnswer = null;

    public Float totalScore = null;

    private boolean tablet;
    private UserExam userExam;

    public boolean isTablet() {
        return tablet;
    }

    public void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    public UserExam getUserExam() {
        return userExam;
    }

    public void setUserExam(UserExam userExam) {
        this.userExam = userExam;
    }
}

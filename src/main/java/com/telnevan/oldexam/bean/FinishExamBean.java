/*
 * Reply after exam answers are submitted: result visibility flags, the result and score urls, and
 * the finished attempt as a UserExam.
 */
package com.telnevan.oldexam.bean;

import com.telnevan.oldexam.base.BaseBean;

public class FinishExamBean extends BaseBean {

    public boolean allowSeeResult;
    public boolean scoreSecret;
    public String resultUrl;
    public String scoreUrl;
    public String seeResultUrl;
    public String seeScoreUrl;

    public UserExam userExam;
}

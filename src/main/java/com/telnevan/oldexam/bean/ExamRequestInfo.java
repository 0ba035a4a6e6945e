/*
 * Carries the reply to an exam request: an error message, the page url and context, the exam name
 * and the exam id.
 */
package com.telnevan.oldexam.bean;

import com.telnevan.oldexam.base.BaseBean;

//请求考试后返回的信息。用于进入考试页面
public class ExamRequestInfo extends BaseBean {
    public String errMsg ;
    public String url ;
    public String context ;
    public String examName ;
    public int examId ;//用于进入考试记录页面
}

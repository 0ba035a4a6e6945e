/*
 * Holds one exam's settings and the caller's remaining and maximum attempts as public fields, and
 * formats its begin and end times for display. Both time getters share one static formatter with
 * the pattern yyyy-MM-dd HH:mm. Each returns an empty string when its time is zero or negative.
 */
package com.telnevan.oldexam.bean;

import com.telnevan.oldexam.base.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

//考试设置实体类
public class ExamBean extends BaseBean {
    public String logicId;
    public long examId;
    public String examTitle;
    /**
     * Epoch milliseconds, as passed to Date. Zero or less counts as unset in the string getters.
     */
    public long beginTime;
    public long endTime;
    public int maxExamNum;
    public String limitTime;
    public int leftExamNum;
    public boolean singleCheck;
    public boolean confuseOrder;
    public boolean confuseChoice;
    public boolean allowSeeAnswerOnContinue;
    public boolean allowSeeResult;
    public boolean allowSeeAnswer;
    public boolean clientJudge;
    public boolean scoreSecret;
    public boolean canExam;
    public Object maxCreateTime;


    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * A beginTime of 0 yields "" rather than a 1970 date.
     */
    public String getBeginTimeStr(){
        if(beginTime>0) {
            return sdf.format(new Date(beginTime));
        }else{
            return "";
        }
    }

    public String getEndTimeStr(){
        if(endTime>0) {
            return sdf.format(new Date(endTime));
        }else{
            return "";
        }
    }

}

/*
 * Describes one past exam attempt with its score, visibility flags, and links to view or continue
 * the paper.
 */
package com.telnevan.oldexam.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamRecord {

    public String examTitle;
    public double score;
    public String scoreName;
    public long beginTime;
    public String viewPaperUrl;
    public boolean viewResult;
    public boolean viewScore;
    public boolean submited;
    public String continueExamUrl;
    public boolean suspendContinue;

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Formats beginTime to the second through the shared static formatter. Unlike ExamBean, a zero
     * or negative time yields null, not an empty string.
     */
    public String getBeginTimeStr(){
        if(beginTime>0) {
            return sdf.format(new Date(beginTime));
        }else{
            return null;
        }
    }
}

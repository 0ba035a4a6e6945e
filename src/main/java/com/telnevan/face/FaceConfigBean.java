/*
 * Holds face-verification settings and turns them into JSON with fastjson. A position string, "1",
 * "2" or "3", is set by stepStart, stepProcess or stepEnd. needFace and getFailedNumber use it to
 * pick that step's check flag and skip count, and canGoBack uses it too. An unset or unknown
 * position falls back to the before-start values. anyNeedFace asks whether any check is configured
 * at all. The JavaBean accessors expose each field as a property.
 */
package com.telnevan.face;

import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import java.io.Serializable;

public class FaceConfigBean implements Serializable {

    /**
     * 是否验证
     */
    private boolean checkInBefore = false;
    /**
     * These check flags match positions "2" and "3"; checkInVideoStart has no position and is read
     * only by anyNeedFace and its accessor.
     */
    private boolean checkInProcess = false;
    private boolean checkInEnd = false;
    private boolean checkInVideoStart = false;

    private boolean faceLogin = false;

    /**
     * 判断当前验证位置,1表示开始  2表示过程 3表示结束
     */
    private String currentCheckPosition = "";

    /**
     * For example, with only checkInVideoStart true this returns true, even though needFace never
     * returns that flag.
     */
    public boolean anyNeedFace() {
        // faceLogin is not counted here.
        return checkInBefore || checkInProcess || checkInEnd||checkInVideoStart;
    }

    public boolean canGoBack() {
        // Going back is allowed only while at the start step; process, end and unset positions all
        // return false.
        return "1".equals(currentCheckPosition);
    }

    /**
     *  人脸识别类型
     */
    private String checkType = "1";


    /**
     * 人脸验证失败可跳过的次数   前面 过程  后面
     */
    private int FailedForBeforeCanSkip = 0;
    /**
     * The skip counts are chosen by getFailedNumber according to the current position.
     */
    private int FailedForProcessCanSkip = 0;
    private int FailedForEndCanSkip = 0;

    private boolean FailedForInitiateAndSkip = false;

    /**
     * 超时与间隔配置
     */
    private boolean IsBreak = false;
    /**
     * Nothing in this class reads the timeout and interval values except their accessors.
     */
    private int BeforeOverTimeForCheck = 0;
    private int ProcessOverTimeForCheck = 0;
    private int EndOverTimeForCheck = 0;
    private int IntervalTime = 0;
    private int Intervalseconds = 0;

    /**
     * The string fields start as empty strings, not null, so unset values are written to JSON as
     * "".
     */
    private String ruleId = "";
    private String Base64Img = "";
    private String imageURL = "";
    private String sourceId = "";

    private String productTypeId = "";
    private String courseId = "";
    private String checkRule = "";
    private String productType = "";
    private String catalogId = "";
    private String currentCheckVideoTime = "";
    private String TriggerType = "";

    /**
     * Position "1" also makes canGoBack return true; stepProcess and stepEnd make it false.
     */
    public void stepStart() {
        currentCheckPosition = "1";
    }

    public void stepProcess() {
        currentCheckPosition = "2";
    }

    public void stepEnd() {
        currentCheckPosition = "3";
    }


    /**
     * Returns checkType under another name; as a getX method, getter-based serializers such as
     * fastjson also treat it as a faceType property.
     */
    public String getFaceType() {
        return checkType;
    }


    /**
     * 当前验证位置下验证失败多少次后可以跳过
     */
    public int getFailedNumber() {
        // For example, after stepProcess() with FailedForProcessCanSkip set to 2, this returns 2.
        if ("1".equals(currentCheckPosition)) return FailedForBeforeCanSkip;
        if ("2".equals(currentCheckPosition)) return FailedForProcessCanSkip;
        if ("3".equals(currentCheckPosition)) return FailedForEndCanSkip;
        // Any position other than "1", "2" or "3", including the initial empty string, falls back
        // to the before-start skip count.
        return FailedForBeforeCanSkip;
    }

    public boolean needFace() {
        // For example, at position "3" with checkInEnd false, this returns false even if
        // checkInBefore is true.
        if ("1".equals(currentCheckPosition)) return checkInBefore;
        if ("2".equals(currentCheckPosition)) return checkInProcess;
        if ("3".equals(currentCheckPosition)) return checkInEnd;
        // Unknown or unset positions are treated like the start step, so the before-start flag
        // decides.
        return checkInBefore;
    }

    public String toJson() {
        // This flag is a static fastjson setting, so it stays on for every later serialization in
        // the process.
        TypeUtils.compatibleWithJavaBean = true;
        // Logs at error level the same JSON that the next line returns.
        Log.e("FaceConfigBean","toJson: " + JSON.toJSONString(this));
        return JSON.toJSONString(this);
    }

    // JavaBean accessors: Java and Kotlin callers read these as getX()/setX() and as properties.
    public boolean getCheckInBefore() { return checkInBefore; }
    public void setCheckInBefore(boolean v) { checkInBefore = v; }
    public boolean getCheckInProcess() { return checkInProcess; }
    public void setCheckInProcess(boolean v) { checkInProcess = v; }
    public boolean getCheckInEnd() { return checkInEnd; }
    public void setCheckInEnd(boolean v) { checkInEnd = v; }
    public boolean getCheckInVideoStart() { return checkInVideoStart; }
    public void setCheckInVideoStart(boolean v) { checkInVideoStart = v; }
    public boolean getFaceLogin() { return faceLogin; }
    public void setFaceLogin(boolean v) { faceLogin = v; }
    public String getCurrentCheckPosition() { return currentCheckPosition; }
    /**
     * Any string is accepted; values other than "1" to "3" make needFace and getFailedNumber use
     * the before-start values, and canGoBack returns false.
     */
    public void setCurrentCheckPosition(String v) { currentCheckPosition = v; }
    public String getCheckType() { return checkType; }
    public void setCheckType(String v) { checkType = v; }
    public int getFailedForBeforeCanSkip() { return FailedForBeforeCanSkip; }
    public void setFailedForBeforeCanSkip(int v) { FailedForBeforeCanSkip = v; }
    public int getFailedForProcessCanSkip() { return FailedForProcessCanSkip; }
    public void setFailedForProcessCanSkip(int v) { FailedForProcessCanSkip = v; }
    public int getFailedForEndCanSkip() { return FailedForEndCanSkip; }
    public void setFailedForEndCanSkip(int v) { FailedForEndCanSkip = v; }
    public boolean getFailedForInitiateAndSkip() { return FailedForInitiateAndSkip; }
    public void setFailedForInitiateAndSkip(boolean v) { FailedForInitiateAndSkip = v; }
    public boolean getIsBreak() { return IsBreak; }
    public void setIsBreak(boolean v) { IsBreak = v; }
    public int getBeforeOverTimeForCheck() { return BeforeOverTimeForCheck; }
    public void setBeforeOverTimeForCheck(int v) { BeforeOverTimeForCheck = v; }
    public int getProcessOverTimeForCheck() { return ProcessOverTimeForCheck; }
    public void setProcessOverTimeForCheck(int v) { ProcessOverTimeForCheck = v; }
    public int getEndOverTimeForCheck() { return EndOverTimeForCheck; }
    public void setEndOverTimeForCheck(int v) { EndOverTimeForCheck = v; }
    public int getIntervalTime() { return IntervalTime; }
    public void setIntervalTime(int v) { IntervalTime = v; }
    public int getIntervalseconds() { return Intervalseconds; }
    public void setIntervalseconds(int v) { Intervalseconds = v; }
    public String getRuleId() { return ruleId; }
    public void setRuleId(String v) { ruleId = v; }
    public String getBase64Img() { return Base64Img; }
    public void setBase64Img(String v) { Base64Img = v; }
    public String getImageURL() { return imageURL; }
    public void setImageURL(String v) { imageURL = v; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String v) { sourceId = v; }
    public String getProductTypeId() { return productTypeId; }
    public void setProductTypeId(String v) { productTypeId = v; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String v) { courseId = v; }
    public String getCheckRule() { return checkRule; }
    public void setCheckRule(String v) { checkRule = v; }
    public String getProductType() { return productType; }
    public void setProductType(String v) { productType = v; }
    public String getCatalogId() { return catalogId; }
    public void setCatalogId(String v) { catalogId = v; }
    public String getCurrentCheckVideoTime() { return currentCheckVideoTime; }
    public void setCurrentCheckVideoTime(String v) { currentCheckVideoTime = v; }
    public String getTriggerType() { return TriggerType; }
    public void setTriggerType(String v) { TriggerType = v; }

}

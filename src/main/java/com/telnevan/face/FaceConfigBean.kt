package com.telnevan.face

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.util.TypeUtils
import java.io.Serializable

class FaceConfigBean:Serializable {

    /**
     * 是否验证
     */
    var checkInBefore = false
    var checkInProcess = false
    var checkInEnd = false
    var checkInVideoStart = false

    var faceLogin = false;

    /**
     * 判断当前验证位置,1表示开始  2表示过程 3表示结束
     */
    var currentCheckPosition = "";

    fun anyNeedFace(): Boolean {
        // faceLogin is not counted here.
        return checkInBefore || checkInProcess || checkInEnd||checkInVideoStart;
    }

    fun canGoBack(): Boolean {
        // Going back is allowed only while at the start step; process, end and unset positions all
        // return false.
        return currentCheckPosition == "1";
    }

    /**
     *  人脸识别类型
     */
    var checkType = "1";


    /**
     * 人脸验证失败可跳过的次数   前面 过程  后面
     */
    var FailedForBeforeCanSkip = 0;
    var FailedForProcessCanSkip = 0;
    var FailedForEndCanSkip = 0;

    var FailedForInitiateAndSkip = false;

    /**
     * 超时与间隔配置
     */
    var IsBreak = false
    var BeforeOverTimeForCheck = 0
    var ProcessOverTimeForCheck = 0;
    var EndOverTimeForCheck = 0;
    var IntervalTime = 0;
    var Intervalseconds = 0;

    var ruleId = ""
    var Base64Img = ""
    var imageURL = ""
    var sourceId = ""

    var productTypeId = ""
    var courseId = ""
    var checkRule = ""
    var productType = ""
    var catalogId = ""
    var currentCheckVideoTime = ""
    var TriggerType = ""

    fun stepStart() {
        currentCheckPosition = "1";
    }

    fun stepProcess() {
        currentCheckPosition = "2";
    }

    fun stepEnd() {
        currentCheckPosition = "3";
    }


    val faceType: String
        get() =  checkType


    /**
     * 当前验证位置下验证失败多少次后可以跳过
     */
    fun getFailedNumber():Int {
        when (currentCheckPosition) {
            "1" -> return FailedForBeforeCanSkip;
            "2" -> return FailedForProcessCanSkip;
            "3" -> return FailedForEndCanSkip;
        }
        // Any position other than "1", "2" or "3", including the initial empty string, falls back
        // to the before-start skip count.
        return FailedForBeforeCanSkip;
    }

    fun needFace(): Boolean {
        when (currentCheckPosition) {
            "1" -> return checkInBefore;
            "2" -> return checkInProcess;
            "3" -> return checkInEnd;
        }
        // Unknown or unset positions are treated like the start step, so the before-start flag
        // decides.
        return checkInBefore;
    }

    fun toJson():String{
        // This flag is a static fastjson setting, so it stays on for every later serialization in
        // the process.
        TypeUtils.compatibleWithJavaBean = true
        Log.e("FaceConfigBean","toJson: ${JSON.toJSONString(this)}")
        return JSON.toJSONString(this)
    }

}

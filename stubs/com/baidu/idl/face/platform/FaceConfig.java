// Stand-in for the Baidu face SDK's FaceConfig (com.baidu.idl.face.platform), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Detection settings; the stand-in camera reads the timeouts and the liveness actions. */
public class FaceConfig {
    /**
     * Every field except the two timeouts and the action list is stored and never read in this
     * stub, so no quality threshold, pose limit or random ordering of actions takes effect, unlike
     * the Baidu SDK, which applies them during detection.
     */
    private boolean livenessRandom;
    private int livenessRandomCount;
    private float blurnessValue, brightnessValue, notFaceValue, occlusionValue;
    private float enlargeRatio, faceFarRatio, faceClosedRatio;
    private int headPitchValue, headRollValue, headYawValue, minFaceSize, cacheImageNum = 1;
    private long timeDetectModule = 15000L, timeLivenessCourse = 15000L;
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();

    /** A random pick of {@code count} distinct actions from {@code list}. */
    public static List<LivenessTypeEnum> getRandomList(List<LivenessTypeEnum> list, int count) {
        List<LivenessTypeEnum> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.min(Math.max(count, 0), copy.size())));
    }

    public void setLivenessRandom(boolean v) { livenessRandom = v; }
    public void setLivenessRandomCount(int v) { livenessRandomCount = v; }
    public void setBlurnessValue(float v) { blurnessValue = v; }
    public void setBrightnessValue(float v) { brightnessValue = v; }
    public void setHeadPitchValue(int v) { headPitchValue = v; }
    public void setHeadRollValue(int v) { headRollValue = v; }
    public void setHeadYawValue(int v) { headYawValue = v; }
    public void setMinFaceSize(int v) { minFaceSize = v; }
    public void setNotFaceValue(float v) { notFaceValue = v; }
    public void setOcclusionValue(float v) { occlusionValue = v; }
    public void setCacheImageNum(int v) { cacheImageNum = v; }
    public void setEnlargeRatio(float v) { enlargeRatio = v; }
    public void setFaceFarRatio(float v) { faceFarRatio = v; }
    public void setFaceClosedRatio(float v) { faceClosedRatio = v; }
    public void setTimeDetectModule(long v) { timeDetectModule = v; }
    public long getTimeDetectModule() { return timeDetectModule; }
    public void setTimeLivenessCourse(long v) { timeLivenessCourse = v; }
    public long getTimeLivenessCourse() { return timeLivenessCourse; }
    public List<LivenessTypeEnum> getLivenessTypeList() { return livenessTypeList; }
    public void setLivenessTypeList(List<LivenessTypeEnum> v) { livenessTypeList = v; }
}

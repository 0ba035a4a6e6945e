// Stand-in for the Baidu face SDK's LivenessTypeEnum (com.baidu.idl.face.platform), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform;

/** Liveness actions, each with the prompt the stand-in screen shows while it "performs" it. */
public enum LivenessTypeEnum {
    Eye("眨眨眼"),
    Mouth("张张嘴"),
    HeadDown("缓慢低头"),
    HeadUp("缓慢抬头"),
    HeadLeft("向左缓慢转头"),
    HeadRight("向右缓慢转头");

    public final String tip;

    LivenessTypeEnum(String tip) {
        this.tip = tip;
    }
}

// Stand-in for the Baidu face SDK's FaceStatusNewEnum (com.baidu.idl.face.platform), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}

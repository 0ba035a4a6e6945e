// Stand-in for the Baidu face SDK's FaceDetectActivity (com.baidu.idl.face.platform.ui), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/** Face capture (no liveness): one second after a face is in view, it completes with the frame. */
public class FaceDetectActivity extends FaceCameraActivity {
    protected HashMap<String, ImageInfo> mBase64ImageMap = new HashMap<>();

    @Override
    long timeoutMs() {
        return FaceSDKManager.getInstance().getFaceConfig().getTimeDetectModule();
    }

    @Override
    void onFace(String base64) {
        tip("请保持正脸");
        handler.postDelayed(() -> {
            mBase64ImageMap.clear();
            mBase64ImageMap.putAll(imageMap(base64));
            end(true);
            onDetectCompletion(FaceStatusNewEnum.OK, "检测成功", imageMap(base64), mBase64ImageMap);
        }, STEP_MS);
    }

    @Override
    void onNoFace() {
        onDetectCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时", null, null);
    }

    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
    }
}

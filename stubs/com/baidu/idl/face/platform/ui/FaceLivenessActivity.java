// Stand-in for the Baidu face SDK's FaceLivenessActivity (com.baidu.idl.face.platform.ui), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Liveness: once a face is in view, each configured action is prompted for a second (and passes),
 * then it completes with the frame.
 */
public class FaceLivenessActivity extends FaceCameraActivity {

    @Override
    long timeoutMs() {
        return FaceSDKManager.getInstance().getFaceConfig().getTimeLivenessCourse();
    }

    @Override
    void onFace(String base64) {
        List<LivenessTypeEnum> actions = FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList();
        int n = actions == null ? 0 : actions.size();
        for (int i = 0; i < n; i++) {
            String text = actions.get(i).tip;
            handler.postDelayed(() -> tip(text), i * STEP_MS);
        }
        handler.postDelayed(() -> {
            end(true);
            onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", imageMap(base64), imageMap(base64), n);
        }, Math.max(n, 1) * STEP_MS);
    }

    @Override
    void onNoFace() {
        onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时", null, null, 0);
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentLivenessCount) {
    }
}

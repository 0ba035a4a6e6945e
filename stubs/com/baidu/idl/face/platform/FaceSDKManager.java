// Stand-in for the Baidu face SDK's FaceSDKManager (com.baidu.idl.face.platform), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * Holds the face config the screens read. The licence step always refuses: no licence server is
 * reachable from here and none is made up, so {@link #initialize} reports failure through the
 * callback. The stand-in camera screens do not depend on it.
 */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }

    public void initialize(Context context, String licenseID, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(-1, "licence not verified: no licence server (stand-in)");
        }
    }
}

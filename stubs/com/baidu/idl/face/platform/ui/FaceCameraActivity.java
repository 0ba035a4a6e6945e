// Stand-in for the camera screen under the Baidu face SDK's FaceDetectActivity and FaceLivenessActivity (com.baidu.idl.face.platform.ui), not served by any registry.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.Base64Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * No camera and no face engine run here. The stand-in camera yields one frame: the image file
 * (JPEG or PNG) named by the system property {@value #FRAME_PROPERTY}. It is shown in
 * mFrameLayout and handed to the completion callback as base64 of the file's bytes, so a run can
 * give a matching or a non-matching face. Any readable image counts as a face. Without one, no
 * face is seen and the screen reports DetectRemindCodeTimeout after the config's timeout.
 * The licence (FaceSDKManager.initialize, which always refuses) is not consulted here.
 */
public abstract class FaceCameraActivity extends Activity {
    public static final String FRAME_PROPERTY = "face.camera.image";
    static final long STEP_MS = 1000L;

    protected View mRootView;
    protected FrameLayout mFrameLayout;
    protected FaceDetectRoundView mFaceDetectRoundView;
    protected ImageView mCloseView;
    protected ImageView mSoundView;
    protected ImageView mSuccessView;
    protected TextView mTipsTopView;
    protected LinearLayout mImageLayout;
    protected boolean mIsCompletion;

    final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended;
    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        if (mCloseView != null) {
            mCloseView.setOnClickListener(v -> onBackPressed());
        }
    }

    /** Sets the content view and the view fields. */
    protected void setView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ended) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /** Stops the camera and clears the result, as before a new attempt. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        mIsCompletion = false;
        ended = false;
        if (mSuccessView != null) {
            mSuccessView.setVisibility(View.GONE);
        }
    }

    void tip(String text) {
        if (mTipsTopView != null) {
            mTipsTopView.setText(text);
        }
    }

    /** Marks the end of this attempt; a completed OK result sets mIsCompletion. */
    void end(boolean ok) {
        ended = true;
        if (ok) {
            mIsCompletion = true;
            if (mSuccessView != null) {
                mSuccessView.setVisibility(View.VISIBLE);
            }
        }
    }

    static HashMap<String, ImageInfo> imageMap(String base64) {
        HashMap<String, ImageInfo> map = new HashMap<>();
        map.put("bestImage0", new ImageInfo(base64));
        return map;
    }

    abstract long timeoutMs();

    /** Called with the frame once a face is in view. */
    abstract void onFace(String base64);

    abstract void onNoFace();

    private void startCamera() {
        handler.removeCallbacksAndMessages(null);
        String path = System.getProperty(FRAME_PROPERTY);
        byte[] data = null;
        try {
            if (path != null) {
                data = Files.readAllBytes(new File(path).toPath());
            }
        } catch (IOException ignored) {
            // no frame
        }
        Bitmap frame = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null) {
            tip("未检测到人脸");
            handler.postDelayed(() -> {
                end(false);
                onNoFace();
            }, timeoutMs());
            return;
        }
        if (preview == null && mFrameLayout != null) {
            preview = new ImageView(this);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFrameLayout.addView(preview, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        if (preview != null) {
            preview.setImageBitmap(frame);
        }
        onFace(Base64Utils.encodeToString(data, 2));
    }
}

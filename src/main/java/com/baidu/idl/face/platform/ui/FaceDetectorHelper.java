/*
 * Wraps a MediaPipe face detector that finds faces in single still images. The constructor stores
 * its settings and builds the detector right away through setupFaceDetector. If building fails,
 * the detector field stays null, the listener gets an error and isClosed reports true. detectImage
 * runs only in IMAGE mode with a live detector. It wraps the bitmap, runs detection synchronously,
 * and passes the one result both to the listener and back to the caller. Failures go to onError
 * with OTHER_ERROR and return null.
 */
package com.baidu.idl.face.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.mediapipe.framework.image.BitmapImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.Delegate;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult;

import java.util.Collections;
import java.util.List;

/**
 * MediaPipe 人脸检测（FaceNumUtils 用于统计图片中的人脸个数）
 */
public class FaceDetectorHelper {
    /**
     * Any delegate value other than this one selects the CPU delegate.
     */
    public static final int DELEGATE_GPU = 1;
    public static final int OTHER_ERROR = 0;
    /**
     * MediaPipe loads this model by name from the app's assets.
     */
    private static final String MODEL = "face_detection_short_range.tflite";

    private final float threshold;
    private final int currentDelegate;
    private final RunningMode runningMode;
    private final Context context;
    private final DetectorListener faceDetectorListener;
    /**
     * Holds null when creation failed; it is not final because the public setupFaceDetector can
     * rebuild it.
     */
    private FaceDetector faceDetector;

    public FaceDetectorHelper(float threshold, int currentDelegate, RunningMode runningMode,
                              Context context, DetectorListener faceDetectorListener) {
        this.threshold = threshold;
        this.currentDelegate = currentDelegate;
        this.runningMode = runningMode;
        this.context = context;
        this.faceDetectorListener = faceDetectorListener;
        // Every field is assigned before this call because setup reads the threshold, delegate,
        // running mode, context and listener.
        setupFaceDetector();
    }

    public void setupFaceDetector() {
        BaseOptions baseOptions = BaseOptions.builder()
                .setModelAssetPath(MODEL)
                .setDelegate(currentDelegate == DELEGATE_GPU ? Delegate.GPU : Delegate.CPU)
                .build();
        try {
            FaceDetector.FaceDetectorOptions options = FaceDetector.FaceDetectorOptions.builder()
                    .setBaseOptions(baseOptions)
                    .setMinDetectionConfidence(threshold)
                    .setRunningMode(runningMode)
                    .build();
            // createFromOptions reports failure by throwing a RuntimeException, which is caught
            // below.
            faceDetector = FaceDetector.createFromOptions(context, options);
        } catch (RuntimeException e) {
            // Null marks the failure, so isClosed returns true and detectImage returns null
            // without touching the detector.
            faceDetector = null;
            if (faceDetectorListener != null) {
                faceDetectorListener.onError("人脸检测初始化失败：" + e.getMessage(), OTHER_ERROR);
            }
            Log.e("FaceDetectorHelper", "setupFaceDetector", e);
        }
    }

    public boolean isClosed() {
        return faceDetector == null;
    }

    /**
     * 检测单张图片（RunningMode.IMAGE），失败或未初始化时返回 null
     */
    public ResultBundle detectImage(Bitmap image) {
        // The synchronous detect call fits IMAGE mode only, so VIDEO or LIVE_STREAM helpers return
        // null even with a working detector.
        if (runningMode != RunningMode.IMAGE || faceDetector == null) {
            return null;
        }
        MPImage mpImage = new BitmapImageBuilder(image).build();
        try {
            FaceDetectorResult result = faceDetector.detect(mpImage);
            // The bundle always holds exactly one result, the one for this image.
            ResultBundle bundle = new ResultBundle(Collections.singletonList(result));
            if (faceDetectorListener != null) {
                faceDetectorListener.onResults(bundle);
            }
            return bundle;
        } catch (RuntimeException e) {
            if (faceDetectorListener != null) {
                faceDetectorListener.onError("人脸检测失败：" + e.getMessage(), OTHER_ERROR);
            }
            return null;
        }
    }

    /**
     * Stores the list reference it is given, so the caller and the bundle share one list.
     */
    public static class ResultBundle {
        private final List<FaceDetectorResult> results;

        public ResultBundle(List<FaceDetectorResult> results) {
            this.results = results;
        }

        public List<FaceDetectorResult> getResults() {
            return results;
        }
    }

    public interface DetectorListener {
        void onError(String error, int errorCode);

        void onResults(ResultBundle resultBundle);
    }
}

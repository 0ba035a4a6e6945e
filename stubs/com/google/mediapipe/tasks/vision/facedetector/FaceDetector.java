// Stand-in for MediaPipe tasks-vision FaceDetector (com.google.mediapipe.tasks.vision.facedetector), not served by any registry: the members this app calls.
package com.google.mediapipe.tasks.vision.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.ArrayList;
import java.util.List;

/**
 * No face model runs here. The stand-in reports one face for any non-blank image, boxed around
 * the pixels that differ from the top-left corner's colour, and no face for a blank (one-colour)
 * image. It never reports more than one face.
 */
public class FaceDetector implements AutoCloseable {
    private static final int TOLERANCE = 24;
    private boolean closed;

    private FaceDetector() {
    }

    /**
     * Ignores the context and options, so no model is loaded, a bad asset path does not fail here
     * as it does in MediaPipe, and minDetectionConfidence and runningMode have no effect.
     */
    public static FaceDetector createFromOptions(Context context, FaceDetectorOptions options) {
        return new FaceDetector();
    }

    /**
     * Runs in any running mode, whereas MediaPipe's detect throws unless the detector was created
     * with RunningMode.IMAGE. Each detection carries only a bounding box.
     */
    public FaceDetectorResult detect(MPImage image) {
        if (closed) {
            throw new IllegalStateException("FaceDetector is closed");
        }
        Bitmap bmp = BitmapExtractor.extract(image);
        int w = bmp.getWidth(), h = bmp.getHeight();
        int step = Math.max(1, Math.min(w, h) / 100);
        int bg = bmp.getPixel(0, 0);
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (differs(bmp.getPixel(x, y), bg)) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        List<Detection> detections = new ArrayList<>();
        if (maxX >= 0) {
            detections.add(Detection.create(new RectF(minX, minY,
                    Math.min(w, maxX + step), Math.min(h, maxY + step))));
        }
        return FaceDetectorResult.create(detections, System.currentTimeMillis());
    }

    private static boolean differs(int a, int b) {
        for (int shift = 0; shift <= 24; shift += 8) {
            if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > TOLERANCE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        closed = true;
    }

    public static class FaceDetectorOptions {
        final BaseOptions baseOptions;
        final float minDetectionConfidence;
        final RunningMode runningMode;

        private FaceDetectorOptions(Builder b) {
            baseOptions = b.baseOptions;
            minDetectionConfidence = b.minDetectionConfidence;
            runningMode = b.runningMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private BaseOptions baseOptions;
            private float minDetectionConfidence = 0.5f;
            private RunningMode runningMode = RunningMode.IMAGE;

            public Builder setBaseOptions(BaseOptions v) {
                baseOptions = v;
                return this;
            }

            public Builder setMinDetectionConfidence(Float v) {
                minDetectionConfidence = v;
                return this;
            }

            public Builder setRunningMode(RunningMode v) {
                runningMode = v;
                return this;
            }

            public FaceDetectorOptions build() {
                return new FaceDetectorOptions(this);
            }
        }
    }
}

// Stand-in for MediaPipe tasks-vision FaceDetectorResult (com.google.mediapipe.tasks.vision.facedetector), not served by any registry: the members this app calls.
package com.google.mediapipe.tasks.vision.facedetector;

import com.google.mediapipe.tasks.components.containers.Detection;

import java.util.Collections;
import java.util.List;

public class FaceDetectorResult {
    private final List<Detection> detections;
    private final long timestampMs;

    private FaceDetectorResult(List<Detection> detections, long timestampMs) {
        this.detections = Collections.unmodifiableList(detections);
        this.timestampMs = timestampMs;
    }

    public static FaceDetectorResult create(List<Detection> detections, long timestampMs) {
        return new FaceDetectorResult(detections, timestampMs);
    }

    public List<Detection> detections() {
        return detections;
    }

    public long timestampMs() {
        return timestampMs;
    }
}

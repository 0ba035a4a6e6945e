// Stand-in for MediaPipe tasks-vision RunningMode (com.google.mediapipe.tasks.vision.core), not served by any registry: the members this app calls.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}

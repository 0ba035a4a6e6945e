// Stand-in for MediaPipe tasks Detection (com.google.mediapipe.tasks.components.containers), not served by any registry: the members this app calls.
package com.google.mediapipe.tasks.components.containers;

import android.graphics.RectF;

/** One detected object: its bounding box in pixels. */
public class Detection {
    private final RectF boundingBox;

    private Detection(RectF boundingBox) {
        this.boundingBox = boundingBox;
    }

    public static Detection create(RectF boundingBox) {
        return new Detection(boundingBox);
    }

    public RectF boundingBox() {
        return boundingBox;
    }
}

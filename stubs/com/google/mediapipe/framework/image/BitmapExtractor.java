// Stand-in for MediaPipe BitmapExtractor (com.google.mediapipe.framework.image), not served by any registry: the members this app calls.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class BitmapExtractor {
    public static Bitmap extract(MPImage image) {
        return image.bitmap;
    }
}

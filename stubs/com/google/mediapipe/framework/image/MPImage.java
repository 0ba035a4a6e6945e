// Stand-in for MediaPipe MPImage (com.google.mediapipe.framework.image), not served by any registry: the members this app calls.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

/** An image wrapping a Bitmap; BitmapExtractor gives it back. */
public class MPImage {
    final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

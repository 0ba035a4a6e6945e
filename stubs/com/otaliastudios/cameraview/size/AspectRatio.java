// Stand-in for CameraView's AspectRatio (com.otaliastudios.cameraview.size): a width:height ratio.
package com.otaliastudios.cameraview.size;

public class AspectRatio {
    /**
     * Only the quotient is kept, while CameraView's class keeps both terms.
     */
    final float value;

    private AspectRatio(float value) {
        this.value = value;
    }

    /** "16:9" → 16/9. */
    public static AspectRatio parse(String ratio) {
        String[] parts = ratio.split(":");
        return new AspectRatio(Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]));
    }
}

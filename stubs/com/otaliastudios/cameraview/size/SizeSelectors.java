// Stand-in for CameraView's SizeSelectors (com.otaliastudios.cameraview.size): the selectors the app combines.
package com.otaliastudios.cameraview.size;

import android.util.Size;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class SizeSelectors {

    /** Each selector picks from what the one before it left. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> left = source;
            for (SizeSelector s : selectors) {
                left = s.select(left);
            }
            return left;
        };
    }

    /** The size of the smallest area. */
    public static SizeSelector smallest() {
        return source -> {
            List<Size> out = new ArrayList<>();
            source.stream().min(Comparator.comparingInt(s -> s.getWidth() * s.getHeight())).ifPresent(out::add);
            return out;
        };
    }

    public static SizeSelector minWidth(int width) {
        return where(s -> s.getWidth() >= width);
    }

    public static SizeSelector maxWidth(int width) {
        return where(s -> s.getWidth() <= width);
    }

    /** The sizes whose width / height is within delta of the ratio. */
    public static SizeSelector aspectRatio(AspectRatio ratio, float delta) {
        return where(s -> Math.abs((float) s.getWidth() / s.getHeight() - ratio.value) <= delta);
    }

    private static SizeSelector where(Predicate<Size> keep) {
        return source -> {
            List<Size> out = new ArrayList<>();
            for (Size s : source) {
                if (keep.test(s)) {
                    out.add(s);
                }
            }
            return out;
        };
    }
}

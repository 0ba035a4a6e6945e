// Stand-in for CameraView's SizeSelector (com.otaliastudios.cameraview.size): picks sizes from those a camera offers.
package com.otaliastudios.cameraview.size;

import android.util.Size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}

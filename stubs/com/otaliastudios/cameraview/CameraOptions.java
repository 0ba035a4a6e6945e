// Stand-in for CameraView's CameraOptions (com.otaliastudios.cameraview): given to listeners when the camera opens.
package com.otaliastudios.cameraview;

public class CameraOptions {
    CameraOptions() {
    }
}

// Stand-in for CameraView's CameraListener (com.otaliastudios.cameraview): the camera's events, on the main thread.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onCameraError(CameraException exception) {
    }
}

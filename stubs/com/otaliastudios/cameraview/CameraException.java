// Stand-in for CameraView's CameraException (com.otaliastudios.cameraview): a failure of the camera.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}

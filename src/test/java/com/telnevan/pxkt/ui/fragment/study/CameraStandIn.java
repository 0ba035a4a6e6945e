package com.telnevan.pxkt.ui.fragment.study;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The camera for CameraView under Robolectric, which has no camera device: open() reports the camera open,
 * takeVideo() records frames (one line a frame) into the file, stopVideo() reports the video taken.
 * Use with @Config(shadows = CameraStandIn.class, instrumentedPackages = "com.otaliastudios.cameraview").
 */
@Implements(CameraView.class)
public class CameraStandIn extends ShadowViewGroup {
    private final List<CameraListener> listeners = new ArrayList<>();
    private File file;

    @Implementation
    protected void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void open() {
        for (CameraListener l : new ArrayList<>(listeners)) {
            l.onCameraOpened(new CameraOptions() { });
        }
    }

    @Implementation
    protected void takeVideo(File file) {
        this.file = file;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int frame = 0; frame < 25; frame++) {
                out.write(("frame " + frame + "\n").getBytes());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void stopVideo() {
        if (file == null) {
            return;
        }
        try {
            Constructor<VideoResult.Stub> stub = VideoResult.Stub.class.getDeclaredConstructor();
            stub.setAccessible(true);
            VideoResult.Stub s = stub.newInstance();
            s.file = file;
            Constructor<VideoResult> result = VideoResult.class.getDeclaredConstructor(VideoResult.Stub.class);
            result.setAccessible(true);
            VideoResult video = result.newInstance(s);
            file = null;
            for (CameraListener l : new ArrayList<>(listeners)) {
                l.onVideoTaken(video);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void destroy() {
    }
}

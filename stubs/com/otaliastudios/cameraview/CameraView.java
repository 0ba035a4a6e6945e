// Stand-in for CameraView (com.otaliastudios.cameraview): the camera is a device no machine here has.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The stand-in camera yields one frame over and over: the image file (PNG or JPEG) named by the
 * system property {@value #FRAME_PROPERTY}, as the face SDK's stand-in camera does. It opens after
 * a start-up time and offers one video size, the frame's. takeVideo writes the frames, at the rate
 * the video bit rate allows (at most 30 a second), into an MP4 file (PNG or JPEG samples) until
 * stopVideo. With no readable frame, or no video size that the selector keeps, takeVideo reports
 * a camera error instead. Events come on the main thread.
 */
public class CameraView extends FrameLayout {
    private static final String FRAME_PROPERTY = "face.camera.image";
    private static final long START_MS = 300L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final ImageView preview;
    private int videoBitRate;
    private SizeSelector videoSize;
    private byte[] frame;
    private Size frameSize;
    private boolean opened;
    private File file;
    private RandomAccessFile out;
    private long dataStart;
    private int frames;
    private int fps;
    private final Runnable record = new Runnable() {
        @Override
        public void run() {
            try {
                out.write(frame);
                frames++;
                handler.postDelayed(this, 1000L / fps);
            } catch (IOException e) {
                fail("video not written", e);
            }
        }
    };

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(-1, -1));
    }

    /** The app passes null: no lifecycle opens or closes the camera, the caller does (open, close, destroy). */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int bitsPerSecond) {
        videoBitRate = bitsPerSecond;
    }

    public void setVideoSize(SizeSelector selector) {
        videoSize = selector;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void open() {
        handler.postDelayed(() -> {
            frame = null;
            frameSize = null;
            String path = System.getProperty(FRAME_PROPERTY);
            try {
                byte[] data = path == null ? null : Files.readAllBytes(new File(path).toPath());
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                if (data != null && format(data) != null) {
                    BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
                    frame = bounds.outWidth > 0 ? data : null;
                    frameSize = new Size(bounds.outWidth, bounds.outHeight);
                    preview.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            } catch (IOException ignored) {
                // no frame
            }
            opened = true;
            each(l -> l.onCameraOpened(new CameraOptions()));
        }, START_MS);
    }

    public void takeVideo(File file) {
        if (!opened || out != null) {
            return;
        }
        if (frame == null) {
            fail("the camera yields no frame", null);
            return;
        }
        List<Size> sizes = Collections.singletonList(frameSize);
        if (videoSize != null && videoSize.select(sizes).isEmpty()) {
            fail("no video size " + frameSize + " kept by the selector", null);
            return;
        }
        try {
            this.file = file;
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(box("ftyp", ascii("isom"), ints(512), ascii("isomiso2mp41")));
            dataStart = out.getFilePointer();
            out.write(ints(0));
            out.write(ascii("mdat"));
            frames = 0;
            // CameraView hands the bit rate to its video encoder, but here it only sets the frame
            // rate, from bit rate ÷ 8 ÷ frame bytes, kept within 1 to 30. For example, 1,000,000
            // bits per second with a 50,000-byte frame gives 125,000 / 50,000 = 2 frames a second
            // (integer division). A bit rate of 0 or less gives 30.
            fps = videoBitRate <= 0 ? 30 : Math.max(1, Math.min(30, videoBitRate / 8 / frame.length));
            record.run();
        } catch (IOException e) {
            fail("video not written", e);
        }
    }

    public void stopVideo() {
        if (out == null) {
            return;
        }
        handler.removeCallbacks(record);
        try {
            long end = out.getFilePointer();
            out.seek(dataStart);
            out.write(ints((int) (end - dataStart)));
            out.seek(end);
            out.write(moov((int) dataStart + 8));
            out.close();
            out = null;
            VideoResult result = new VideoResult(file);
            handler.post(() -> each(l -> l.onVideoTaken(result)));
        } catch (IOException e) {
            fail("video not written", e);
        }
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        opened = false;
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // the file is left as it was
            }
            out = null;
        }
    }

    public void destroy() {
        close();
        listeners.clear();
    }

    private void fail(String message, Throwable cause) {
        close();
        CameraException error = new CameraException(message, cause);
        handler.post(() -> each(l -> l.onCameraError(error)));
    }

    private void each(Consumer<CameraListener> event) {
        for (CameraListener l : new ArrayList<>(listeners)) {
            event.accept(l);
        }
    }

    /** The sample format of a frame file: "png " or "jpeg"; null for anything else. */
    private static String format(byte[] data) {
        if (data.length > 8 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "png ";
        }
        return data.length > 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8 ? "jpeg" : null;
    }

    /** The movie header: one video track of the frames, each in the mdat at offset on, 1/fps s long. */
    private byte[] moov(int offset) {
        int ms = frames * 1000 / fps;
        int w = frameSize.getWidth();
        int h = frameSize.getHeight();
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] entry = box(format(frame), new byte[6], shorts(1, 0, 0), new byte[12], shorts(w, h),
                ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(24, -1));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, frames, 1)),
                box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(0, frame.length, frames)),
                box("stco", ints(0, 1, offset)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)),
                box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, fps, frames), shorts(0x55c4, 0)),
                box("hdlr", ints(0, 0), ascii("vide"), new byte[12], ascii("VideoHandler\0")), minf);
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, ms, 0, 0, 0, 0), matrix, ints(w << 16, h << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), shorts(0x100, 0), new byte[8], matrix,
                new byte[24], ints(2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] p : parts) {
            size += p.length;
        }
        ByteBuffer b = ByteBuffer.allocate(size).putInt(size).put(ascii(type));
        for (byte[] p : parts) {
            b.put(p);
        }
        return b.array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 2);
        for (int v : values) {
            b.putShort((short) v);
        }
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}

/*
 * Chooses which Base64 face image to upload by counting faces with a MediaPipe face detector and,
 * when exactly one face is found, cropping a portrait-shaped region around it. getBestImage hands
 * the chosen image to findFaceNum. findFaceNum decodes it through base64ToBitmap, runs the shared
 * detector and leaves any crop in the static oneFaceBitmap. getBestImage then re-encodes that crop
 * with bitmap2Base64. The detector and the crop are static and shared by all calls, which is why
 * getBestImage clears the crop before detecting.
 */
package com.baidu.idl.face.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.Log;

import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FaceNumUtils {

    /**
     * Holds the latest single-face crop made by findFaceNum; getBestImage resets it before
     * detection, so it reads only the crop from its own call.
     */
    private static Bitmap oneFaceBitmap;

    /**
     * Created on the first findFaceNum call and reused afterwards; set up again there whenever it
     * reports itself closed.
     */
    private static FaceDetectorHelper faceDetectorHelper;

    /**
     * 若允许上传的最后一张图片中有多张人脸则返回该图片，
     * 否则返回裁剪出的单人脸图片（如有），再否则返回该图片
     *
     * @param images   未使用
     * @param allowBuf 允许上传的
     */
    public static String getBestImage(HashMap<String, ImageInfo> images,
                                      HashMap<String, ImageInfo> allowBuf, Context context) {
        // Stays null when allowBuf is null or empty, and that null is then returned.
        String image = null;
        // A crop left from an earlier call must not stand in for this image.
        oneFaceBitmap = null;

        // 取允许上传图片中的最后一张
        if (allowBuf != null && allowBuf.size() > 0) {
            // Which entry is last follows the HashMap's iteration order, not the order of
            // insertion.
            List<Map.Entry<String, ImageInfo>> list =
                    new ArrayList<Map.Entry<String, ImageInfo>>(allowBuf.entrySet());
            image = list.get(list.size() - 1).getValue().getBase64();
            // With two or more faces, the whole image is returned uncropped.
            if (findFaceNum(image, context) > 1) {
                return image;
            }
        }

        // oneFaceBitmap is set only by this call's findFaceNum, when the image holds one face.
        if (oneFaceBitmap != null) {
            return bitmap2Base64(oneFaceBitmap);
        }

        return image;
    }


    public static Bitmap base64ToBitmap(String base64String) {
        byte[] decode = Base64Utils.decode(base64String, 2);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    public static String bitmap2Base64(Bitmap bitmap) {
        Objects.requireNonNull(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so re-encoding the crop loses as little detail
        // as JPEG allows.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return Base64Utils.encodeToString(byteArray, 0);
    }


    public static int findFaceNum(String base64Str, Context context) {
        // This default of 1 is kept when detectImage returns no bundle.
        int faceCount = 1;
        if (faceDetectorHelper == null) {
            // The listener callbacks do nothing; results are taken from the return value of
            // detectImage instead.
            faceDetectorHelper = new FaceDetectorHelper(0.3f,0, RunningMode.IMAGE,context,new FaceDetectorHelper.DetectorListener() {
                @Override
                public void onError(String error, int errorCode) {

                }
                @Override
                public void onResults(FaceDetectorHelper.ResultBundle resultBundle) {

                }
            });
        }

        if (faceDetectorHelper.isClosed()) {
            faceDetectorHelper.setupFaceDetector();
        }
        Bitmap bitmap = base64ToBitmap(base64Str);

        FaceDetectorHelper.ResultBundle resultBundle = faceDetectorHelper.detectImage(bitmap);

        if (resultBundle != null) {
            // Only the first result is read. Its number of detections is the face count, so an
            // image with no faces gives 0 and skips cropping.
            faceCount = resultBundle.getResults().get(0).detections().size();
        }

        if (faceCount == 1) {
            try {
                Detection detection = resultBundle.getResults().get(0).detections().get(0);

                RectF faceRect = detection.boundingBox();

                // The crop is 1.65 times the box height, with width three quarters of that height;
                // a box 200 high gives a crop 330 high and 247 wide.
                int faceRectHeight = (int) (faceRect.height() * 1.65);
                int faceRectWidth = (int) (faceRectHeight * 0.75);
                // startY is taken as 0.75 of the box top. For example, a top of 100 gives 75.
                int startY = (int) (faceRect.top * 0.75);
                // startX centres the crop on the box. For example, left 50 and width 150 give 1.
                int startX = (int) (faceRect.left - (faceRectWidth - faceRect.width()) / 2);
                if (startX < 0) {
                    startX = 0;
                }
                if (startY < 0) {
                    startY = 0;
                }
                // Only the size is clamped. If offset plus size passes an edge, createBitmap
                // throws, the error is logged and no crop is made.
                if (faceRectWidth > bitmap.getWidth()) {
                    faceRectWidth = bitmap.getWidth();
                }
                if (faceRectHeight > bitmap.getHeight()) {
                    faceRectHeight = bitmap.getHeight();
                }
                oneFaceBitmap = Bitmap.createBitmap(bitmap, startX, startY, faceRectWidth, faceRectHeight);

            } catch (Exception e) {
                // A failed crop leaves oneFaceBitmap null, so getBestImage falls back to the full
                // image.
                Log.e("test", "裁剪人脸异常：" + e.getMessage());
            }
        }
        Log.e("test", "检测人脸个数：" + faceCount);
        return faceCount;
    }
}

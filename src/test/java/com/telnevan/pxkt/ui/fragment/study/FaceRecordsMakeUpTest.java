/*
 * Plays "合理用药" until the chapter ends short of photos and the face-records screen opens, then
 * makes up one photo and one video from the first record row. The photo path checks that the face
 * screen is launched in face-login mode, supplies a PNG as the base64 result and returns to the
 * host, expecting one photo taken. The video path points the camera stub at an image via a system
 * property and starts recording offline, so fetching the upload keys fails. Back online, the retry
 * lets the video count reach 1.
 */
package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.hxdd_player.activity.PlayerActivity;
import com.telnevan.face.FaceComparedActivity;
import com.telnevan.face.FaceConfigBean;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.course.FaceRecordsFragment;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J34: a chapter ends short of photos, so its face records open; a learnt chapter offers a make-up photo (face
 * screen in face-login mode → HebeiSuppleFaceCheck) and a make-up video (record → OSS → save); the counts rise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FaceRecordsMakeUpTest {

    @After
    public void noCamera() {
        // The property is JVM-wide, so clearing it after each test keeps the stub camera image
        // from reaching other tests.
        System.clearProperty("face.camera.image");
    }

    static View firstRow(Fragment records) {
        RecyclerView list = records.requireView().findViewById(R.id.recyclerView);
        // Child 0 is the header; getChildAt only sees laid-out rows.
        return list.getChildAt(1); // after the header
    }

    @Test
    public void makeUpPhotoAndVideo() {
        FragmentActivity activity = TestApp.start();
        StartStudyTest.study(StartStudyTest.myCourses(activity), "合理用药");
        TestApp.clickText(activity, "同意并继续");
        TestApp.started(PlayerActivity.class);
        StartApp.run(13000);
        assertEquals(2, PlaybackFaceChecksTest.facesPassed());
        Fragment records = TestApp.current(activity);
        assertTrue(records instanceof FaceRecordsFragment);
        String rows = StartApp.texts(records.requireView()).toString();
        // "4次/0次" means four photos needed and none taken; the other text tells that one more
        // minute of video is still needed.
        assertTrue(rows, rows.contains("需拍/已拍：4次/0次, 需要补拍、补录, 抗菌药物, 需录/已录：1次/0次") && rows.contains("请先完成视频学习，还需学习1分钟"));

        TestApp.click(firstRow(records).findViewById(R.id.btn_face));
        assertTrue(((FaceConfigBean) TestApp.startedIntent(FaceComparedActivity.class).getSerializableExtra("data")).getFaceLogin());
        // A blank 64×64 bitmap, PNG-encoded and base64'd without line breaks, becomes the face
        // result the module reports.
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.PNG, 100, png);
        FaceUtils.Companion.setBase64Str(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        TestApp.coveredAndBack(activity);
        // Once the host is covered and shown again, the row must show one photo taken.
        assertTrue(StartApp.until(() -> StartApp.texts(firstRow(records)).contains("需拍/已拍：4次/1次")));

        // The upload's keys can't be had while recording (no network): they are asked for again when the video is taken.
        System.setProperty("face.camera.image", "stubs/server/faces/130102199001011234.png");
        TestApp.offline();
        TestApp.click(firstRow(records).findViewById(R.id.btn_video));
        TestApp.clickText(activity, "开始录制");
        // The failed key fetch surfaces only as this toast, and recording goes on.
        assertTrue(StartApp.until(() -> "获取oss参数失败".equals(TestApp.lastToast())));
        TestApp.server();
        assertTrue(StartApp.until(() -> StartApp.texts(firstRow(records)).contains("需录/已录：1次/1次")));
        assertEquals("视频上传成功", TestApp.lastToast());
        // No "上传中" dialog may be left open after the save.
        assertFalse(TestApp.dialogs().toString().contains("上传中"));
    }
}

package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.edu.hxdd_player.activity.PlayerActivity;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.MainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Store;

/** J33: a chapter that asks for a face video: at 5 s the record prompt pauses the player, the camera records, the file goes to OSS, then SaveStuStudyVideoLog; the end check then finds the video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecordUploadTest {

    @After
    public void noCamera() {
        System.clearProperty("face.camera.image");
    }

    @Test
    public void recordUploadAndSave() {
        System.setProperty("face.camera.image", "stubs/server/faces/130102199001011234.png");
        FragmentActivity activity = TestApp.start();
        Fragment courses = StartStudyTest.myCourses(activity);
        StartStudyTest.study(courses, "院感防控要点");
        TestApp.clickText(activity, "同意并继续");
        PlayerActivity player = TestApp.started(PlayerActivity.class);
        StartApp.run(8000);
        assertTrue(StartApp.texts(player.getWindow().getDecorView()).contains("0:05 / 0:24"));
        // The upload's keys can't be had as recording starts (no network): they are asked for again when the video is taken.
        TestApp.offline();
        TestApp.clickText(player, "开始录制");
        assertTrue(StartApp.until(() -> "获取oss参数失败".equals(TestApp.lastToast())));
        TestApp.server();
        assertTrue(StartApp.until(() -> "视频上传成功".equals(TestApp.lastToast())));
        Store.User user = TestApp.server().store.findUser("130102199001011234");
        assertTrue(TestApp.server().store.state(user).get("faceChecks").toString()
                .contains("{\"type\":\"video\",\"catalogId\":\"cat005a\",\"productId\":\"c005\",\"videoTime\":\"0\"}"));

        StartApp.run(20000);
        assertFalse(player.isFinishing());
        assertTrue(TestApp.current(activity) instanceof MainFragment);
    }
}

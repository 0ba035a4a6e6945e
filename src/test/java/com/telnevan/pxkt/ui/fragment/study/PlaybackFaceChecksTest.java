package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.edu.hxdd_player.activity.PlayerActivity;
import com.telnevan.face.FaceTakePictureActivity;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.course.FaceRecordsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * J32: a 36 s chapter with trigger type 0 (a start point, two spread points: 3, 12, 24) takes a photo at each
 * point; 10 s after each, the server's photo count (one from before) must reach the point's place + 1, else the
 * photo is asked again (at 22 and 34); at the end the photos are short, so the player closes and the face
 * records open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlaybackFaceChecksTest {

    /** Face screens started since the last call; each is passed (as the face module reports a match) while its caller waits. */
    static int facesPassed() {
        int n = 0;
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(FaceTakePictureActivity.class.getName())) {
                n++;
                if (FaceUtils.Companion.getCallback() != null) {
                    FaceUtils.Companion.getCallback().success();
                }
            }
        }
        return n;
    }

    @Test
    public void photosAtTriggerPointsThenShortAtTheEnd() {
        FragmentActivity activity = TestApp.start();
        Fragment courses = StartStudyTest.myCourses(activity);
        StartStudyTest.study(courses, "健康中国战略解读");
        TestApp.clickText(activity, "同意并继续");
        assertEquals(1, facesPassed());
        StartApp.run(1000);
        PlayerActivity player = TestApp.started(PlayerActivity.class);
        // Through the 36 s, passing each face screen, until the end's count from the server closes the player (the records 500 ms later).
        int[] photos = {0};
        assertTrue(StartApp.until(() -> {
            photos[0] += facesPassed();
            return player.isFinishing();
        }));
        assertEquals(5, photos[0]);
        StartApp.run(1000);
        assertEquals("人脸拍照或视频不足，请补拍或补录！", TestApp.lastToast());
        assertTrue(TestApp.current(activity) instanceof FaceRecordsFragment);
    }
}

/*
 * Starts supervised study from the courses page. myCourses grants camera and microphone, logs in
 * and selects the Study tab's second page; study() finds a course row by name, taps its button and
 * waits for the privacy popup. The test checks the battery toast and settings intent, then the
 * face check, whose passing opens the player. A second course opens a WebFragment with its MOOC
 * URL and face data. Other test classes reuse myCourses and study.
 */
package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.hxdd_player.activity.PlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.telnevan.face.FaceConfigBean;
import com.telnevan.face.FaceTakePictureActivity;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.study.utils.FaceCheckCallback;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** J31: start supervised study: battery prompt, privacy popup, face check, then the player; a MOOC course opens the web page with its face data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartStudyTest {

    /** My courses (the Study tab's second page), logged in as the first seed user, with camera and microphone granted. */
    static Fragment myCourses(FragmentActivity activity) {
        // Granted up front so the study flow, which uses camera and microphone, finds them already
        // granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Fragment study = TestApp.loginToTab(activity, R.id.menu_study);
        ((TabLayout) study.requireView().findViewById(R.id.tabs)).getTabAt(1).select();
        StartApp.run(1500);
        // Index 1 of the child fragment manager's fragments is the courses page, present once the
        // tab has been selected and run.
        return study.getChildFragmentManager().getFragments().get(1);
    }

    /** Taps "开始学习" on the course row of this name (once the list is there) and waits for the privacy popup. */
    static void study(Fragment courses, String name) {
        RecyclerView list = courses.requireView().findViewById(R.id.recyclerView);
        // The list loads asynchronously; the result of until is ignored, so a course that never
        // appears ends at the AssertionError below.
        StartApp.until(() -> StartApp.texts(list).toString().contains(name));
        // Only laid-out children are searched, which is why the tests use the tall h2000dp screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (StartApp.texts(row).toString().contains(name)) {
                TestApp.click(row.findViewById(R.id.button));
                // The popup is looked for in the activity's decor view, not the fragment's view.
                StartApp.until(() -> TestApp.withText(courses.requireActivity().getWindow().getDecorView(), "同意并继续") != null);
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + StartApp.texts(list));
    }

    @Test
    public void privacyThenFaceThenPlayerOrMoocPage() {
        FragmentActivity activity = TestApp.start();
        Fragment courses = myCourses(activity);
        study(courses, "健康中国战略解读");
        assertEquals("为了学习计时更准确，请关闭手机的省电模式或后台限制", TestApp.lastToast());
        // Consuming the battery settings intent leaves the face screen next in the started queue.
        TestApp.startedIntent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        TestApp.clickText(activity, "同意并继续");
        // Agreeing to the popup registers a FaceCheckCallback, whose success() below lets the
        // player start.
        assertTrue(FaceUtils.Companion.getCallback() instanceof FaceCheckCallback);
        TestApp.startedIntent(FaceTakePictureActivity.class);
        FaceUtils.Companion.getCallback().success();
        StartApp.run(1000);
        PlayerActivity player = TestApp.started(PlayerActivity.class);
        assertTrue(StartApp.texts(player.getWindow().getDecorView()).contains("第二讲 重点任务"));
        // Finishing the player returns to the same courses fragment for the second course.
        player.finish();

        study(courses, "医患沟通技巧");
        TestApp.clickText(activity, "同意并继续");
        Fragment web = TestApp.current(activity);
        assertTrue(web instanceof WebFragment);
        assertEquals(TestApp.server().address() + "/mooc/bc002", web.requireArguments().getString("url"));
        // The MOOC page gets its face config through arguments, with trigger type "1".
        assertEquals("1", ((FaceConfigBean) web.requireArguments().getSerializable("faceData")).getTriggerType());
    }
}

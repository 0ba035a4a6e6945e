/*
 * Opens paper p002 with a face config that checks during the exam and at its end. The test
 * advances the main looper's clock by the interval and inspects each face screen the paper starts,
 * together with the check position in its config. Each result is reported back through FaceUtils'
 * callback, which lets the paper go on.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnevan.face.FaceConfigBean;
import com.telnevan.face.FaceTakePictureActivity;
import com.telnevan.kotlin.face.FaceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: face checks at the configured interval during the exam and once after submit, before the finished screen. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    /**
     * Consumes the next started activity, so each call accounts for one start. It asserts that
     * activity is the face capture screen and returns the position from the config passed as the
     * data extra.
     */
    private static String check(ExamPaperActivity paper) {
        Intent started = shadowOf(paper).getNextStartedActivity();
        assertEquals(FaceTakePictureActivity.class.getName(), started.getComponent().getClassName());
        return ((FaceConfigBean) started.getSerializableExtra("data")).getCurrentCheckPosition();
    }

    @Test
    public void facesAreCheckedDuringTheExamAndAfterSubmit() {
        FaceConfigBean face = new FaceConfigBean();
        face.setCheckInProcess(true);
        face.setCheckInEnd(true);
        face.setIntervalseconds(30);
        ExamPaperActivity paper = ExamSteps.takePaper("p002", face);
        // Thirty seconds of looper time is one interval, and the check during the exam carries
        // position 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("2", check(paper));
        // The face screen reports a match: the next check comes after another interval.
        FaceUtils.Companion.getCallback().success();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("2", check(paper));
        FaceUtils.Companion.getCallback().success();

        ExamSteps.submit(paper, "还有3道题目未作答", () -> shadowOf(paper).peekNextStartedActivity() != null);
        // The check after submit carries position 3, and only its success lets the finished screen
        // start.
        assertEquals("3", check(paper));
        FaceUtils.Companion.getCallback().success();
        assertEquals(ExamFinishedActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
    }
}

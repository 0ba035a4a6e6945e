/*
 * Checks where FaceToPlay places face-photo points and the record point, by building a
 * StudyVideoBean from a trigger type, start flag, interval and optional record position, running
 * createFaceTimeList on the shared INSTANCE and reading its lists back. Each points call
 * overwrites the singleton's state, so getFaceCheckList, getNeedFaceNumber and getRecordTime
 * describe only the most recent call, and each assertion on them must directly follow that call;
 * clear is expected to bring the photo count back to 0.
 */
package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;

import com.telnevan.face.FaceConfigBean;
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean;
import com.telnevan.pxkt.ui.fragment.study.bean.VideoRecordConfig;
import com.telnevan.pxkt.ui.fragment.study.utils.FaceToPlay;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo points and the record point of a chapter, by trigger type; an interval of 0 ends; a new video starts with no photos required. */
@RunWith(RobolectricTestRunner.class)
public class TriggerRulesTest {

    /**
     * Returns the photo points as strings of seconds; a null recordPosition leaves the bean with
     * no VideoRecordConfig at all.
     */
    static List<String> points(String trigger, boolean atStart, int interval, long duration, String recordPosition) {
        StudyVideoBean bean = new StudyVideoBean();
        FaceConfigBean face = new FaceConfigBean();
        face.setTriggerType(trigger);
        face.setCheckInVideoStart(atStart);
        face.setIntervalseconds(interval);
        bean.setFaceConfig(face);
        if (recordPosition != null) {
            VideoRecordConfig record = new VideoRecordConfig();
            record.setRecordPosition(recordPosition);
            bean.setVideoRecordConfig(record);
        }
        FaceToPlay.INSTANCE.createFaceTimeList(bean, duration, "cat-" + trigger + interval + duration + recordPosition);
        return FaceToPlay.INSTANCE.getFaceTimeList();
    }

    @Test
    public void pointsByTriggerType() {
        assertEquals(Arrays.asList("3", "12", "24"), points("0", true, 2, 36, null));
        // Reads the state left by the call above: each check point here is 10 s after its photo
        // point (3 to 13, 12 to 22, 24 to 34).
        assertEquals(Arrays.asList("13", "22", "34"), FaceToPlay.INSTANCE.getFaceCheckList());
        assertEquals(Arrays.asList("10", "20"), points("0", false, 2, 30, null));
        assertEquals(Arrays.asList("3", "10", "20"), points("1", false, 10, 30, null));
        assertEquals(Arrays.asList("3", "7", "15", "27"), points("2", false, 4, 36, null));
        // The 4 is the size of the list from the trigger "2" call just before it, so no other
        // points call may come in between.
        assertEquals(4, FaceToPlay.INSTANCE.getNeedFaceNumber());
        assertEquals(Arrays.asList("3"), points("1", false, 0, 30, null));
        assertEquals(Arrays.asList("3"), points("2", false, 0, 30, null));
        // The record point: duration / recordPosition, 20 s later when it meets a photo point, or 0 (start).
        points("1", false, 10, 40, "2");
        // 40 / 2 = 20 is a photo point, so the record point moves 20 s later, to 40.
        assertEquals(40, FaceToPlay.INSTANCE.getRecordTime());
        points("1", false, 10, 40, "4");
        // 40 / 4 = 10 is also a photo point, so it moves to 30.
        assertEquals(10 + 20, FaceToPlay.INSTANCE.getRecordTime());
        points("1", false, 10, 40, "0");
        assertEquals(0, FaceToPlay.INSTANCE.getRecordTime());
        FaceToPlay.INSTANCE.clear();
        assertEquals(0, FaceToPlay.INSTANCE.getNeedFaceNumber());
    }
}

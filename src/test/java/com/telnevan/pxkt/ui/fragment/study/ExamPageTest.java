package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevan.face.FaceTakePictureActivity;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.oldexam.activity.ExamEBaseActivity;
import com.telnevan.oldexam.activity.ExamPaperActivity;
import com.telnevan.oldexam.activity.ExamResultActivity;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** J35: the exam page of a class course: records, start (face check → paper), the list refreshed when the paper returns, continue, view result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamPageTest {

    static String records(Fragment exam) {
        return StartApp.texts(exam.requireView().findViewById(R.id.recyclerView)).toString();
    }

    static Intent passFaceThen(Class<?> paper) {
        TestApp.startedIntent(FaceTakePictureActivity.class);
        FaceUtils.Companion.getCallback().success();
        StartApp.run(1500);
        return TestApp.startedIntent(paper);
    }

    @Test
    public void recordsStartRefreshContinueResult() {
        FragmentActivity activity = TestApp.start();
        Fragment classes = TestApp.loginToTab(activity, R.id.menu_study).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = classes.requireView().findViewById(R.id.recyclerView);
        TestApp.click(list.getChildAt(0).findViewById(R.id.button));
        list = TestApp.current(activity).requireView().findViewById(R.id.recyclerView);
        TestApp.click(list.getChildAt(0).findViewById(R.id.button_exam));
        Fragment exam = TestApp.current(activity);
        assertTrue(exam instanceof ExamFragment);
        assertTrue(StartApp.texts(exam.requireView()).contains("健康中国战略解读 结业考试"));
        String rows = records(exam);
        assertTrue(rows, rows.indexOf("52.5分") < rows.indexOf("第2次考试") && rows.indexOf("第2次考试") < rows.indexOf("86.0分")
                && rows.indexOf("86.0分") < rows.indexOf("第1次考试"));

        TestApp.click(exam.requireView().findViewById(R.id.button));
        Intent paper = passFaceThen(ExamPaperActivity.class);
        String url = paper.getStringExtra("url");
        assertTrue(url, url.startsWith(TestApp.server().address() + "/exam/paper/ue"));
        assertEquals("健康中国战略解读 结业考试", paper.getStringExtra("examName"));
        assertNotNull(paper.getSerializableExtra("faceConfigBean"));
        Shadows.shadowOf(activity).receiveResult(paper, ExamEBaseActivity.RESULT_CODE_REFRESH_EXAM, null);
        StartApp.run(2000);
        rows = records(exam);
        assertTrue(rows, rows.contains("第3次考试") && rows.indexOf("第3次考试") < rows.indexOf("52.5分"));

        list = exam.requireView().findViewById(R.id.recyclerView);
        TestApp.click(list.getChildAt(0).findViewById(R.id.btn_continue));
        assertEquals(url, passFaceThen(ExamPaperActivity.class).getStringExtra("url"));
        TestApp.click(list.getChildAt(1).findViewById(R.id.btn_look));
        assertEquals(TestApp.server().address() + "/exam/result/ue102", TestApp.startedIntent(ExamResultActivity.class).getStringExtra("url"));
    }
}

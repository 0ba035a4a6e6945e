/*
 * Follows one exam of a class course from the study tab: the first class, then the exam of its
 * first course, whose list holds two earlier attempts. Starting passes the face check through
 * FaceUtils' callback, opens the paper via ExamSteps, and saves two answers through the JS bridge.
 * The paper is then left and its result code handed to the host, which adds attempt 3. Continuing
 * reopens the same URL with the saved answer, adds one, submits and reads 6 points; a refresh
 * result reloads the list, and "查看" loads the marked paper.
 */
package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevan.face.FaceTakePictureActivity;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.oldexam.activity.ExamEBaseActivity;
import com.telnevan.oldexam.activity.ExamFinishedActivity;
import com.telnevan.oldexam.activity.ExamPaperActivity;
import com.telnevan.oldexam.activity.ExamResultActivity;
import com.telnevan.oldexam.activity.ExamSteps;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** J35: the exam page of a class course: records, start (face check → the loaded paper), the list refreshed when the paper returns, continue and submit, view the marked paper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamPageTest {

    /**
     * The texts of the list are rendered by the list's toString, so entries are joined by ", " and
     * end with "]", which the regexes below rely on.
     */
    static String records(Fragment exam) {
        return StartApp.texts(exam.requireView().findViewById(R.id.recyclerView)).toString();
    }

    /** Passes the face check the page started; returns the screen the page asks for next once it is asked for. */
    static Intent passFaceThen(Class<?> paper) {
        // Takes the face screen's intent from the started queue, then success() on the callback
        // the page registered lets the page go on.
        TestApp.startedIntent(FaceTakePictureActivity.class);
        FaceUtils.Companion.getCallback().success();
        // The paper's intent is only peeked so that startedIntent(paper) can take it afterwards.
        StartApp.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestApp.startedIntent(paper);
    }

    @Test
    public void recordsStartContinueSubmitAndResult() {
        FragmentActivity activity = TestApp.start();
        // The first child fragment of the study tab is the classes list.
        Fragment classes = TestApp.loginToTab(activity, R.id.menu_study).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = classes.requireView().findViewById(R.id.recyclerView);
        TestApp.click(list.getChildAt(0).findViewById(R.id.button));
        list = TestApp.current(activity).requireView().findViewById(R.id.recyclerView);
        TestApp.click(list.getChildAt(0).findViewById(R.id.button_exam));
        Fragment exam = TestApp.current(activity);
        assertTrue(exam instanceof ExamFragment);
        assertTrue(StartApp.texts(exam.requireView()).contains("健康中国战略解读 结业考试"));
        StartApp.until(() -> records(exam).contains("第1次考试"));
        String rows = records(exam);
        // Records are newest first: attempt 2 with 2 points comes before attempt 1 with 10.
        assertTrue(rows, rows.matches(".* 2分, .*第2次考试, .* 10分, .*第1次考试]"));

        // 开始考试: the face check, then the paper of a new attempt; one answer saved, then the paper left.
        TestApp.click(exam.requireView().findViewById(R.id.button));
        Intent start = passFaceThen(ExamPaperActivity.class);
        assertEquals("健康中国战略解读 结业考试", start.getStringExtra("examName"));
        assertNotNull(start.getSerializableExtra("faceConfigBean"));
        ExamPaperActivity paper = ExamSteps.load(ExamSteps.open(start));
        ExamPaperActivity js = ExamSteps.bridge(paper);
        String ue = js.getUserExamId();
        js.SaveItem("101", "9101", "A");
        js.SaveItem("102", "9102", "B");
        // Waits until the server holds answer 101 for this attempt's id, so the answer is stored
        // before the paper is left.
        StartApp.until(() -> ExamSteps.attempt(ue).getAsJsonObject("answers").has("101"));
        paper.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The host only learns of the paper's end when the test delivers the paper's result code
        // for the starting intent.
        Shadows.shadowOf(activity).receiveResult(start, Shadows.shadowOf(paper).getResultCode(), null);
        StartApp.until(() -> records(exam).contains("第3次考试"));
        rows = records(exam);
        assertTrue(rows, rows.matches(".*第3次考试, .* 2分, .*第2次考试, .*"));

        // 继续考试: the same attempt with its answer, one more answered, submitted.
        View row = ((RecyclerView) exam.requireView().findViewById(R.id.recyclerView)).getChildAt(0);
        // An unfinished attempt can be continued but not viewed.
        assertTrue(row.findViewById(R.id.btn_continue).isEnabled() && !row.findViewById(R.id.btn_look).isEnabled());
        TestApp.click(row.findViewById(R.id.btn_continue));
        Intent again = passFaceThen(ExamPaperActivity.class);
        // The same URL means the same attempt, which is why answer 101 is read back below.
        assertEquals(start.getStringExtra("url"), again.getStringExtra("url"));
        paper = ExamSteps.load(ExamSteps.open(again));
        js = ExamSteps.bridge(paper);
        assertTrue(js.getUserAnswer("101").contains("\"answer\":\"A\""));
        js.SaveItem("201", "9201", "ABCD");
        // Submitting with unanswered questions shows a confirm dialog whose text names 4 left;
        // ExamSteps confirms it and waits for the finished screen.
        ExamFinishedActivity finished = ExamSteps.submit(paper, "还有4道题目未作答，继续提交？", ExamFinishedActivity.class);
        TextView score = finished.findViewById(com.telnevan.oldexam.R.id.tv_exam_finished);
        StartApp.until(() -> score.length() > 0);
        assertEquals("6", score.getText().toString());
        // The refresh result code is delivered directly, telling the exam page to reload its
        // records.
        Shadows.shadowOf(activity).receiveResult(again, ExamEBaseActivity.RESULT_CODE_REFRESH_EXAM, null);
        StartApp.until(() -> records(exam).contains("6分"));

        // 查看: the marked paper of that attempt.
        row = ((RecyclerView) exam.requireView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(StartApp.texts(row).toString(), StartApp.texts(row).contains("6分") && row.findViewById(R.id.btn_look).isEnabled());
        TestApp.click(row.findViewById(R.id.btn_look));
        ExamResultActivity review = TestApp.started(ExamResultActivity.class);
        WebView page = TestApp.webView(review.getWindow().getDecorView());
        StartApp.until(() -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The marked paper is loaded as HTML data with a base URL, and it must contain the element
        // for question 101.
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("id=\"q_101\""));
        // The JS interface named "__ExamIns" is the result activity itself, so its answer lookup
        // can be called directly.
        ExamResultActivity marked = (ExamResultActivity) Shadows.shadowOf(page).getJavascriptInterface("__ExamIns");
        assertTrue(marked.getUserAnswer("101").contains("\"right\":\"true\""));
    }
}

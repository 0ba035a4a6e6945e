/*
 * Steps to the second question and opens the feedback screen from the paper. It picks a category,
 * types a remark and fails once with the network cut. It then submits again and reads the record
 * the exam server stored.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnevan.oldexam.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J44: from the paper's feedback icon, a category and a text for the question on screen reach the exam server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void reportsTheQuestionOnScreen() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamSteps.tap(paper.imgContentNext);
        ExamSteps.tap(paper.findViewById(R.id.iv_feedback));
        FeedBackActivity feedback = ExamSteps.next(paper, FeedBackActivity.class);

        ((Spinner) feedback.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) feedback.findViewById(R.id.editText)).setText("选项B表述不清");
        StartApp.run(500);
        // The counter shows the typed length over a limit of 100, and 选项B表述不清 is seven characters.
        assertEquals("7/100", ((TextView) feedback.findViewById(R.id.tv_count)).getText().toString());
        // A failed try, then the same text once more.
        ExamSteps.network(false);
        ExamSteps.tap(feedback.findViewById(R.id.button_submit));
        // The IOException thrown by the network switch reaches the user as its message in a toast.
        ExamSteps.waitFor(() -> "network is down".equals(TestApp.lastToast()));
        ExamSteps.network(true);
        ExamSteps.tap(feedback.findViewById(R.id.button_submit));
        ExamSteps.waitFor(feedback::isFinishing);
        assertEquals("提交成功", TestApp.lastToast());
        assertTrue(feedback.isFinishing());
        // The record names the question on screen, 102 after one step forward. Its remark is the
        // category at spinner index 1, a colon, then the typed text.
        JsonObject sent = ExamSteps.server().store.state(ExamSteps.user()).getAsJsonArray("examFeedback").get(0).getAsJsonObject();
        assertEquals("102", sent.get("questionId").getAsString());
        assertEquals("答案有误:选项B表述不清", sent.get("remark").getAsString());
    }
}

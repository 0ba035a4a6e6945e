/*
 * Checks the submit path of ExamPaperActivity. A hand submit goes through a confirm whose text
 * counts unanswered questions out of p001's six. The client-judged score is stored on the attempt
 * and shown by ExamFinishedActivity. Other tests cover a stored answer to a question not on the
 * paper, a time-out after sixty minutes of looper time, and a server refusing an attempt already
 * handed in. ExamSteps.submit either waits for a given activity or for a condition.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnevan.oldexam.R;
import com.telnevan.pxkt.TestApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: submit by hand (the confirm counts unanswered questions) or at time-out; the finished screen shows the score. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    @Test
    public void submitShowsTheClientJudgedScore() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        js.SaveItem("101", "9101", "A");
        js.SaveItem("102", "9102", "C");
        js.SaveItem("201", "9201", "DCBA");
        // Waits until the last saved answer reaches the stored attempt, so the submit sees all
        // three.
        ExamSteps.waitFor(() -> ExamSteps.attempt(js.getUserExamId()).getAsJsonObject("answers").has("102"));
        ExamFinishedActivity finished = ExamSteps.submit(paper, "还有3道题目未作答，继续提交？", ExamFinishedActivity.class);
        JsonObject attempt = ExamSteps.attempt(js.getUserExamId());
        // 101 alone scores 2 (next test) and 102's C is judged wrong in ReviewTest, so 201's DCBA
        // supplies the other 4.
        assertEquals(6, attempt.get("score").getAsInt());
        TextView score = finished.findViewById(R.id.tv_exam_finished);
        // The score text is filled in later, so the test waits for it to be non-empty.
        ExamSteps.waitFor(() -> score.length() > 0);
        assertEquals("6", score.getText().toString());
        assertEquals(View.VISIBLE, finished.findViewById(R.id.bn_view_result).getVisibility());
        ExamSteps.tap(finished.findViewById(R.id.bn_exam_back));
        assertTrue(finished.isFinishing());
    }

    @Test
    public void storedAnswerOffTheAnswerListScoresNothing() {
        ExamPaperActivity paper = ExamSteps.openPaper("p001");
        // 999 is not on the paper. The confirm still counts both stored answers (six minus two
        // leaves four), but only 101's 2 points are scored.
        ExamSteps.stored("999", "C");
        ExamSteps.stored("101", "A");
        ExamSteps.load(paper);
        ExamSteps.submit(paper, "还有4道题目未作答", ExamFinishedActivity.class);
        assertEquals(2, ExamSteps.attempt(ExamSteps.bridge(paper).getUserExamId()).get("score").getAsInt());
    }

    @Test
    public void timeUpSubmitsTheLastAnswer() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        js.SaveItem("101", "9101", "A");
        // Moves the main looper's clock on sixty minutes so the countdown runs out and the
        // auto-submit starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertEquals("考试时间已到，将自动提交试卷", TestApp.lastToast());
        ExamSteps.waitFor(() -> shadowOf(paper).peekNextStartedActivity() != null);
        JsonObject attempt = ExamSteps.attempt(js.getUserExamId());
        assertTrue(attempt.get("submitted").getAsBoolean());
        assertEquals("A", attempt.getAsJsonObject("answers").getAsJsonObject("101").get("answer").getAsString());
        assertEquals(ExamFinishedActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitRefusedByTheServerSaysSo() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        // Handed in meanwhile from another device.
        ExamSteps.attempt(ExamSteps.bridge(paper).getUserExamId()).addProperty("submitted", true);
        // The dialog text says the answered questions stay stored on the client, and no next
        // screen is started.
        ExamSteps.submit(paper, "还有6道题目未作答", () -> TestApp.dialogs().toString().contains("已答题目的答案暂存在客户端中"));
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("已答题目的答案暂存在客户端中"));
        assertNull(shadowOf(paper).getNextStartedActivity());
    }
}

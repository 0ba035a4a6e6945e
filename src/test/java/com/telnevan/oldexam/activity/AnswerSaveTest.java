/*
 * Calls SaveItem on the paper's JavaScript bridge directly, then reads what the exam server stored
 * for the attempt. The tests check when an answer is sent, how its text is cleaned, and where it
 * goes when the network is cut or the form is altered on the way. Each test opens paper p001
 * through ExamSteps, whose interceptor switches the network off or on and changes answers when
 * tampering is on.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telnevan.oldexam.bean.ExamResultDetail;
import com.telnevan.oldexam.dao.ExamResultDetailDaoImpl;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: the page's script saves each answer through the bridge; online to the exam server, offline to SQLite, synced on submit. */
@RunWith(RobolectricTestRunner.class)
public class AnswerSaveTest {

    /**
     * Returns the answer text the exam server holds for one question of the attempt, or null when
     * that question has none yet. It reads the server's records, not the app's.
     */
    private static String saved(String userExamId, String questionId) {
        JsonObject a = ExamSteps.attempt(userExamId).getAsJsonObject("answers").getAsJsonObject(questionId);
        return a == null ? null : a.get("answer").getAsString();
    }

    /**
     * Each SaveItem sends the answer saved before it. After 101 and 301 are answered, only 101 is
     * on the server; 301 arrives once 102 is answered.
     */
    @Test
    public void answerIsSavedWhenTheNextQuestionIsAnswered() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        String ue = js.getUserExamId();
        js.SaveItem("101", "9101", "A");
        // The raw text "<79>&" becomes 《79》: the angle brackets turn into full-width marks, the
        // ampersand is dropped, and a toast reports the replacement.
        js.SaveItem("301", "9301", "<79>&");
        ExamSteps.waitFor(() -> saved(ue, "101") != null);
        assertEquals("A", saved(ue, "101"));
        assertEquals("特殊字符暂时不支持，已替换", TestApp.lastToast());
        js.SaveItem("102", "9102", "B");
        ExamSteps.waitFor(() -> saved(ue, "301") != null);
        assertEquals("《79》", saved(ue, "301"));
        // 102 was answered last, so no later save has pushed it out yet.
        assertNull(saved(ue, "102"));
    }

    @Test
    public void offlineAnswersStayOnTheDeviceUntilSubmit() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        String ue = js.getUserExamId();
        js.SaveItem("101", "9101", "A");
        // From here every OkGo request throws an IOException, so saving 102 cannot push 101, and
        // the offline-mode dialog appears.
        ExamSteps.network(false);
        js.SaveItem("102", "9102", "B");
        ExamSteps.waitFor(() -> TestApp.dialogs().toString().contains("您是否进入离线考试模式"));
        // Its labels: 确定 goes offline, 重试 saves again.
        String offline = TestApp.dialogs().stream().filter(d -> d.contains("离线考试模式")).findFirst().get();
        assertTrue(offline, offline.contains("确定 | 重试"));
        ExamSteps.answer("您是否进入离线考试模式", true);
        js.SaveItem("201", "9201", "ABCD");
        StartApp.run(1000);
        List<ExamResultDetail> rows = new ExamResultDetailDaoImpl(paper).listAnswerByUserExamId(ue, false);
        // Two rows sit in the local table for this attempt, and 101 is still missing from the
        // server.
        assertEquals(2, rows.size());
        assertNull(saved(ue, "101"));

        ExamSteps.network(true);
        // With the network back, submitting sends all three answers held on the device. The
        // confirm text counts three unanswered questions. Afterwards no local row remains for the
        // attempt, even when listing with null.
        ExamSteps.submit(paper, "还有3道题目未作答，继续提交？", ExamFinishedActivity.class);
        assertEquals("A", saved(ue, "101"));
        assertEquals("B", saved(ue, "102"));
        assertEquals("ABCD", saved(ue, "201"));
        assertTrue(new ExamResultDetailDaoImpl(paper).listAnswerByUserExamId(ue, null).isEmpty());
        assertTrue(ExamSteps.attempt(ue).get("submitted").getAsBoolean());
    }

    @Test
    public void answerChangedOnTheWayIsRefusedAndKeptOnTheDevice() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        String ue = js.getUserExamId();
        js.SaveItem("101", "9101", "A");
        // Tampering appends X to each answer field of a form post, so the server's signature check
        // refuses the push of 101. The answer then stays on the device.
        ExamSteps.tamper();
        js.SaveItem("102", "9102", "B");
        ExamSteps.waitFor(() -> TestApp.dialogs().toString().contains("签名校验失败"));
        assertNull(saved(ue, "101"));
        assertEquals("A", new ExamResultDetailDaoImpl(paper).listAnswerByUserExamId(ue, false).get(0).getAnswer());
        ExamSteps.network(true);
        // network(true) also turns tampering off, so confirming the dialog resends the stored
        // answer, the server accepts it, and the dialog is gone.
        ExamSteps.answer("签名校验失败", true);
        ExamSteps.waitFor(() -> saved(ue, "101") != null);
        assertEquals("A", saved(ue, "101"));
        assertFalse(TestApp.dialogs().toString().contains("签名校验失败"));
    }
}

/*
 * Submits a p001 attempt with two answers, opens the marked paper from the finished screen, and
 * checks it through ExamResultActivity's JavaScript interface. It checks the right/wrong flags,
 * the correct answer, a grid cell's background, and adding to the error book in both the server
 * state and the page. The second test gives /qidList a record without questId and expects the
 * paper still to load. find walks a view tree depth first to reach the question grid inside the
 * dialog.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telnevan.oldexam.R;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J43: the marked paper from the finished screen: my answers marked, the right answers, the grid, the error book. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void reviewShowsMarkedAnswersAndAddsToErrorBook() {
        ExamPaperActivity paper = ExamSteps.takePaper("p001");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        js.SaveItem("101", "9101", "A");
        js.SaveItem("102", "9102", "C");
        // p001 has six questions, as SubmitTest's "6 unanswered" confirm shows, so two answers
        // leave four in the confirm text.
        ExamFinishedActivity finished = ExamSteps.submit(paper, "还有4道题目未作答", ExamFinishedActivity.class);
        ExamSteps.tap(finished.findViewById(R.id.bn_view_result));
        ExamResultActivity review = ExamSteps.next(finished, ExamResultActivity.class);
        // The page is read only after its HTML has gone in through loadDataWithBaseURL.
        ExamSteps.waitFor(() -> shadowOf(review.wv_examContent).getLastLoadDataWithBaseURL() != null);

        assertTrue(ExamSteps.page(review.wv_examContent).contains("id=\"q_101\""));
        // The interface registered as "__ExamIns" is the result activity itself, so it can be cast
        // and called like the page does.
        ExamResultActivity page = (ExamResultActivity) shadowOf(review.wv_examContent).getJavascriptInterface("__ExamIns");
        // 101 answered A is judged right, while 102 answered C is judged wrong and its right
        // answer is B.
        assertTrue(page.getUserAnswer("101").contains("\"right\":\"true\""));
        assertTrue(page.getUserAnswer("102").contains("\"right\":\"false\""));
        assertTrue(page.getQuestionAnswer("102").contains("\"answer\":\"B\""));

        // The grid: answered and unanswered cells of the single-choice group.
        ((Toolbar) review.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_nav, 0);
        // The grid lives in qDialog's window, not in the activity's layout.
        GridView grid = find(review.qDialog.getWindow().getDecorView());
        // Position 1 is the second cell, question 102, which was answered.
        TextView second = grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_question_item);
        assertEquals(R.drawable.exam_card_item_c, shadowOf(second.getBackground()).getCreatedFromResId());

        // The second argument is the JSON body sent for the question.
        page.addErrorBook("102", "{\"questionId\":\"102\"}");
        ExamSteps.waitFor(() -> "已加入错题本".equals(TestApp.lastToast()));
        assertTrue(page.isAddErrorBook("102"));
        // The server keeps the question id under "questId" in the user's errorBook array.
        assertEquals("102", ExamSteps.server().store.state(ExamSteps.user()).getAsJsonArray("errorBook")
                .get(0).getAsJsonObject().get("questId").getAsString());
        // After a successful add, the page is told through __addedMistake.
        assertEquals("javascript:__addedMistake()", shadowOf(review.wv_examContent).getLastLoadedUrl());
    }

    @Test
    public void malformedErrorBookListLeavesThePaperShown() {
        ExamSteps.startLoggedIn();
        // The second record has no questId, so the list is malformed.
        ExamSteps.reply("/qidList", "{\"records\":[{\"questId\":\"102\"},{\"id\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class)
                .putExtra("url", ExamSteps.server().address() + "/exam/student/exam/result/json/ue101").putExtra("examName", "结业考试");
        ExamResultActivity review = Robolectric.buildActivity(ExamResultActivity.class, intent).setup().get();
        // Both must come true: 102 is known to be in the error book and the paper still loads
        // despite the bad record.
        ExamSteps.waitFor(() -> review.isAddErrorBook("102") && shadowOf(review.wv_examContent).getLastLoadDataWithBaseURL() != null);
        assertTrue(ExamSteps.page(review.wv_examContent).contains("id=\"q_101\""));
    }

    /**
     * Searches depth first and returns the first GridView found, or null if the tree holds none.
     */
    private static GridView find(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView g = find(((android.view.ViewGroup) view).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}

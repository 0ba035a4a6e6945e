/*
 * Opens papers through ExamSteps and inspects what the paper screen shows. It reads the HTML last
 * loaded into the main and sub-question WebViews, the arrow visibility, the cells of the grid
 * dialog's MyGridViews (found by walking its view tree) and the timer label. One test cuts the
 * network before the paper loads and recovers through the retry dialog. Another adds a small paper
 * to the server to check how the grid splits around a case question.
 */
package com.telnevan.oldexam.activity;

import static com.telnevan.oldexam.activity.ExamSteps.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.telnevan.oldexam.R;
import com.telnevan.oldexam.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J37: the first-run guide, the paper split into one question per page, arrows, the question grid and the countdown; a paper out of reach. */
@RunWith(RobolectricTestRunner.class)
public class OpenPaperTest {

    @Test
    public void opensPaperQuestionByQuestion() {
        ExamPaperActivity paper = ExamSteps.openPaper("p001");
        assertTrue(ExamSteps.guide().isShowing());
        ExamSteps.tap(ExamSteps.guide().getContentView().findViewById(R.id.popup_image3));
        ExamSteps.waitFor(() -> paper.curQuestion != null);
        // Tapping the guide away stores true under key 33 in the userexam preferences, so the
        // record outlives this screen.
        assertTrue(paper.getSharedPreferences("userexam", 0).getBoolean("33", false));

        // One question per page, the page head replaced by the local script and style.
        String first = page(paper.wv_examContent);
        // The first page holds question 101's element and none of 102's, so only one question is
        // rendered per page.
        assertTrue(first, first.contains("id=\"q_101\"") && !first.contains("q_102"));
        assertTrue(first.contains("file:///android_asset/scripts/paper_cellphone.js"));
        // The previous arrow is hidden on the first question and shows after one step forward.
        assertEquals(View.GONE, paper.imgContentPre.getVisibility());
        ExamSteps.tap(paper.imgContentNext);
        assertTrue(page(paper.wv_examContent).contains("id=\"q_102\""));
        assertEquals(View.VISIBLE, paper.imgContentPre.getVisibility());

        // The grid: a title per group, the complex question's sub-questions in their own grid.
        ExamSteps.bridge(paper).SaveItem("101", "9101", "A");
        ((Toolbar) paper.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_nav2, 0);
        // Answering 101 first gives the grid an answered cell. The dialog opened from the toolbar
        // holds four MyGridViews, which collect gathers in layout order.
        List<MyGridView> grids = new ArrayList<>();
        collect(paper.qDialog.getWindow().getDecorView(), grids);
        assertEquals(4, grids.size());
        // An answered cell's view reused for an unanswered question shows it unanswered.
        ListAdapter cells = grids.get(0).getAdapter();
        // Cell 1's view is built by recycling cell 0's answered view, so the adapter must reset
        // the text colour instead of keeping the answered one.
        TextView reused = cells.getView(1, cells.getView(0, null, grids.get(0)), grids.get(0)).findViewById(R.id.tv_question_item);
        assertEquals(0xFF2196F3, reused.getCurrentTextColor());
        // The fourth grid lists the case question's sub-questions labelled (1), (2). Tapping (2)
        // shows the case stem in the main WebView, sub-question 512 in the sub pane, and 2/2 in
        // the sub bar.
        ListAdapter subs = grids.get(3).getAdapter();
        assertEquals("(2)", ((TextView) subs.getView(1, null, grids.get(3)).findViewById(R.id.tv_question_item)).getText().toString());
        ExamSteps.tap(subs.getView(1, null, grids.get(3)).findViewById(R.id.tv_question_item));
        assertTrue(page(paper.wv_examContent).contains("某社区开展慢病健康管理"));
        assertTrue(page(paper.wv_subContent).contains("id=\"q_512\""));
        assertTrue(paper.tv_subBar.getText().toString().startsWith("查看小题2/2"));
        // The sub-question pane's arrows move within the case question, as its swipes do.
        ExamSteps.tap(paper.imgSubContentPre);
        // The previous arrow moves to 511 while the stem stays, and next goes back to 512.
        assertTrue(page(paper.wv_examContent).contains("某社区开展慢病健康管理") && page(paper.wv_subContent).contains("id=\"q_511\""));
        ExamSteps.tap(paper.imgSubContentNext);
        assertTrue(page(paper.wv_subContent).contains("id=\"q_512\""));

        // 60 minutes, counting down.
        String left = ((TextView) paper.findViewById(R.id.tv_exam_timer)).getText().toString();
        // A countdown from sixty minutes reads 59: once its first second has passed.
        assertTrue(left, left.startsWith("59:"));
    }

    @Test
    public void unreachablePaperOffersRetryAfterLoading() {
        ExamPaperActivity paper = ExamSteps.openPaper("p001");
        // With the network cut before the guide is tapped, the paper request fails while a
        // circular progress dialog shows.
        ExamSteps.network(false);
        ExamSteps.tap(ExamSteps.guide().getContentView().findViewById(R.id.popup_image3));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.progress_pv_circular) != null));
        ExamSteps.network(true);
        // Confirming the retry dialog with the network back loads the paper, and its first
        // question appears.
        ExamSteps.answer("获取试卷失败，是否重试？", true);
        ExamSteps.waitFor(() -> paper.curQuestion != null);
        assertTrue(page(paper.wv_examContent).contains("id=\"q_101\""));
    }

    @Test
    public void gridKeepsTheQuestionsAroundACaseQuestion() {
        JsonArray papers = ExamSteps.server().store.list("examPapers");
        // The check keeps a repeated run from adding p003 to the same list twice.
        if (!papers.toString().contains("\"p003\"")) {
            // p003 has one group: single question 801, complex 802 with one sub-question 821, then
            // single 803, and a limitTime of 0.
            papers.add(JsonParser.parseString("{'paperId':'p003','examId':1003,'title':'混合','limitTime':0,'subjAnswerType':0,'groups':[{'title':'一、综合题','questions':["
                    + "{'id':801,'psq':9801,'kind':'single','text':'甲','options':['是','否']},{'id':802,'psq':9802,'kind':'complex','text':'乙','subs':["
                    + "{'id':821,'psq':9821,'kind':'single','text':'丙','options':['是','否']}]},{'id':803,'psq':9803,'kind':'single','text':'丁','options':['是','否']}]}]}"));
        }
        ExamPaperActivity paper = ExamSteps.takePaper("p003");
        ((Toolbar) paper.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_nav2, 0);
        List<MyGridView> grids = new ArrayList<>();
        collect(paper.qDialog.getWindow().getDecorView(), grids);
        StringBuilder cells = new StringBuilder();
        for (MyGridView grid : grids) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                cells.append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_question_item)).getText()).append(' ');
            }
            cells.append("| ");
        }
        // Each grid's labels are followed by a bar. 801 shows as 1., the sub-question as (1) in
        // its own grid, and 803 as 3., so the case question splits its group into grids before and
        // after it and still takes number 2.
        assertEquals("1. | (1) | 3. | ", cells.toString());
    }

    /**
     * Walks the view tree depth first and gathers each MyGridView in layout order. It does not
     * descend into a MyGridView, so a grid inside another grid would not be gathered.
     */
    private static void collect(View view, List<MyGridView> out) {
        if (view instanceof MyGridView) {
            out.add((MyGridView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Lists the user's evaluations from the Me tab's 我的评估 entry. Tapping a joined one (已参加) leaves the
 * list in place, while the one not yet joined (评估) opens a WebFragment whose URL names its
 * PaperEvalId.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J24: my evaluations; one already joined does nothing, one not yet joined opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PingGuTest {

    @Test
    public void notJoinedOpensEvaluationPage() {
        FragmentActivity activity = TestApp.start();
        TestApp.login(activity, "130102199001011234", "123456");
        TestApp.tapText(TestApp.tab(activity, R.id.menu_mine).requireView(), "我的评估");
        Fragment list = TestApp.current(activity);
        // The screen's whole text, title first, shows each row's publish time and whether it is
        // joined or still open.
        assertEquals("我的评估 2025年度培训满意度评估 发布时间：2025-06-01 09:00:00 已参加 "
                + "急救技能实务课程评估 发布时间：2025-09-15 09:00:00 评估", MeSteps.texts(list));
        TestApp.tapText(list.requireView(), "已参加");
        // Tapping 已参加 does nothing, so the evaluation list stays on top.
        assertTrue(TestApp.current(activity) instanceof PingGuFragment);
        TestApp.tapText(list.requireView(), "评估");
        Fragment page = TestApp.current(activity);
        assertTrue(page instanceof WebFragment);
        // The URL carries the tapped evaluation's id, e02, followed by the token.
        assertTrue(page.requireArguments().getString("url").contains("appMyEstimateDetail?PaperEvalId=e02&token="));
    }
}

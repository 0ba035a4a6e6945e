/*
 * Drives the "我的直播" screen. One paid order (state 2) for course c004 and one seen live id are
 * seeded, then the user logs in. The test checks the list's summary, opens the plan and checks one
 * row per session with its state button. Finally it wraps the adapter's child-click listener to
 * record positions and taps each button in turn.
 */
package com.telnevan.pxkt.ui.fragment.me.live;

import static com.telnevan.pxkt.ui.fragment.me.MeSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonParser;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29: my lives (courses bought with a live plan) → the plan, whose buttons by state reach the screen's handler. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveTest {

    @Test
    public void livesAndPlanButtons() {
        FragmentActivity activity = TestApp.start();
        TestApp.state("130102199001011234").add("orders", JsonParser.parseString(
                "[{orderId:a2,orderNo:T2,productIds:[c004],state:2,money:50.0,createTime:'2025-03-01 10:00:00'}]"));
        // The single id in livesSeen is what makes the summary show "已观看：1".
        TestApp.state("130102199001011234").add("livesSeen", JsonParser.parseString("[l1]"));
        TestApp.login(activity, "130102199001011234", "123456");
        TestApp.tapText(TestApp.tab(activity, R.id.menu_mine).requireView(), "我的直播");
        LiveListFragment lives = (LiveListFragment) TestApp.current(activity);
        // The running session's time is matched as two non-space tokens rather than a fixed value,
        // while the sessions before and after it have fixed times.
        assertTrue(texts(lives), texts(lives).matches("我的直播 查看 直播计划：3 已直播：2 已观看：1 直播计划：第二讲 高血压的随访 直播时间：\\S+ \\S+ 慢病管理"));
        TestApp.tapText(lives.requireView(), "查看");
        LivePlanFragment plan = (LivePlanFragment) TestApp.current(activity);
        assertTrue(texts(plan), texts(plan).matches("直播计划 查看回放 90分钟 已结束 王芳 2025-03-01 19:00 第一讲 慢病管理概论 "
                + "进入直播 90分钟 直播中 王芳 \\S+ \\S+ 第二讲 高血压的随访 未开始 90分钟 未开始 王芳 2030-03-01 19:00 第三讲 糖尿病的随访"));
        List<Integer> reached = new ArrayList<>();
        // The screen's own listener must be read before it is replaced, since reading it after
        // setOnItemChildClickListener would return the wrapper, which would then call itself.
        OnItemChildClickListener handler = plan.getAdapter().getOnItemChildClickListener();
        plan.getAdapter().setOnItemChildClickListener((a, v, p) -> {
            // Each tap records its adapter position and then still runs the screen's handler, so
            // the handler's work is not skipped.
            reached.add(p);
            handler.onItemChildClick(a, v, p);
        });
        TestApp.tapText(plan.requireView(), "查看回放");
        TestApp.tapText(plan.requireView(), "进入直播");
        TestApp.tapText(plan.requireView(), "未开始");
        // Positions arrive in tap order: replay, live, not started.
        assertEquals("[0, 1, 2]", reached.toString());
    }
}

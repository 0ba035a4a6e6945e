/*
 * Tests open a course or class detail from the Courses tab through CourseBrowseTest's helpers,
 * which log in and empty the cart and collections first. The intro and trial pages are checked
 * through Robolectric's WebView shadow, and the catalogue and teacher pages through the texts of
 * the pager's current page. Collect, cart and buy are checked in the server's per-user state,
 * which state() reads afresh by the cached token. One test also catches uncaught throws on the
 * main thread, so a course with no chapters must fail quietly.
 */
package com.telnevan.pxkt.ui.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J21: course and class detail against the server stand-in: intro, catalogue, teachers, collect, cart, buy now, trial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CourseDetailTest {

    /** Logs in, then opens the row at this position of the Courses tab (classes when asked). */
    static CourseDetailFragment open(FragmentActivity activity, boolean classes, int position) {
        // Emptied collections and cart make the "[]" and contains checks below depend only on this
        // test's taps.
        CourseBrowseTest.loggedIn(activity);
        CourseFragment courses = CourseBrowseTest.courses(activity);
        if (classes) {
            // tv_yxjj switches the Courses tab to classes before a row is picked.
            TestApp.click(courses.requireView().findViewById(R.id.tv_yxjj));
        }
        RecyclerView list = courses.requireView().findViewById(R.id.recyclerView);
        // The row must already be laid out: findViewHolderForAdapterPosition gives null for a row
        // off screen.
        TestApp.click(list.findViewHolderForAdapterPosition(position).itemView);
        StartApp.run(1500);
        return (CourseDetailFragment) TestApp.current(activity);
    }

    /**
     * Clicks every tab whose text matches the title, then returns the page the pager shows now, or
     * null if it is not laid out.
     */
    static View tab(CourseDetailFragment f, String title) {
        TabLayout tabs = f.requireView().findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                TestApp.click(tabs.getTabAt(i).view);
            }
        }
        // The page shown (the pager keeps the others laid out beside it).
        ViewPager2 pager = f.requireView().findViewById(R.id.viewpager);
        // ViewPager2's first child is its inner RecyclerView; its layout manager holds the current
        // page at the current item's position.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /**
     * A depth-first search that returns the first WebView under root, or null when there is none.
     */
    static WebView web(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = web(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static JsonObject state() {
        // The state is read again on each call, so each assert sees the server after the app's
        // latest request.
        return TestApp.server().store.state(TestApp.server().store.userByToken(CacheUtil.INSTANCE.getToken()));
    }

    @Test
    public void courseDetailCollectCartBuyAndTrial() {
        FragmentActivity activity = TestApp.start();
        CourseDetailFragment f = open(activity, false, 0);
        View v = f.requireView();
        assertEquals("手术室护理", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        // The intro is loaded as HTML data into a WebView inside the pager, so the check reads the
        // shadow's last loadDataWithBaseURL.
        assertTrue(shadowOf(web(v.findViewById(R.id.viewpager))).getLastLoadDataWithBaseURL().data.contains("手术室护理：课程介绍"));
        // 试听 before the 课程目录 tab was shown: that page has its chapters already.
        assertTrue(StartApp.until(() -> f.getChildFragmentManager().getFragments().stream().anyMatch(
                p -> p instanceof CourseDetailCatalogFragment && !((CourseDetailCatalogFragment) p).getAdapter().getData().isEmpty())));
        // iv_st opens the trial in a popup holding its own WebView.
        TestApp.click(v.findViewById(R.id.iv_st));
        View popup = TestApp.popup(activity);
        WebView trial = web(popup);
        // The URL ends with the first chapter's catalog id, which the catalogue page loaded in
        // advance.
        assertTrue(shadowOf(trial).getLastLoadedUrl().endsWith("appPlayVideo?catalogIds=cat022-1-1"));
        TestApp.click(popup.findViewById(R.id.iv_close));
        // Closed, the trial stops: its page goes with the popup.
        assertTrue(shadowOf(trial).wasDestroyCalled());

        View pages = tab(f, "课程目录");
        // Tapping a chapter title opens it and shows its sections, such as 1.2.
        TestApp.clickText(pages, "第一章 术前准备");
        assertTrue(StartApp.texts(pages).contains("1.2 物品准备"));
        assertTrue(StartApp.texts(tab(f, "教师介绍")).contains("刘强"));

        TextView collect = v.findViewById(R.id.tv_sc);
        TestApp.click(collect);
        assertEquals("已收藏", collect.getText().toString());
        // The server records the course id c022 in this user's collections.
        assertTrue(state().get("collections").toString().contains("c022"));
        TestApp.click(collect);
        assertEquals("收藏", collect.getText().toString());
        // A second tap removes the course again, leaving the list empty as loggedIn set it.
        assertEquals("[]", state().get("collections").toString());

        TestApp.click(v.findViewById(R.id.btn_add));
        assertEquals("已加入购物车", ((TextView) v.findViewById(R.id.btn_add)).getText().toString());
        assertTrue(state().get("cart").toString().contains("c022"));

        // Buy now creates an order on the server and opens a WebFragment for payment.
        TestApp.click(v.findViewById(R.id.btn_buy));
        Fragment pay = TestApp.current(activity);
        assertTrue(pay instanceof WebFragment);
        JsonArray orders = state().getAsJsonArray("orders");
        // The last entry of orders is the one this tap created.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1", order.get("state").getAsString());
        assertEquals("[\"c022\"]", order.get("productIds").toString());
        // The trailing & makes the test see the whole order number and not just a prefix of a
        // longer one.
        assertTrue(pay.requireArguments().getString("url").contains("OrderNo=" + order.get("orderNo").getAsString() + "&"));

        // Back from the pay page: the detail again, once, with its three tabs.
        TestApp.nav(activity).navigateUp();
        StartApp.run(1500);
        assertTrue(TestApp.current(activity) instanceof CourseDetailFragment);
        assertEquals(3, ((TabLayout) f.requireView().findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void classDetailListsItsCoursesAndTeachers() {
        FragmentActivity activity = TestApp.start();
        CourseDetailFragment f = open(activity, true, 0);
        assertEquals("2025年继续教育培训班（第4期）", ((TextView) f.requireView().findViewById(R.id.tv_title)).getText().toString());
        View pages = tab(f, "课程目录");
        List<String> rows = StartApp.texts(pages);
        assertTrue(rows.toString(), rows.containsAll(List.of("老年医学进展", "传染病防治", "康复治疗基础", "医学人文")));
        // A row whose course has a chapter to try opens it; one without does nothing.
        View row = TestApp.withText(pages, "传染病防治");
        // The climb stops at the row that is a direct child of the RecyclerView, so iv_st is
        // looked up inside that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TestApp.click(row.findViewById(R.id.iv_st));
        // 传染病防治 has no chapter to try, so the tap opens no popup.
        assertNull(TestApp.popup(activity));
        // The first laid-out row has a chapter to try.
        row = ((RecyclerView) row.getParent()).getChildAt(0);
        TestApp.click(row.findViewById(R.id.iv_st));
        assertTrue(shadowOf(web(TestApp.popup(activity))).getLastLoadedUrl().endsWith("catalogIds=cat013-1"));
        // Closing this popup keeps it from being found by popup() later in the test.
        TestApp.click(TestApp.popup(activity).findViewById(R.id.iv_close));
        assertTrue(StartApp.texts(tab(f, "教师介绍")).containsAll(List.of("陈静", "赵磊", "孙丽", "王芳")));
        TestApp.click(f.requireView().findViewById(R.id.btn_buy));
        assertTrue(TestApp.current(activity) instanceof WebFragment);
        JsonArray orders = state().getAsJsonArray("orders");
        // A class order carries the class's own id, k04, not the ids of its courses.
        assertEquals("[\"k04\"]", orders.get(orders.size() - 1).getAsJsonObject().get("productIds").toString());
    }

    @Test
    public void courseWithoutChaptersShowsAnEmptyCatalogue() {
        FragmentActivity activity = TestApp.start();
        // A throw in a reply's handler would end the app on a device; here the main thread reports it.
        List<Throwable> crashes = new ArrayList<>();
        // Throws on the main thread are collected here rather than ending the test run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Position 1 is a course without chapters.
        CourseDetailFragment f = open(activity, false, 1);
        assertEquals("职业道德修养", ((TextView) f.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of(), StartApp.texts(tab(f, "课程目录")));
        TestApp.click(f.requireView().findViewById(R.id.iv_st));
        // With no chapters the trial button opens nothing.
        assertNull(TestApp.popup(activity));
        // The default handler is restored before asserting, so later tests are not affected even
        // if this one fails.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // Comparing the text of the list puts any collected throwables into the failure message.
        assertEquals("[]", crashes.toString());
    }
}

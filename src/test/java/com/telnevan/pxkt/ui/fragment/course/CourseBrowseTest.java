/*
 * Robolectric tests drive the Courses tab of a started app with TestApp's taps and check the
 * adapters' rows against the seeded server data. courses() selects the tab and waits for the first
 * reply. loggedIn() logs in only when no login is cached, then empties the user's cart and
 * collections, because tests of one run share the app's store and the server. Tests that change
 * shared state put it back: server() restores the address after offline(), and a finally block
 * restores the classes. The last tests check RoundedCornersTransform on its own, and the home
 * tiles that land on this tab with a filter.
 */
package com.telnevan.pxkt.ui.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.AppGlobalKt;
import com.telnevan.pxkt.app.weight.glide.RoundedCornersTransform;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** J19: the Courses tab against the server stand-in: list, next page, filter popup, sort bar, cart badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CourseBrowseTest {

    static CourseFragment courses(FragmentActivity activity) {
        // TestApp.tab returns the resumed child of MainFragment, so the cast fails if that tab is
        // not a CourseFragment.
        CourseFragment f = (CourseFragment) TestApp.tab(activity, R.id.menu_choice);
        // The extra wait lets the first page's reply arrive before a test reads the adapter's
        // data.
        StartApp.run(1500);
        return f;
    }

    /** Logged in (tests of one run share the app's store and the server) with an empty cart and no collections. */
    static JsonObject loggedIn(FragmentActivity activity) {
        // The login flow runs only when CacheUtil holds no login; otherwise the login left by an
        // earlier test in the run is reused.
        if (!CacheUtil.INSTANCE.isLogin()) {
            TestApp.login(activity, "130102199001011234", "123456");
        }
        // The user is found by the app's cached token, so this is whoever is logged in now; tests
        // change this object in place to seed the server.
        JsonObject state = TestApp.server().store.state(TestApp.server().store.userByToken(CacheUtil.INSTANCE.getToken()));
        // Replacing the arrays empties the cart and collections, so badge counts and collect
        // toggles start from zero.
        state.add("cart", new JsonArray());
        state.add("collections", new JsonArray());
        return state;
    }

    /**
     * Names are kept in adapter order, so a list comparison checks the sort order as well as the
     * members.
     */
    static List<String> names(List<ClassInfoBean> rows) {
        List<String> out = new ArrayList<>();
        for (ClassInfoBean row : rows) {
            out.add(row.getName());
        }
        return out;
    }

    /** Flings the list to its end, as a finger would, which asks for the next page. */
    static void scrollToEnd(CourseFragment f) {
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
        // The target is the last index, for example 14 when the first page holds 15 rows.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // This waits longer than TestApp's 1500 ms, so both the scroll and the next page's reply
        // land.
        StartApp.run(2500);
    }

    @Test
    public void browsePageFilterAndSort() {
        CourseFragment f = courses(TestApp.start());
        // 公共科目 (the first 课程性质) newest first: 17 courses, 15 a page.
        assertEquals(15, f.getAdapter().getData().size());
        assertEquals("手术室护理", names(f.getAdapter().getData()).get(0));
        // Page two brings the remaining 2 rows: 15 + 2 = 17, so the last one is at index 16.
        scrollToEnd(f);
        List<String> all = names(f.getAdapter().getData());
        assertEquals(17, all.size());
        assertEquals("网络安全与个人信息保护", all.get(16));

        // Choosing 专业科目 puts its own subjects in the last group.
        TestApp.click(f.requireView().findViewById(R.id.tv_screen));
        // popup() returns the popup view added last over the activity's content, which is the one
        // this tap opened.
        View popup = TestApp.popup(f.requireActivity());
        TestApp.clickText(popup, "专业科目");
        assertTrue(StartApp.texts(popup).containsAll(Arrays.asList("内科学", "护理学")));
        // 政策法规 belongs to the first 课程性质's subjects, so its absence shows that the group was
        // replaced, not added to.
        assertFalse(StartApp.texts(popup).contains("政策法规"));
        TestApp.clickText(popup, "护理学");
        // The rows change only after 确定; the picks before it only mark choices in the popup.
        TestApp.clickText(popup, "确定");
        assertEquals(Arrays.asList("精神卫生基础", "中医适宜技术", "传染病防治", "医患沟通技巧"), names(f.getAdapter().getData()));

        // Price: high to low first, then each tap turns the direction.
        View price = f.requireView().findViewById(R.id.layout_price);
        // highFirst is kept so that the third tap can be checked as a return to the first order.
        List<String> highFirst = Arrays.asList("中医适宜技术", "精神卫生基础", "医患沟通技巧", "传染病防治");
        TestApp.click(price);
        assertEquals(highFirst, names(f.getAdapter().getData()));
        TestApp.click(price);
        // The low-to-high order is spelled out in full, because it is not simply highFirst
        // reversed.
        assertEquals(Arrays.asList("医患沟通技巧", "传染病防治", "中医适宜技术", "精神卫生基础"), names(f.getAdapter().getData()));
        TestApp.click(price);
        assertEquals(highFirst, names(f.getAdapter().getData()));
    }

    @Test
    public void tabSwitchSortsByTimeAgain() {
        CourseFragment f = courses(TestApp.start());
        // Each sort shows its own label; 学分 only on 班级.
        List<String> bar = StartApp.texts(f.requireView());
        // The text list covers the whole fragment view, so the sort bar's labels are checked
        // together with the 筛选 button.
        assertTrue(bar.toString(), bar.containsAll(Arrays.asList("价格", "学时", "排序", "人气", "筛选")) && !bar.contains("学分"));
        // A count rather than contains, so a second 筛选 label anywhere in the view fails the test.
        assertEquals(1, java.util.Collections.frequency(bar, "筛选"));
        // tv_yxjj switches the list to classes, which are held in adapter_wide rather than
        // adapter.
        TestApp.click(f.requireView().findViewById(R.id.tv_yxjj));
        assertTrue(StartApp.texts(f.requireView()).contains("学分"));
        TestApp.click(f.requireView().findViewById(R.id.layout_price));
        assertEquals("2025年继续教育培训班（第2期）", names(f.getAdapter_wide().getData()).get(0));
        TestApp.click(f.requireView().findViewById(R.id.tv_kecs));
        // Back on courses, the first row is the newest-first head, the same as in
        // browsePageFilterAndSort, so the price sort chosen on classes did not carry over.
        assertEquals("手术室护理", names(f.getAdapter().getData()).get(0));
    }

    @Test
    public void cartBadgeFollowsTheCart() {
        FragmentActivity activity = TestApp.start();
        JsonObject state = loggedIn(activity);
        CourseFragment f = courses(activity);
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
        // Row 0's button adds that course to the logged-in user's cart, which loggedIn emptied.
        TestApp.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button));
        StartApp.run(1500);
        // badgeNumber and shown are private fields of the object getBadge() returns, so they are
        // read by reflection.
        assertEquals(1, (int) ReflectionHelpers.getField(f.getBadge(), "badgeNumber"));
        assertTrue(ReflectionHelpers.getField(f.getBadge(), "shown"));
        // Counted again (another screen changed the cart): still one badge on the icon.
        AppGlobalKt.getAppViewModel().getAddShopCart().setValue(System.currentTimeMillis());
        StartApp.run(1500);
        // A recount must update the one badge rather than attach a second drawable to iv_car.
        assertEquals(1, badgesOn(f.requireView().findViewById(R.id.iv_car)));

        // The cart screen empties the cart and tells the app, as its delete does.
        state.add("cart", new JsonArray());
        // After the server's cart is emptied, the same signal makes the fragment count again, now
        // to 0.
        AppGlobalKt.getAppViewModel().getAddShopCart().setValue(System.currentTimeMillis());
        StartApp.run(1500);
        assertFalse(ReflectionHelpers.getField(f.getBadge(), "shown"));
        assertEquals(0, badgesOn(f.requireView().findViewById(R.id.iv_car)));
    }

    /** The badges drawn over the view (in its overlay). */
    static int badgesOn(View view) {
        // The platform's overlay keeps its drawables in private fields; a null list means nothing
        // was ever drawn, counted as 0.
        List<?> drawn = ReflectionHelpers.getField(ReflectionHelpers.getField(view.getOverlay(), "mOverlayViewGroup"), "mDrawables");
        return drawn == null ? 0 : drawn.size();
    }

    @Test
    public void failedRequestsEndTheSpinnerAndThePageIsAskedAgain() {
        CourseFragment f = courses(TestApp.start());
        SwipeRefreshLayout refresh = f.requireView().findViewById(R.id.swipeRefresh);
        // Every request from here on fails until server() restores the address.
        TestApp.offline();
        TestApp.refresh(refresh);
        // A failed refresh must still turn off the spinner, or it would spin for good.
        assertFalse(refresh.isRefreshing());
        scrollToEnd(f);
        // While offline, the end of the list adds nothing: it still holds the first 15.
        assertEquals(15, f.getAdapter().getData().size());
        TestApp.server();
        // row() scrolls back to position 0, so the next scroll reaches the end again and asks for
        // the page once more.
        TestApp.row(f.requireView().findViewById(R.id.recyclerView), 0);
        scrollToEnd(f);
        assertEquals(17, f.getAdapter().getData().size());
    }

    @Test
    public void classesTabOpensBeforeTheFiltersArrive() {
        TestApp.server();
        // server() runs first so the server exists; offline() then overrides its address, so every
        // request made during launch fails.
        TestApp.offline();
        // StartApp.enter(StartApp.launch()) is used instead of TestApp.start(), which would call
        // server() and point the app back.
        CourseFragment f = courses((FragmentActivity) StartApp.enter(StartApp.launch()));
        // Back online before the classes tab is tapped: the tab must open even though the filter
        // data never arrived.
        TestApp.server();
        TestApp.click(f.requireView().findViewById(R.id.tv_yxjj));
        assertTrue(StartApp.texts(f.requireView()).contains("学分"));
    }

    @Test
    public void classesWithoutSubjectsShowTheirFilters() {
        // The store's data object is changed in place, so the emptied classes affect every request
        // until the finally block.
        JsonObject data = TestApp.server().store.data;
        JsonArray classes = data.getAsJsonArray("classes");
        data.add("classes", new JsonArray());
        try {
            CourseFragment f = courses(TestApp.start());
            TestApp.click(f.requireView().findViewById(R.id.tv_yxjj));
            assertTrue(f.getAdapter_wide().getData().isEmpty());
            TestApp.click(f.requireView().findViewById(R.id.tv_screen));
            assertTrue(StartApp.texts(TestApp.popup(f.requireActivity())).contains("学科分类"));
        } finally {
            // Restoring the array keeps the classes for later tests in the same JVM.
            data.add("classes", classes);
        }
    }

    @Test
    public void roundedCornersKeepTheirRadiusAndCacheKey() {
        Context c = RuntimeEnvironment.getApplication();
        // The four booleans take part in equality, as the two comparisons below show: the all-true
        // copy differs and the all-false copy is equal.
        RoundedCornersTransform t = new RoundedCornersTransform(c, 15f, false, false, false, false);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The bitmap is transformed twice, so the radius must survive repeated use: it is still 15
        // afterwards.
        t.transform(c, BitmapResource.obtain(image, Glide.get(c).getBitmapPool()), 100, 100);
        t.transform(c, BitmapResource.obtain(image, Glide.get(c).getBitmapPool()), 100, 100);
        assertEquals(15f, t.getRadius(), 0f);
        assertNotEquals(new RoundedCornersTransform(c, 15f, true, true, true, true), t);
        assertEquals(new RoundedCornersTransform(c, 15f, false, false, false, false), t);
    }

    @Test
    public void homeTilesOpenTheCoursesTabWithTheirFilter() {
        // On a fresh start, before the Courses tab was shown: 医学继教 lands on the classes.
        FragmentActivity activity = TestApp.start();
        // The home view is kept and reused further down when the tile is tapped again.
        View home = TestApp.tab(activity, R.id.menu_main).requireView();
        // clickText climbs from the label to its nearest ancestor with a click listener, which is
        // the tile itself.
        TestApp.clickText(home, "医学继教");
        CourseFragment f = (CourseFragment) TestApp.tab(activity, R.id.menu_choice);
        // until polls, so the classes' reply can arrive at any point within its wait.
        assertTrue(StartApp.until(() -> !f.getAdapter_wide().getData().isEmpty()));
        // Without a price sort the first class is 第4期; tabSwitchSortsByTimeAgain sees 第2期 first
        // after sorting by price.
        assertEquals("2025年继续教育培训班（第4期）", names(f.getAdapter_wide().getData()).get(0));

        // 专业课 lands on the professional courses, with their own subjects.
        TestApp.tab(activity, R.id.menu_main);
        TestApp.clickText(home, "专业课");
        // indexOf returning 0 means 心电图判读 heads the list, showing that the filter for the
        // professional courses is applied.
        assertTrue(StartApp.until(() -> names(f.getAdapter().getData()).indexOf("心电图判读") == 0));
        TestApp.click(f.requireView().findViewById(R.id.tv_screen));
        List<String> groups = StartApp.texts(TestApp.popup(activity));
        assertTrue(groups.toString(), groups.contains("内科学") && !groups.contains("政策法规"));
    }
}

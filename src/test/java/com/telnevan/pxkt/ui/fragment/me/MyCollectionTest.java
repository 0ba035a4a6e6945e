/*
 * Opens 我的收藏 from the Me tab. Logged out, it lands on the login screen. Logged in with three
 * seeded collections, the courses tab lists only the course rows and the classes tab only the
 * class, whose row opens CourseDetailFragment. The h2000dp qualifier gives a tall screen so the
 * lists lay out all their rows.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static com.telnevan.pxkt.ui.fragment.me.MeSteps.page;
import static com.telnevan.pxkt.ui.fragment.me.MeSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.course.CourseDetailFragment;
import com.telnevan.pxkt.ui.fragment.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23: my collection (logged out: login first), courses and classes tabs, a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCollectionTest {

    @Test
    public void loginFirstThenTabsOpenDetail() {
        FragmentActivity activity = TestApp.start();
        TestApp.tapText(TestApp.tab(activity, R.id.menu_mine).requireView(), "我的收藏");
        assertTrue(TestApp.current(activity) instanceof LoginFragment);
        TestApp.nav(activity).navigateUp();

        // productType '1' rows are courses and '2' is the class, as the tab assertions below show.
        TestApp.state("130102199001011234").add("collections", JsonParser.parseString(
                "[{productId:c002,productType:'1'},{productId:k01,productType:'2'},{productId:c003,productType:'1'}]"));
        TestApp.login(activity, "130102199001011234", "123456");
        TestApp.tapText(TestApp.tab(activity, R.id.menu_mine).requireView(), "我的收藏");
        Fragment collection = TestApp.current(activity);
        // page selects the tab and waits until the text is there, since the list fills after its
        // data loads.
        String courses = texts(page(collection, 0, t -> t.contains("急救技能实务")));
        assertTrue(courses, courses.contains("医患沟通技巧") && courses.contains("急救技能实务") && !courses.contains("培训班"));
        Fragment classes = page(collection, 1, t -> t.contains("培训班"));
        assertTrue(texts(classes), texts(classes).contains("2025年继续教育培训班（第1期）") && !texts(classes).contains("医患"));
        TestApp.tapText(classes.requireView(), "培训班（第1期）");
        Fragment detail = TestApp.current(activity);
        assertTrue(detail instanceof CourseDetailFragment);
        // The detail screen gets the collected productId as courseId and its productType as the
        // int proType.
        assertEquals("k01 2", detail.requireArguments().getString("courseId") + " " + detail.requireArguments().getInt("proType"));
    }
}

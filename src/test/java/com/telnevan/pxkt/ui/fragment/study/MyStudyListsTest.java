/*
 * Checks the two lists of the study tab. The classes list is driven by two filter menus (layout2
 * and layout3) and a pull refresh, and the courses list by a job-type filter. The test ends on a
 * class's own course screen. Filters are applied by tapping the hidden bar's tabs, then choosing
 * an item by text.
 */
package com.telnevan.pxkt.ui.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J30: my classes with their filters (each sets its own query field), refresh, a class's courses; my courses with the job-type filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyStudyListsTest {

    static String rows(Fragment f) {
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
        // Joined with spaces so substrings like "（第1期）" can be tested on the whole list.
        return String.join(" ", StartApp.texts(list));
    }

    /** The filter bar is hidden while FlavorUtils.isXZYXY() holds (its flavour string is blanked), so its tabs are tapped directly. */
    static void filter(View tab) {
        tab.performClick();
        // One second of looper time lets the filter's menu or query settle.
        StartApp.run(1000);
    }

    @Test
    public void classesAndCoursesFilteredByTheirOwnFields() {
        FragmentActivity activity = TestApp.start();
        Fragment study = TestApp.loginToTab(activity, R.id.menu_study);
        Fragment classes = study.getChildFragmentManager().getFragments().get(0);
        assertTrue(rows(classes), rows(classes).contains("（第1期）") && rows(classes).contains("（第2期）"));

        filter(classes.requireView().findViewById(R.id.layout2));
        TestApp.clickText(activity, "专业科目");
        assertTrue(rows(classes), rows(classes).contains("（第2期）") && !rows(classes).contains("（第1期）"));
        filter(classes.requireView().findViewById(R.id.layout3));
        TestApp.clickText(activity, "已完成");
        // With no match only the empty text remains, trimmed of joining spaces.
        assertEquals("暂无数据", rows(classes).trim());
        filter(classes.requireView().findViewById(R.id.layout3));
        // Choosing "已完成" again and then refreshing gives back only 第2期, so the subject filter is
        // still in force.
        TestApp.clickText(activity, "已完成");
        TestApp.refresh(classes.requireView().findViewById(R.id.swipeRefresh));
        assertTrue(rows(classes), rows(classes).contains("（第2期）") && !rows(classes).contains("（第1期）"));

        TabLayout tabs = study.requireView().findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Switching tabs needs looper time before the courses page has rows.
        StartApp.run(1500);
        Fragment courses = study.getChildFragmentManager().getFragments().get(1);
        assertTrue(rows(courses), rows(courses).contains("健康中国战略解读") && rows(courses).contains("合理用药")
                && !rows(courses).contains("考试"));
        filter(courses.requireView().findViewById(R.id.layout2));
        TestApp.clickText(activity, "护理");
        assertTrue(rows(courses), rows(courses).contains("医患沟通技巧") && rows(courses).contains("合理用药")
                && !rows(courses).contains("健康中国战略解读"));

        tabs.getTabAt(0).select();
        StartApp.run(1000);
        filter(classes.requireView().findViewById(R.id.layout2));
        // With the subject filter chosen, row 0 is a 第2期 class, whose button opens its courses.
        TestApp.clickText(activity, "专业科目");
        RecyclerView list = classes.requireView().findViewById(R.id.recyclerView);
        TestApp.click(list.getChildAt(0).findViewById(R.id.button));
        Fragment classCourses = TestApp.current(activity);
        assertTrue(classCourses instanceof StudyClassCourseFragment);
        assertTrue(rows(classCourses), rows(classCourses).contains("健康中国战略解读") && rows(classCourses).contains("慢病管理")
                && rows(classCourses).contains("考试"));
    }
}

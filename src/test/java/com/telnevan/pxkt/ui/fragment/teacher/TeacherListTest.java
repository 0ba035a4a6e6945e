/*
 * Drives the running app through the TestApp helpers: it starts the main screen, taps the home
 * tab's fourth function tile and expects a TeacherListFragment as the current screen. It checks
 * the first page's size and one row's texts, then scrolls to the end so the second page is
 * appended. Tapping a row of that second page should open a WebFragment on the teacher's detail
 * URL. Navigating up should reload the list from page 1, so a second scroll gives the same rows
 * and the same count as the first.
 */
package com.telnevan.pxkt.ui.fragment.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the "名师风采" tile lists the teachers 15 a page with their tags, loads the rest at the end, a tap opens the teacher's page, and back shows each row once. */
@RunWith(RobolectricTestRunner.class)
public class TeacherListTest {

    @Test
    public void pagesThroughTheTeachersAndOpensOne() {
        FragmentActivity activity = TestApp.start();
        View home = TestApp.tab(activity, R.id.menu_main).requireView();
        RecyclerView tiles = home.findViewById(R.id.include_function).findViewById(R.id.recyclerView);
        // Index 3 is the fourth tile; the test depends on that position in the function grid.
        TestApp.click(TestApp.row(tiles, 3));
        TeacherListFragment teachers = (TeacherListFragment) TestApp.current(activity);
        assertEquals(15, teachers.getAdapter().getData().size());
        RecyclerView list = teachers.requireView().findViewById(R.id.recyclerView);
        assertTrue(StartApp.texts(TestApp.row(list, 2)).containsAll(Arrays.asList("陈静", "陈静，主任医师", "护理", "副主任护师", "讲师")));

        TestApp.scrollToEnd(list);
        // The second page adds 2 rows to the first 15, so index 16 is its last row.
        assertEquals(17, teachers.getAdapter().getData().size());
        assertEquals("许诺", teachers.getAdapter().getData().get(16).getName());

        // Row 16 is the 17th teacher, whose id t17 ends the expected detail URL.
        TestApp.click(TestApp.row(list, 16));
        Fragment web = TestApp.current(activity);
        assertTrue(web instanceof WebFragment);
        assertTrue(StartApp.texts(web.requireView()).contains("名师风采"));
        assertEquals("https://www.academy.example/b2c-static/ly/2024-1-24/#/pages/appTeacherDetail?id=t17",
                shadowOf(TestApp.webView(web.requireView())).getLastLoadedUrl());

        // Back from page 2's teacher: the list starts over at page 1, each row once.
        TestApp.nav(activity).navigateUp();
        // Waits until the list holds exactly 15 rows again, meaning page 1 was reloaded rather
        // than kept on top of the 17 already shown.
        assertTrue(StartApp.until(() -> teachers.getAdapter().getData().size() == 15));
        TestApp.scrollToEnd(teachers.requireView().findViewById(R.id.recyclerView));
        // 17 again, rather than 19 or 32, shows the reload replaced the data instead of appending
        // duplicate rows.
        assertEquals(17, teachers.getAdapter().getData().size());
        assertEquals("许诺", teachers.getAdapter().getData().get(16).getName());
    }
}

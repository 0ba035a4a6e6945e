/*
 * Drives the course search screen and checks the result line, the adapters' data and the search
 * history kept in CacheUtil. search types a query, fires the keyboard's search action and waits
 * for an expected text; history reopens the history list and returns its entries. The test runs in
 * a fixed order: it empties the stored history, searches courses, switches to classes, and then
 * checks that the history keeps the newest query first, holds no duplicates and can be cleared.
 */
package com.telnevan.pxkt.ui.fragment.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20: search from the Courses tab against the server stand-in, with the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CourseSearchTest {

    /** Searches, then waits until the screen shows the given text. */
    static void search(SearchCourseFragment f, String query, String shown) {
        EditText box = f.requireView().findViewById(R.id.et_query);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search answers asynchronously, so StartApp.until polls until the expected text
        // appears; without it the asserts would read the screen before the results arrive.
        StartApp.until(() -> StartApp.texts(f.requireView()).contains(shown));
    }

    static List<String> history(SearchCourseFragment f) {
        TestApp.click(f.requireView().findViewById(R.id.tv_cancel));
        List<String> texts = StartApp.texts(f.requireView().findViewById(R.id.recyclerView));
        // The first two texts are dropped so only entries remain, which makes an empty history an
        // empty list; a list holding fewer than two texts would make subList throw.
        return texts.subList(2, texts.size());
    }

    @Test
    public void searchCoursesAndClassesWithHistory() {
        FragmentActivity activity = TestApp.start();
        // Clearing the stored history first means the later history lists hold only this test's
        // queries.
        CacheUtil.INSTANCE.setSearchHistoryData("");
        CourseFragment courses = CourseBrowseTest.courses(activity);
        TestApp.click(courses.requireView().findViewById(R.id.et_query));
        SearchCourseFragment f = (SearchCourseFragment) TestApp.current(activity);
        TextView result = f.requireView().findViewById(R.id.tv_result);

        search(f, "管理", "\"管理\"共有4个相关结果");
        assertEquals("\"管理\"共有4个相关结果", result.getText().toString());
        assertEquals(4, f.getAdapter_v().getData().size());
        // An empty query changes nothing: the old result line and its 4 items stay.
        search(f, "", "\"管理\"共有4个相关结果");
        assertEquals(4, f.getAdapter_v().getData().size());

        // The search type is picked from a popup; class results land in getAdapter_wide, not
        // getAdapter_v.
        TestApp.click(f.requireView().findViewById(R.id.tv_search_t));
        TestApp.clickText(TestApp.popup(activity), "班级");
        search(f, "培训班", "\"培训班\"共有4个相关结果");
        assertEquals("\"培训班\"共有4个相关结果", result.getText().toString());
        assertEquals(4, f.getAdapter_wide().getData().size());
        // When nothing matches, the result line is hidden and the empty message shows instead.
        search(f, "口腔", "暂无 口腔 相关班级");
        assertFalse(result.isShown());
        assertTrue(StartApp.texts(f.requireView()).contains("暂无 口腔 相关班级"));
        search(f, "培训班", "\"培训班\"共有4个相关结果");
        // "培训班" was searched twice but appears once, at the front, and the empty query added
        // nothing.
        assertEquals(Arrays.asList("培训班", "口腔", "管理"), history(f));

        View recyclerView = f.requireView().findViewById(R.id.recyclerView);
        // Tapping a history entry fills the box and searches again in class mode, which finds
        // nothing for "管理", then moves that entry to the front.
        TestApp.clickText(recyclerView, "管理");
        assertEquals("管理", ((EditText) f.requireView().findViewById(R.id.et_query)).getText().toString());
        assertTrue(StartApp.texts(f.requireView()).contains("暂无 管理 相关班级"));
        assertEquals(Arrays.asList("管理", "培训班", "口腔"), history(f));

        // "清空" empties both the list on screen and the stored history string.
        TestApp.clickText(recyclerView, "清空");
        assertEquals(Arrays.asList(), history(f));
        assertTrue(CacheUtil.INSTANCE.getSearchHistoryData().isEmpty());
    }
}

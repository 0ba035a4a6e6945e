package com.telnevan.pxkt.ui.fragment.notice;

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
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the "培训通知" tile lists that catalogue's notices 15 a page, loads the next page at the end (again after a failed one), a tap opens the notice's page, and back shows each row once. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void pagesThroughTheCatalogueAndOpensANotice() {
        FragmentActivity activity = TestApp.start();
        View home = TestApp.tab(activity, R.id.menu_main).requireView();
        RecyclerView tiles = home.findViewById(R.id.include_function).findViewById(R.id.recyclerView);
        TestApp.click(TestApp.row(tiles, 4));
        NoticeFragment notices = (NoticeFragment) TestApp.current(activity);
        assertTrue(StartApp.texts(notices.requireView()).contains("培训通知"));
        List<NoticeBean> rows = notices.getAdapter().getData();
        assertEquals(15, rows.size());
        assertEquals("培训通知（1）", rows.get(0).getTitle());

        // A page that fails is asked for again at the next end of the list.
        RecyclerView list = notices.requireView().findViewById(R.id.recyclerView);
        int shown = TestApp.dialogs().size();
        TestApp.offline();
        TestApp.scrollToEnd(list);
        assertEquals(15, rows.size());
        assertTrue(TestApp.dialogs().size() > shown);
        TestApp.server();
        TestApp.scrollToEnd(list);
        assertEquals(20, rows.size());
        assertEquals("培训通知（20）", rows.get(19).getTitle());
        TestApp.scrollToEnd(list);
        assertEquals(20, rows.size());

        TestApp.click(TestApp.row(list, 15));
        Fragment web = TestApp.current(activity);
        assertTrue(web instanceof WebFragment);
        assertTrue(StartApp.texts(web.requireView()).contains("培训通知"));
        assertEquals("https://www.portal.example/b2c-static/ly/2024-1-24/#/pages/appNewsDetail?id=n042",
                shadowOf(TestApp.webView(web.requireView())).getLastLoadedUrl());

        // Back from page 2's notice: the list starts over at page 1, each row once.
        TestApp.nav(activity).navigateUp();
        assertTrue(StartApp.until(() -> rows.size() == 15 && "培训通知（1）".equals(rows.get(0).getTitle())));
        TestApp.scrollToEnd(notices.requireView().findViewById(R.id.recyclerView));
        assertEquals(20, rows.size());
        assertEquals("培训通知（20）", rows.get(19).getTitle());
    }
}

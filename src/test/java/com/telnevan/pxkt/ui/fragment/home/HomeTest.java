package com.telnevan.pxkt.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PortalServer;

/** J14: the home page's sections come from the stand-in's catalogue, follow it on refresh, and the tiles lead on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void sectionsFollowTheServerOnRefreshAndTilesLeadOn() {
        PortalServer server = TestApp.server();
        FragmentActivity activity = TestApp.start();
        View home = TestApp.tab(activity, R.id.menu_main).requireView();
        List<String> notices = StartApp.texts(home.findViewById(R.id.include_notice));
        assertTrue(notices.toString(), notices.contains("通知公告") && notices.contains("培训通知（1）"));
        List<String> teachers = StartApp.texts(home.findViewById(R.id.include_teachers));
        assertTrue(teachers.toString(), teachers.contains("王芳") && teachers.contains("内科"));
        // Public courses are the catalogue's classOne 01, professional ones its 02.
        String pub = StartApp.texts(home.findViewById(R.id.include_class_public)).toString();
        assertTrue(pub, pub.contains("公共课") && pub.contains("健康中国战略解读") && pub.contains("职业道德修养"));
        assertFalse(pub, pub.contains("医患沟通技巧"));
        String major = StartApp.texts(home.findViewById(R.id.include_class_professional)).toString();
        assertTrue(major, major.contains("专业课") && major.contains("医患沟通技巧") && !major.contains("慢病管理"));

        // With no teachers on the server a refresh hides the section; once they are back it shows again.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        JsonElement saved = server.store.data.remove("teachers");
        try {
            TestApp.refresh(swipe);
            assertEquals(View.GONE, home.findViewById(R.id.include_teachers).getVisibility());
        } finally {
            server.store.data.add("teachers", saved);
        }
        TestApp.refresh(swipe);
        assertFalse(swipe.isRefreshing());
        assertTrue(StartApp.texts(home.findViewById(R.id.include_teachers)).contains("王芳"));

        // The "专业课" tile opens the Courses tab.
        RecyclerView tiles = home.findViewById(R.id.include_function).findViewById(R.id.recyclerView);
        TestApp.click(TestApp.row(tiles, 1));
        Fragment main = TestApp.current(activity);
        assertEquals(R.id.menu_choice, ((BottomNavigationView) main.requireView().findViewById(R.id.mainBottom)).getSelectedItemId());

        // 名师风采 opens the teacher list; back on the main screen, its view built again, each tile shows once.
        TestApp.tab(activity, R.id.menu_main);
        TestApp.click(TestApp.row(tiles, 3));
        TestApp.nav(activity).navigateUp();
        View again = TestApp.tab(activity, R.id.menu_main).requireView();
        assertEquals(8, ((RecyclerView) again.findViewById(R.id.include_function).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}

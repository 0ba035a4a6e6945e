package com.telnevan.pxkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnevan.pxkt.ui.fragment.MainFragment;
import com.telnevan.pxkt.ui.fragment.course.CourseFragment;
import com.telnevan.pxkt.ui.fragment.home.HomeFragment;
import com.telnevan.pxkt.ui.fragment.me.MeFragment;
import com.telnevan.pxkt.ui.fragment.study.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01: the launcher opens MainFragment, and each of its four tabs shows its own page; the first start's message. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensMainFragmentAndSwitchesTabs() {
        FragmentActivity activity = (FragmentActivity) StartApp.launch();
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(MainFragment.class, main.getClass());

        BottomNavigationView bottom = main.requireView().findViewById(R.id.mainBottom);
        ViewPager2 pager = main.requireView().findViewById(R.id.mainViewpager);
        assertEquals(4, bottom.getMenu().size());
        int[] items = {R.id.menu_main, R.id.menu_choice, R.id.menu_study, R.id.menu_mine};
        Class<?>[] pages = {HomeFragment.class, CourseFragment.class, StudyFragment.class, MeFragment.class};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(items[i]);
            StartApp.run(500);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getChildFragmentManager().findFragmentByTag("f" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
        }
    }

    /** First start, no one logged in: the Study tab asks for its lists and shows the server's refusal, not a network error. */
    @Test
    public void firstStartShowsTheServersMessage() {
        TestApp.start();
        assertTrue(TestApp.dialogs().toString(), StartApp.until(() -> TestApp.dialogs().toString().contains("登录已过期，请重新登录")));
    }
}

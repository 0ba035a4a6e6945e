package com.telnevan.pxkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J01: the launcher opens MainFragment, and each of its four tabs shows its own page. (Classes and
 * ids are looked up by name, so this compiles while those screens are still kept out of the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensMainFragmentAndSwitchesTabs() {
        FragmentActivity activity = (FragmentActivity) StartApp.launch();
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("com.telnevan.pxkt.ui.fragment.MainFragment", main.getClass().getName());

        BottomNavigationView bottom = main.requireView().findViewById(id(activity, "mainBottom"));
        ViewPager2 pager = main.requireView().findViewById(id(activity, "mainViewpager"));
        assertEquals(4, bottom.getMenu().size());
        String[] items = {"menu_main", "menu_choice", "menu_study", "menu_mine"};
        String[] pages = {"home.HomeFragment", "course.CourseFragment", "study.StudyFragment", "me.MeFragment"};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(id(activity, items[i]));
            StartApp.run(500);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getChildFragmentManager().findFragmentByTag("f" + i);
            assertEquals("com.telnevan.pxkt.ui.fragment." + pages[i], page.getClass().getName());
            assertTrue(page.isResumed());
        }
    }

    private static int id(FragmentActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}

/*
 * Runs the app from its launcher under Robolectric through the StartApp helpers. The tests cover
 * the welcome screen, 立即进入 opening MainFragment inside a navigation host, and each bottom tab
 * selecting its pager page. They also cover an uncaught exception on a new thread opening
 * ErrorActivity, whose buttons share the trace or restart at the welcome screen, and a first start
 * whose Study tab shows the server's login-expired message.
 */
package com.telnevan.pxkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnevan.pxkt.app.ErrorActivity;
import com.telnevan.pxkt.app.WelcomeActivity;
import com.telnevan.pxkt.ui.fragment.MainFragment;
import com.telnevan.pxkt.ui.fragment.course.CourseFragment;
import com.telnevan.pxkt.ui.fragment.home.HomeFragment;
import com.telnevan.pxkt.ui.fragment.me.MeFragment;
import com.telnevan.pxkt.ui.fragment.study.StudyFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01: the launcher shows the welcome screen, 立即进入 opens MainFragment, and each of its four tabs shows its own page; the first start's message; an uncaught error opens the error screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensMainFragmentAndSwitchesTabs() {
        Activity welcome = StartApp.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(StartApp.texts(welcome.getWindow().getDecorView()).containsAll(Arrays.asList("欢迎使用在线学习平台", "立即进入")));
        // enter taps 立即进入 and builds the activity it starts; the welcome screen finishes.
        FragmentActivity activity = (FragmentActivity) StartApp.enter(welcome);
        assertTrue(welcome.isFinishing());
        // The activity's primary fragment is the navigation host, and the host's own primary child
        // is the current destination.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(MainFragment.class, main.getClass());

        BottomNavigationView bottom = main.requireView().findViewById(R.id.mainBottom);
        ViewPager2 pager = main.requireView().findViewById(R.id.mainViewpager);
        assertEquals(4, bottom.getMenu().size());
        // Menu items and expected page classes are paired by index, so tab i must select pager
        // item i.
        int[] items = {R.id.menu_main, R.id.menu_choice, R.id.menu_study, R.id.menu_mine};
        Class<?>[] pages = {HomeFragment.class, CourseFragment.class, StudyFragment.class, MeFragment.class};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(items[i]);
            StartApp.run(500);
            assertEquals(i, pager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, which is the
            // position by default, so the tags are "f0" to "f3".
            Fragment page = main.getChildFragmentManager().findFragmentByTag("f" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
        }
    }

    @Test
    public void uncaughtErrorOpensErrorScreenToRestartOrShare() throws InterruptedException {
        StartApp.launch();
        // The exception reaches the app's uncaught-exception handler; join makes sure it has run
        // before the lookup.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();
        ErrorActivity error = TestApp.started(ErrorActivity.class);
        assertTrue(StartApp.texts(error.getWindow().getDecorView()).contains("程序出错了"));

        error.findViewById(R.id.errorSendError).performClick();
        // Sending the error starts a chooser that wraps a text/plain ACTION_SEND carrying the
        // trace.
        Intent chooser = TestApp.startedIntent(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain " + Intent.ACTION_SEND, send.getType() + " " + send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));

        // Restart opens the welcome screen and finishes the error screen.
        error.findViewById(R.id.errorRestart).performClick();
        assertEquals(WelcomeActivity.class.getName(), TestApp.startedIntent(WelcomeActivity.class).getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    /** First start, no one logged in: the Study tab asks for its lists and shows the server's refusal, not a network error. */
    @Test
    public void firstStartShowsTheServersMessage() {
        TestApp.start();
        // until waits up to 60 s of real time; the message prints the shown dialogs if it never
        // appears.
        assertTrue(TestApp.dialogs().toString(), StartApp.until(() -> TestApp.dialogs().toString().contains("登录已过期，请重新登录")));
    }
}

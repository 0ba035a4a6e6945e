/*
 * Deletes the account from 账号安全 through the layout_logout row. The first test checks that the
 * server removed the user and that the local token and login flag are cleared. The second drops
 * the user's tokens on the server first, so the delete is refused and both the session and the
 * screen must stay.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J11: 账号安全 → 注销账号 → UserDelete; the session ends only when the server has deleted the account. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Test
    public void deleteAccount() {
        FragmentActivity activity = TestApp.start();
        Fragment logout = logoutScreen(activity, "130102199707077890", "pass05");
        TestApp.click(logout.requireView().findViewById(R.id.tv_logout));
        assertTrue(ShadowToast.showedToast("注销成功"));
        assertNull(TestApp.server().store.findUser("130102199707077890"));
        // Once logged out, the cached token reads as the empty string, not null.
        assertEquals("", CacheUtil.INSTANCE.getToken());
        assertFalse(CacheUtil.INSTANCE.isLogin());
    }

    @Test
    public void refusedDeleteKeepsTheSession() {
        FragmentActivity activity = TestApp.start();
        Fragment logout = logoutScreen(activity, "130102199001011234", "123456");
        // With its tokens dropped, the server refuses the delete request while the app still holds
        // its cached token.
        TestApp.server().store.dropTokens(TestApp.server().store.findUser("130102199001011234"));
        TestApp.click(logout.requireView().findViewById(R.id.tv_logout));
        // showedToast checks every toast shown so far, so this proves the success toast never
        // appeared.
        assertFalse(ShadowToast.showedToast("注销成功"));
        assertTrue(CacheUtil.INSTANCE.isLogin());
        assertTrue(TestApp.current(activity) instanceof LogoutFragment);
    }

    /**
     * Logs in as the given user, opens 账号安全 from the Me tab and follows layout_logout, then
     * returns the fragment now on top.
     */
    private static Fragment logoutScreen(FragmentActivity activity, String id, String password) {
        Fragment security = TestApp.meEntry(activity, id, password, "账号安全");
        TestApp.click(security.requireView().findViewById(R.id.layout_logout));
        return TestApp.current(activity);
    }
}

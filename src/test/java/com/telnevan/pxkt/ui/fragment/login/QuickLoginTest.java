/*
 * Tests the quick-login icons: with no WeChat or DingTalk app installed each shows a toast.
 * dingTalkHandsBack starts DDAuthActivity with an auth code as if DingTalk had returned one; an
 * empty code fails at once, while a non-empty code is used when the login screen comes back. An
 * unbound account gets the server's message, and a bound one logs in as its user.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ddauth.DDAuthActivity;
import com.telnevan.pxkt.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J04: WeChat needs its app; DingTalk hands its code back through DDAuthActivity, and the login screen logs in with it on return. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    @Test
    public void quickLogin() {
        FragmentActivity activity = TestApp.start();
        Fragment login = TestApp.loginScreen(activity);
        TestApp.click(login.requireView().findViewById(R.id.iv_wx));
        assertEquals("请安装微信客户端", TestApp.lastToast());
        TestApp.click(login.requireView().findViewById(R.id.iv_dd));
        assertEquals("请安装钉钉客户端", TestApp.lastToast());

        // An empty code fails in DDAuthActivity itself, with no return to the login screen.
        dingTalkHandsBack("");
        assertEquals("钉钉授权失败", TestApp.lastToast());
        dingTalkHandsBack("dingtalk-account-nobody");
        // The login with the handed code runs only when the login screen comes back.
        TestApp.comeBack(activity);
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("该账号未绑定"));

        dingTalkHandsBack("dingtalk-account-u2");
        TestApp.comeBack(activity);
        assertTrue(TestApp.current(activity) instanceof MainFragment);
        assertEquals("130102199202022345", TestApp.server().store.userByToken(CacheUtil.INSTANCE.getToken()).userName);
    }

    private static void dingTalkHandsBack(String authCode) {
        // setup takes the activity through create, start and resume, so it reads the authCode
        // extra just as it would from a real callback.
        Robolectric.buildActivity(DDAuthActivity.class, new Intent().putExtra("authCode", authCode)).setup();
    }
}

/*
 * Logs in by SMS code. tv_change switches the login screen to code mode, and btn_code is tried
 * first with no phone and then with one. The typed code plus the ticked checkbox lead to the main
 * screen, and the cached token is traced back to its server user.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J03: phone + SMS code; the code button needs a phone, starts its countdown once the code is sent. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void smsCodeLogin() {
        FragmentActivity activity = TestApp.start();
        Fragment login = TestApp.loginScreen(activity);
        TestApp.click(login.requireView().findViewById(R.id.tv_change));
        // No phone has been typed yet, so the request is refused with a toast.
        TestApp.click(login.requireView().findViewById(R.id.btn_code));
        assertEquals("请输入手机号", TestApp.lastToast());

        TestApp.type(login, R.id.et_id, "13800000001");
        TestApp.click(login.requireView().findViewById(R.id.btn_code));
        assertEquals("验证码发送成功！", TestApp.lastToast());
        // The button is disabled right after the success toast, which shows the countdown has
        // begun.
        assertFalse(login.requireView().findViewById(R.id.btn_code).isEnabled());

        TestApp.type(login, R.id.et_pwd, TestApp.smsCode("13800000001"));
        ((CheckBox) login.requireView().findViewById(R.id.checkbox)).setChecked(true);
        TestApp.click(login.requireView().findViewById(R.id.button));
        assertTrue(TestApp.current(activity) instanceof MainFragment);
        // The user is found by the cached token, and this account's user name is its ID number,
        // not the phone used to log in.
        assertEquals("130102199001011234", TestApp.server().store.userByToken(CacheUtil.INSTANCE.getToken()).userName);
    }
}

/*
 * Logs in as an account that has no phone and opens the phone row under 账号安全, which leads to the
 * bind screen. The test checks that a code request with no phone and a submit with no code are
 * refused, then binds the phone with the SMS code the test server issued.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J07: an account without a phone binds one from 账号安全 with the SMS code; an empty phone or code is caught. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void bindPhone() {
        FragmentActivity activity = TestApp.start();
        Fragment security = TestApp.meEntry(activity, "130102199505055678", "pass03", "账号安全");
        TestApp.click(security.requireView().findViewById(R.id.layout_phone));
        Fragment bind = TestApp.current(activity);
        TestApp.click(bind.requireView().findViewById(R.id.btn_code));
        assertEquals("请输入手机号", TestApp.lastToast());

        TestApp.type(bind, R.id.et_id, "13800000005");
        // The code must be requested here, before smsCode reads it from the server.
        TestApp.click(bind.requireView().findViewById(R.id.btn_code));
        TestApp.click(bind.requireView().findViewById(R.id.button));
        assertEquals("请输入验证码", TestApp.lastToast());
        TestApp.type(bind, R.id.et_pwd, TestApp.smsCode("13800000005"));
        TestApp.click(bind.requireView().findViewById(R.id.button));
        assertEquals("手机号绑定成功！", TestApp.lastToast());
        // The binding is checked in the server's user record, not only in the success toast.
        assertEquals("13800000005", TestApp.server().store.findUser("130102199505055678").mobile);
    }
}

/*
 * Logs in as an account with a phone and opens the change-phone screen, which shows the current
 * number. Codes go out in a fixed order: one for the old phone, then one for the new phone, which
 * is refused while the old phone's code field is empty. Entering both codes changes the phone
 * number on the server.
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

/** J08: the old phone's code, then the new phone's code, then the change; the new code needs the old one first. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Test
    public void changePhone() {
        FragmentActivity activity = TestApp.start();
        Fragment security = TestApp.meEntry(activity, "130102199606066789", "pass04", "账号安全");
        TestApp.click(security.requireView().findViewById(R.id.layout_phone));
        Fragment change = TestApp.current(activity);
        // The screen comes prefilled with the account's current number.
        assertEquals("13800000006", ((android.widget.TextView) change.requireView().findViewById(R.id.et_id)).getText().toString());
        TestApp.click(change.requireView().findViewById(R.id.btn_code));
        // Asking for the new phone's code while the old phone's code field is still empty is
        // refused.
        TestApp.click(change.requireView().findViewById(R.id.btn_code2));
        assertEquals("请输入旧手机验证码", TestApp.lastToast());

        TestApp.type(change, R.id.et_pwd, TestApp.smsCode("13800000006"));
        TestApp.type(change, R.id.et_id2, "13800000009");
        TestApp.click(change.requireView().findViewById(R.id.btn_code2));
        TestApp.type(change, R.id.et_pwd2, TestApp.smsCode("13800000009"));
        TestApp.click(change.requireView().findViewById(R.id.button));
        assertEquals("修改成功！", TestApp.lastToast());
        // The change is checked in the server's user record, not only in the toast.
        assertEquals("13800000009", TestApp.server().store.findUser("130102199606066789").mobile);
    }
}

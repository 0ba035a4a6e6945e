/*
 * Logs in, opens the password row under 账号安全 and fills old, new and repeated new passwords. A
 * mismatch of the two new passwords is caught on the screen; a wrong old password reaches the
 * server and comes back as a dialog; the right one changes the stored password.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J09: old password, new one twice; a mismatch is caught, a wrong old one gets the server's message. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void changePassword() {
        FragmentActivity activity = TestApp.start();
        Fragment security = TestApp.meEntry(activity, "130102199404044567", "pass02", "账号安全");
        TestApp.click(security.requireView().findViewById(R.id.layout_pwd));
        Fragment change = TestApp.current(activity);
        View button = change.requireView().findViewById(R.id.button);
        TestApp.type(change, R.id.et_old_pwd, "wrong");
        TestApp.type(change, R.id.et_new_pwd1, "newpw2");
        TestApp.type(change, R.id.et_new_pwd2, "newpw3");
        // The old password is wrong too, yet the toast names only the mismatch, so this check runs
        // before any request.
        TestApp.click(button);
        assertEquals("两次密码不一致", TestApp.lastToast());
        TestApp.type(change, R.id.et_new_pwd2, "newpw2");
        TestApp.click(button);
        // The server's refusal shows as a dialog, not a toast, so the dialogs are searched for its
        // text.
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("原密码错误"));

        TestApp.type(change, R.id.et_old_pwd, "pass02");
        TestApp.click(button);
        assertEquals("密码修改成功!", TestApp.lastToast());
        // The new password is read from the server's user record, not from the screen.
        assertEquals("newpw2", TestApp.server().store.findUser("130102199404044567").password);
    }
}

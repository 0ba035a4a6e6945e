/*
 * Walks the password reset reached from the login screen's tv_find_pwd link. The first press of
 * the shared button submits the phone and SMS code, and the same et_id and et_pwd fields then take
 * the new password and its repeat. The test checks the mismatch toast, the success layout, the
 * stored password and the way back to login.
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

/** J06: phone + SMS code give a reset token (step 1), then the new password twice (step 2); a mismatch is caught. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void resetPasswordInTwoSteps() {
        FragmentActivity activity = TestApp.start();
        TestApp.click(TestApp.loginScreen(activity).requireView().findViewById(R.id.tv_find_pwd));
        Fragment reset = TestApp.current(activity);
        View button = reset.requireView().findViewById(R.id.button);
        // TestApp.smsCode looks up the code issued for this number, so btn_code has to be pressed
        // before the code is read.
        TestApp.type(reset, R.id.et_id, "13800000003");
        TestApp.click(reset.requireView().findViewById(R.id.btn_code));
        TestApp.type(reset, R.id.et_pwd, TestApp.smsCode("13800000003"));
        TestApp.click(button);

        // Step 2 reuses the step-1 fields, so the same ids now carry the new password and its
        // repeat.
        TestApp.type(reset, R.id.et_id, "newpass1");
        TestApp.type(reset, R.id.et_pwd, "newpass2");
        TestApp.click(button);
        assertEquals("两次密码不一致", TestApp.lastToast());
        TestApp.type(reset, R.id.et_pwd, "newpass1");
        TestApp.click(button);
        assertTrue(reset.requireView().findViewById(R.id.layout_reset_ok).isShown());
        // The test server's store now holds the new password for the phone number.
        assertEquals("newpass1", TestApp.server().store.findUser("13800000003").password);

        TestApp.click(reset.requireView().findViewById(R.id.button_login));
        assertTrue(TestApp.current(activity) instanceof LoginFragment);
    }
}

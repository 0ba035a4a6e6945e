/*
 * Tests password login against the test server: a wrong password leaves the login screen, shows
 * the server's message and stores no token. The right password opens the main screen and stores a
 * token beginning "Bearer " that the server maps to the user, and the Me tab loads the user's name
 * with it. A second test checks that an empty id, an empty password and an unticked agreement each
 * stop the login before any token is stored.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J02 against the server stand-in: a wrong password shows the server's message; the right one stores the token, which later requests carry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void passwordLoginStoresTokenThatLaterRequestsCarry() {
        FragmentActivity activity = TestApp.start();
        Fragment screen = TestApp.login(activity, "130102199001011234", "wrong");
        assertTrue(screen instanceof LoginFragment);
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("用户名或密码错误"));
        // A failed login leaves the token as an empty string.
        assertEquals("", CacheUtil.INSTANCE.getToken());

        TestApp.type(screen, R.id.et_pwd, "123456");
        TestApp.click(screen.requireView().findViewById(R.id.button));
        Fragment main = TestApp.current(activity);
        assertTrue(main instanceof MainFragment);
        assertTrue(CacheUtil.INSTANCE.getToken().startsWith("Bearer "));
        // The stored token, prefix included, is what the server looks up to find the user.
        assertEquals("130102199001011234", TestApp.server().store.userByToken(CacheUtil.INSTANCE.getToken()).userName);
        // The Me tab's header comes from GetStudentInfo, which the stand-in answers only for a known token.
        TextView name = TestApp.tab(activity, R.id.menu_mine).requireView().findViewById(R.id.tv_name);
        // The name arrives only if the stored token rode on the later request.
        assertEquals("张三", name.getText().toString());
    }

    @Test
    public void emptyFieldsAndUntickedAgreementStopTheLogin() {
        FragmentActivity activity = TestApp.start();
        // With both fields empty, the id is checked first.
        Fragment login = TestApp.login(activity, "", "");
        assertEquals("请输入身份证号", TestApp.lastToast());
        TestApp.type(login, R.id.et_id, "130102199001011234");
        TestApp.click(login.requireView().findViewById(R.id.button));
        assertEquals("请输入密码", TestApp.lastToast());
        TestApp.type(login, R.id.et_pwd, "123456");
        ((CheckBox) login.requireView().findViewById(R.id.checkbox)).setChecked(false);
        TestApp.click(login.requireView().findViewById(R.id.button));
        assertEquals("请同意用户协议", TestApp.lastToast());
        assertTrue(TestApp.current(activity) instanceof LoginFragment);
        assertEquals("", CacheUtil.INSTANCE.getToken());
    }
}

/*
 * Checks the third-party bindings on the account-security screen. The WeChat row only toasts
 * because no WeChat client is present. The DingTalk row binds through DDAuthActivity and unbinds
 * on a second click, and both the tv_tag label and the server store are checked.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ddauth.DDAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: WeChat needs its app; DingTalk binds with the code it hands back, and the bound row unbinds. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void bindAndUnbindDingTalk() {
        FragmentActivity activity = TestApp.start();
        Fragment security = TestApp.meEntry(activity, "130102199001011234", "123456", "账号安全");
        TestApp.click(security.requireView().findViewById(R.id.layout_wechat));
        assertEquals("请安装微信客户端", TestApp.lastToast());

        View dingTalk = security.requireView().findViewById(R.id.layout_dingding);
        TextView tag = dingTalk.findViewById(R.id.tv_tag);
        assertEquals("未绑定", tag.getText().toString());
        TestApp.click(dingTalk);
        // Launches DDAuthActivity with the authCode extra, as DingTalk's answer would arrive;
        // comeBack then resumes the main activity so the row can reload.
        Robolectric.buildActivity(DDAuthActivity.class, new Intent().putExtra("authCode", "dingtalk-account-u1")).setup();
        TestApp.comeBack(activity);
        assertEquals("已绑定", tag.getText().toString());
        // The server records this bind as Boolean.TRUE under key "6" in the user's bindings.
        assertEquals(Boolean.TRUE, TestApp.server().store.findUser("130102199001011234").bindings.get("6"));

        // Clicking the row while it is bound unbinds at once, with no auth round.
        TestApp.click(dingTalk);
        assertEquals("解除绑定成功", TestApp.lastToast());
        assertEquals("未绑定", tag.getText().toString());
    }
}

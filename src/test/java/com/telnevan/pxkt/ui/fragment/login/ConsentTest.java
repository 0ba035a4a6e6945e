/*
 * Checks the consent dialog that the login screen shows on first run: exit closes the app, the two
 * links in its text start the terms screens, and agreeing records consent and sets up OkGo with
 * the application context. consent reaches the dialog by tapping the name on the Me tab and takes
 * the latest dialog shown.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First run: the login screen asks for consent; exit leaves the app, the links open the terms, agreeing starts the SDKs (App.init). */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void firstRunConsent() {
        FragmentActivity first = TestApp.start();
        TestApp.click(consent(first).findViewById(R.id.tv_exit));
        // Exit finishes the activity instead of closing only the dialog.
        assertTrue(first.isFinishing());

        FragmentActivity activity = TestApp.start();
        Dialog dialog = consent(activity);
        TextView content = dialog.findViewById(R.id.tv_content);
        // The clickable spans are taken in text order: the first must open the privacy terms, the
        // second a WebViewActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        // getNextStartedActivity removes the intent it returns, so the next call sees the intent
        // from the second link.
        assertEquals("隐私协议", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        links[1].onClick(content);
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Before agreement OkGo has not been given the application context.
        assertNotSame(RuntimeEnvironment.getApplication(), OkGo.getInstance().getContext());

        TestApp.click(dialog.findViewById(R.id.tv_btn));
        assertFalse(CacheUtil.INSTANCE.isFirst());
        // Only after the tap on agree is OkGo bound to the application, and isFirst turns false.
        assertSame(RuntimeEnvironment.getApplication(), OkGo.getInstance().getContext());
        assertTrue(TestApp.current(activity) instanceof LoginFragment);
    }

    /** The consent dialog the login screen shows on the first run. */
    private static Dialog consent(FragmentActivity activity) {
        TestApp.click(TestApp.tab(activity, R.id.menu_mine).requireView().findViewById(R.id.tv_name));
        // getLatestDialog returns the most recently shown dialog, which is the consent one only if
        // nothing else opened after the tap.
        return ShadowDialog.getLatestDialog();
    }
}

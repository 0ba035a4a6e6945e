/*
 * Two flows through the web screens. In the first, the home tab's eighth tile opens a WebFragment
 * on the help page; two history entries are pushed into the shadow WebView so that toolbar back
 * first steps back within the page and only a later back returns to MainFragment. Next, the
 * WebFragment is opened with a FaceConfigBean under "faceData", and the Robolectric clock is
 * advanced to see when a FaceTakePictureActivity starts. In the second test, the first link of the
 * consent dialog on the mine tab starts a WebViewActivity, which is built from that intent and
 * must go back in its history before finishing.
 */
package com.telnevan.pxkt.ui.fragment.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevan.face.FaceConfigBean;
import com.telnevan.face.FaceTakePictureActivity;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.activity.WebViewActivity;
import com.telnevan.pxkt.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J18: the in-app web page goes back in its history before it closes, and with "faceData" it starts a face check when its timer runs out. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void helpPageGoesBackInHistoryAndFaceTimerStartsACheck() {
        FragmentActivity activity = TestApp.start();
        View home = TestApp.tab(activity, R.id.menu_main).requireView();
        RecyclerView tiles = home.findViewById(R.id.include_function).findViewById(R.id.recyclerView);
        TestApp.click(TestApp.row(tiles, 7));
        Fragment web = TestApp.current(activity);
        assertTrue(StartApp.texts(web.requireView()).contains("帮助中心"));
        WebView page = TestApp.webView(web.requireView());
        String help = "https://app.example/b2c-static/ly/2024-1-24/#/pages/appHelp";
        assertEquals(help, shadowOf(page).getLastLoadedUrl());
        // The engine records the pages shown: this one, then a link followed from it.
        shadowOf(page).pushEntryToHistory(help);
        shadowOf(page).pushEntryToHistory(help + "Detail?id=1");
        // This back stays in the fragment because the page still has an entry to go back to.
        TestApp.toolbarBack(web.requireView());
        assertEquals(help, page.getUrl());
        assertTrue(TestApp.current(activity) instanceof WebFragment);
        // With no earlier entry left, this back leaves the web screen for MainFragment.
        TestApp.toolbarBack(web.requireView());
        assertTrue(TestApp.current(activity) instanceof MainFragment);

        // As the study screen opens it: a check during the process every 2 s.
        FaceConfigBean face = new FaceConfigBean();
        face.setCheckInProcess(true);
        face.setIntervalseconds(2);
        Bundle args = new Bundle();
        args.putString("title", "直播");
        args.putString("url", "https://h5.portal.example/#/pages/live");
        args.putSerializable("faceData", face);
        TestApp.nav(activity).navigate(R.id.action_to_webFragment, args);
        // 1000 ms is short of the 2 s interval, so nothing may have started yet; the next 1500 ms
        // brings the clock to 2.5 s, past it.
        StartApp.run(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        StartApp.run(1500);
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceTakePictureActivity.class.getName(), check.getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensAWebViewActivityThatGoesBackInHistory() {
        FragmentActivity activity = TestApp.start();
        TestApp.click(TestApp.tab(activity, R.id.menu_mine).requireView().findViewById(R.id.tv_name));
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.tv_content);
        // Index 0 is the first clickable link in the consent text; the test depends on that order.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the screen from the very intent the link started, so the title and url checked
        // below are whatever the app put in its extras.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(StartApp.texts(screen.getWindow().getDecorView()).contains(intent.getStringExtra("title")));
        WebView page = TestApp.webView(screen.getWindow().getDecorView());
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(intent.getStringExtra("url"));
        shadowOf(page).pushEntryToHistory("https://api.example/static/Agreement.html");
        // The first press only steps back to the entry before the agreement page and leaves the
        // screen open; the second, with no earlier entry, finishes it.
        screen.onBackPressed();
        assertEquals(intent.getStringExtra("url"), page.getUrl());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Walks the settings screen in one test whose steps depend on order. A 100-byte file in the cache
 * dir makes the shown size non-zero until clearing deletes it. The update check first finds
 * nothing newer; the test then raises the stub server's appVersion to versionCode 2 to get a
 * download intent, restoring 1 in finally. The about and privacy screens are each left with
 * navigateUp, and the test ends with logout clearing the token and then the user.
 */
package com.telnevan.pxkt.ui.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13: clear the cache, check for an update (none, then a newer one), about, privacy page, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settings() throws IOException {
        FragmentActivity activity = TestApp.start();
        File cached = new File(activity.getCacheDir(), "page.html");
        // 100 zero bytes are enough to make the cache size shown differ from "0.0Byte".
        Files.write(cached.toPath(), new byte[100]);
        Fragment settings = TestApp.meEntry(activity, "130102199001011234", "123456", "设置");
        TextView size = settings.requireView().findViewById(R.id.layout_clean).findViewById(R.id.tv_right);
        assertNotEquals("0.0Byte", size.getText().toString());
        TestApp.click(settings.requireView().findViewById(R.id.layout_clean));
        // Clearing only happens once the dialog's "清理" button confirms it.
        TestApp.clickDialog("清理");
        assertFalse(cached.exists());
        assertEquals("0.0Byte", size.getText().toString());

        View update = settings.requireView().findViewById(R.id.layout_update);
        assertEquals("当前版本：1.0", ((TextView) update.findViewById(R.id.tv_right)).getText().toString());
        TestApp.click(update);
        assertTrue(StartApp.until(() -> ShadowToast.showedCustomToast("已是最新版本", android.R.id.message)));
        // The store's JSON object is changed in place, so the next update request reads
        // versionCode 2 while the app reports 1.
        JsonObject newest = TestApp.server().store.data.getAsJsonObject("appVersion");
        newest.addProperty("versionCode", 2);
        try {
            TestApp.click(update);
            assertTrue(StartApp.until(() -> {
                Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The download is an activity start whose data string must equal the store's
                // apkUrls value; getNextStartedActivity consumes the queued intents while polling.
                return download != null && newest.get("apkUrls").getAsString().equals(download.getDataString());
            }));
        } finally {
            // Restored in finally so a failed assertion does not leave version 2 in the store.
            newest.addProperty("versionCode", 1);
        }
        TestApp.click(settings.requireView().findViewById(R.id.layout_about));
        assertTrue(String.join(" ", StartApp.texts(TestApp.current(activity).requireView())).contains("当前版本：1.0"));
        TestApp.nav(activity).navigateUp();
        // The settings fragment is looked up again after going back rather than reusing the
        // earlier reference.
        settings = TestApp.current(activity);
        TestApp.click(settings.requireView().findViewById(R.id.layout_private));
        assertEquals("隐私协议", TestApp.current(activity).requireArguments().getString("title"));
        TestApp.nav(activity).navigateUp();
        settings = TestApp.current(activity);
        TestApp.click(settings.requireView().findViewById(R.id.button));
        TestApp.clickDialog("退出");
        assertEquals("", CacheUtil.INSTANCE.getToken());
        StartApp.run(1500);
        assertEquals(null, CacheUtil.INSTANCE.getUser());
    }
}

// Stand-in for the cretin auto-update library's AppUpdateUtils (com.cretin.www.cretinautoupdatelibrary.utils), not served by any registry: the members this app calls.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * checkUpdate compares the app's versionCode with the one the configured source (init) gives.
 * With no source configured it reports the latest version. When the source has a newer one, the
 * listener hears false and the APK link is opened for download.
 */
public class AppUpdateUtils {
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private UpdateConfig config;
    private AppUpdateInfoListener listener;

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, UpdateConfig config) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.config = config;
    }

    /** The listener of the next checks (one at a time). */
    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        this.listener = listener;
        return this;
    }

    public void checkUpdate() {
        final AppUpdateInfoListener l = listener;
        if (context == null || config == null || TextUtils.isEmpty(config.getBaseUrl())
                || config.getModelClass() == null) {
            main.post(() -> report(l, true));
            return;
        }
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(
                    new Request.Builder().url(config.getBaseUrl()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                LibraryUpdateEntity entity = new Gson().fromJson(response.body().string(), config.getModelClass());
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                boolean newer = entity != null && entity.getAppVersionCode() > info.versionCode;
                main.post(() -> {
                    report(l, !newer);
                    if (newer && !TextUtils.isEmpty(entity.getAppApkUrls())) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getAppApkUrls()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } catch (Exception e) {
                main.post(() -> Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    private static void report(AppUpdateInfoListener l, boolean isLatest) {
        if (l != null) {
            l.isLatestVersion(isLatest);
        }
    }
}

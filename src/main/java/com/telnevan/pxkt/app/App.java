package com.telnevan.pxkt.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.lzy.okgo.OkGo;
import com.telnevan.oldexam.ExamPageInit;
import com.telnevan.pxkt.app.base.UpdateModel;
import com.telnevan.pxkt.app.network.ApiService;
import com.telnevan.pxkt.app.network.NetworkApi;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.tencent.mmkv.MMKV;

import java.io.PrintWriter;
import java.io.StringWriter;

import me.hgj.jetpackmvvm.base.KtxKt;
import okhttp3.Request;

/**
 * The application: the local store and the app-wide ViewModel at start; the SDKs in {@link #init()},
 * which runs once the user has agreed to the privacy terms (at start when that happened on an
 * earlier run, else from the login screen's consent dialog).
 */
public class App extends Application implements ViewModelStoreOwner {

    public static App instance;

    // 钉钉授权回调的 authCode，登录页取走后清空
    private String authCode = "";

    private final ViewModelStore appViewModelStore = new ViewModelStore();

    private boolean sdkReady = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 未捕获的异常：在新任务里打开崩溃页，再交给之前的处理（结束进程）
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter text = new StringWriter();
            error.printStackTrace(new PrintWriter(text));
            startActivity(new Intent(this, ErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(ErrorActivity.EXTRA_ERROR, text.toString()));
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        KtxKt.setAppContext(this);
        MMKV.initialize(this);
        // App 作用域的 ViewModel（其 init 读取 MMKV 里的用户缓存）
        AppGlobalKt.getAppViewModel();
        if (!CacheUtil.INSTANCE.isFirst()) {
            init();
        }
    }

    /** SDK set-up after privacy consent; the login screen calls it each time it opens, so it runs once. */
    public void init() {
        if (sdkReady) {
            return;
        }
        sdkReady = true;
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ExamPageInit.Companion.initOkGo(this, debug);
        OkGo.getInstance().addInterceptor(chain -> chain.proceed(NetworkApi.Companion.redirect(chain.request())));
        // 检查更新：最新版本信息在 App 自己的服务器上
        String versionUrl = NetworkApi.Companion.redirect(new Request.Builder()
                .url(ApiService.SERVER_URL + "/Api/AppVersion/GetAndroidVersion").build()).url().toString();
        AppUpdateUtils.init(this, new UpdateConfig().setBaseUrl(versionUrl).setModelClass(new UpdateModel()));
        // 百度人脸授权：授权 ID 与授权文件名不随代码发布（为空），授权失败只记日志
        ExamPageInit.Companion.initBaiDu(this, "", "");
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return appViewModelStore;
    }
}

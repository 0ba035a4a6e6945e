package com.telnevan.oldexam.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.StartExamBean;
import com.telnevan.oldexam.okhttp.OkHttpExamUtils;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import java.io.IOException;
import java.io.Serializable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ExamApi;
import server.PortalServer;
import server.Store;

/** Shared steps of the exam job tests: a paper opened as the Study tab's exam page opens it, the page's JS bridge, the exam server's records. */
final class ExamSteps {

    static final String USER = "130102199001011234";
    private static volatile boolean offline;
    private static boolean switchAdded;

    private ExamSteps() {}

    static PortalServer server() {
        return TestApp.server();
    }

    static Store.User user() {
        return server().store.findUser(USER);
    }

    /** The user's attempt of a paper on the exam server. */
    static JsonObject attempt(String userExamId) {
        return server().store.state(user()).getAsJsonObject("userExams").getAsJsonObject(userExamId);
    }

    /** Cuts the network under every OkGo request (transport errors), or restores it. */
    static void network(boolean up) {
        if (!switchAdded) {
            switchAdded = true;
            OkGo.getInstance().addInterceptor(chain -> {
                if (offline) {
                    throw new IOException("network is down");
                }
                return chain.proceed(chain.request());
            });
        }
        offline = !up;
    }

    /**
     * From the launcher through login (whose privacy consent sets up OkGo), then what
     * ExamFragment.startNewExam does with the exam URL the portal gives: the start JSON, then the
     * paper screen with the same extras. The first-run guide is left up.
     */
    static ExamPaperActivity openPaper(String paperId) {
        FragmentActivity main = TestApp.start();
        TestApp.login(main, USER, "123456");
        network(true);
        String[] url = new String[1];
        OkHttpExamUtils.getExamData(ExamApi.startUrl(server(), user(), paperId), new OkHttpExamUtils.Callback() {
            @Override
            public void onSuccess(String json) {
                url[0] = new Gson().fromJson(json, StartExamBean.class).url;
            }

            @Override
            public void onFail(String error) {
                throw new AssertionError(error);
            }
        });
        StartApp.run(1000);
        Intent intent = new Intent(main, ExamPaperActivity.class);
        intent.putExtra("url", url[0]);
        intent.putExtra("examName", "结业考试");
        intent.putExtra("faceConfigBean", (Serializable) null);
        ExamPaperActivity paper = Robolectric.buildActivity(ExamPaperActivity.class, intent).setup().get();
        StartApp.run(1500);
        return paper;
    }

    /** The first-run guide shown over the paper. */
    static PopupWindow guide() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the paper and taps the first-run guide away, which loads it. */
    static ExamPaperActivity takePaper(String paperId) {
        ExamPaperActivity paper = openPaper(paperId);
        TestApp.click(guide().getContentView().findViewById(R.id.popup_image3));
        StartApp.run(2000);
        return paper;
    }

    /** The page the WebView shows now. */
    static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The object the paper's script reaches as window.__ExamIns. */
    static ExamPaperActivity bridge(ExamPaperActivity paper) {
        return (ExamPaperActivity) shadowOf(paper.wv_examContent).getJavascriptInterface("__ExamIns");
    }

    static void tap(View view) {
        view.performClick();
        StartApp.run(1500);
    }
}

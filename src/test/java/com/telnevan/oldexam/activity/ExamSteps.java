package com.telnevan.oldexam.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.telnevan.face.FaceConfigBean;
import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.StartExamBean;
import com.telnevan.oldexam.okhttp.OkHttpExamUtils;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import server.ExamApi;
import server.PortalServer;
import server.Store;

/** Shared steps of the exam job tests: a paper opened as the Study tab's exam page opens it, the page's JS bridge, the exam server's records. */
public final class ExamSteps {

    static final String USER = "130102199001011234";
    private static volatile boolean offline;
    private static volatile boolean tamper;
    private static volatile String[] reply;
    private static boolean switchAdded;

    private ExamSteps() {}

    public static PortalServer server() {
        return TestApp.server();
    }

    public static Store.User user() {
        return server().store.findUser(USER);
    }

    /** The user's attempt of a paper on the exam server. */
    public static JsonObject attempt(String userExamId) {
        return server().store.state(user()).getAsJsonObject("userExams").getAsJsonObject(userExamId);
    }

    /** Puts an answer on the exam server into the user's newest attempt, as if saved there before. */
    static void stored(String questionId, String answer) {
        JsonObject all = server().store.state(user()).getAsJsonObject("userExams");
        JsonObject a = new JsonObject();
        a.addProperty("answer", answer);
        all.getAsJsonObject(new java.util.ArrayList<>(all.keySet()).get(all.size() - 1)).getAsJsonObject("answers").add(questionId, a);
    }

    /** Cuts the network under every OkGo request (transport errors), or restores it. */
    public static void network(boolean up) {
        if (!switchAdded) {
            switchAdded = true;
            OkGo.getInstance().addInterceptor(chain -> {
                if (offline) {
                    throw new IOException("network is down");
                }
                Request request = chain.request();
                if (reply != null && request.url().toString().contains(reply[0])) {
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), reply[1])).build();
                }
                if (tamper && request.body() instanceof FormBody) {
                    FormBody form = (FormBody) request.body();
                    FormBody.Builder changed = new FormBody.Builder();
                    for (int i = 0; i < form.size(); i++) {
                        changed.add(form.name(i), form.name(i).equals("answer") ? form.value(i) + "X" : form.value(i));
                    }
                    request = request.newBuilder().post(changed.build()).build();
                }
                return chain.proceed(request);
            });
        }
        offline = !up;
        tamper = false;
        reply = null;
    }

    /** The server seems to answer requests whose URL has the given part with this body. */
    static void reply(String urlPart, String body) {
        network(true);
        reply = new String[] {urlPart, body};
    }

    /** Something between app and server changes the answer of every form it carries. */
    static void tamper() {
        network(true);
        tamper = true;
    }

    /** Taps a button of the shown dialog whose text has the given part. */
    static void answer(String textPart, boolean positive) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && String.join(" ", StartApp.texts(dialog.getWindow().getDecorView())).contains(textPart)) {
                tap(dialog.findViewById(positive ? com.rey.material.app.Dialog.ACTION_POSITIVE : com.rey.material.app.Dialog.ACTION_NEGATIVE));
                return;
            }
        }
        throw new AssertionError("no dialog with " + textPart + " in " + TestApp.dialogs());
    }

    /** Submits through the toolbar's submit item and confirms; returns the screen started next. */
    public static <T extends android.app.Activity> T submit(ExamPaperActivity paper, String confirmText, Class<T> next) {
        submit(paper, confirmText, () -> shadowOf(paper).peekNextStartedActivity() != null);
        return next(paper, next);
    }

    /** Submits and confirms, then waits until the replies' outcome is there (done). */
    static void submit(ExamPaperActivity paper, String confirmText, BooleanSupplier done) {
        ((Toolbar) paper.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_submit, 0);
        StartApp.run(500);
        answer(confirmText, true);
        waitFor(done);
    }

    /** The screen the given one started last, brought up as the system would. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> next) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !started.getComponent().getClassName().equals(next.getName())) {
            throw new AssertionError("started " + started + ", dialogs " + TestApp.dialogs());
        }
        T screen = Robolectric.buildActivity(next, started).setup().get();
        StartApp.run(2000);
        return screen;
    }

    /** The app from its launcher, logged in (the login's privacy consent sets up OkGo). */
    public static FragmentActivity startLoggedIn() {
        FragmentActivity main = TestApp.start();
        if (CacheUtil.INSTANCE.getToken().isEmpty()) {
            TestApp.login(main, USER, "123456");
        }
        network(true);
        return main;
    }

    /**
     * From the launcher through login if not logged in yet (its privacy consent sets up OkGo), then what
     * ExamFragment.startNewExam does with the exam URL the portal gives: the start JSON, then the
     * paper screen with the same extras. The first-run guide is left up.
     */
    static ExamPaperActivity openPaper(String paperId) {
        return openPaper(paperId, null);
    }

    static ExamPaperActivity openPaper(String paperId, FaceConfigBean face) {
        FragmentActivity main = startLoggedIn();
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
        waitFor(() -> url[0] != null);
        Intent intent = new Intent(main, ExamPaperActivity.class);
        intent.putExtra("url", url[0]);
        intent.putExtra("examName", "结业考试");
        intent.putExtra("faceConfigBean", (Serializable) face);
        return open(intent);
    }

    /** The paper screen the app asked to start, brought up as the system would (a first-run guide shows after 1 s). */
    public static ExamPaperActivity open(Intent intent) {
        ExamPaperActivity paper = Robolectric.buildActivity(ExamPaperActivity.class, intent).setup().get();
        StartApp.run(1500);
        return paper;
    }

    /** Lets the main thread run until the condition holds (StartApp.until: 60 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        if (!StartApp.until(condition)) {
            throw new AssertionError("waited in vain; dialogs " + TestApp.dialogs());
        }
    }

    /** The first-run guide shown over the paper. */
    static PopupWindow guide() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the paper and taps the first-run guide away, which loads it. */
    static ExamPaperActivity takePaper(String paperId) {
        return takePaper(paperId, null);
    }

    static ExamPaperActivity takePaper(String paperId, FaceConfigBean face) {
        return load(openPaper(paperId, face));
    }

    /** Taps the first-run guide away if it shows, which loads the paper, and waits until its first question shows. */
    public static ExamPaperActivity load(ExamPaperActivity paper) {
        if (guide() != null && guide().isShowing()) {
            TestApp.click(guide().getContentView().findViewById(R.id.popup_image3));
        }
        waitFor(() -> paper.curQuestion != null);
        return paper;
    }

    /** The page the WebView shows now. */
    static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The object the paper's script reaches as window.__ExamIns. */
    public static ExamPaperActivity bridge(ExamPaperActivity paper) {
        return (ExamPaperActivity) shadowOf(paper.wv_examContent).getJavascriptInterface("__ExamIns");
    }

    static void tap(View view) {
        view.performClick();
        StartApp.run(1500);
    }
}

/*
 * Shows a finished exam paper with the candidate's answers and the reference answers, in one or
 * two WebViews. Loading runs as a chain of presenter callbacks. The paper descriptor comes first,
 * then the paper HTML with its script and style tags rewritten, then the user's answers, then the
 * reference answers, and only then the paper or its first question is displayed. The
 * @JavascriptInterface methods let the page read the static answer maps, play audio, view images,
 * download attachments and manage the error book. They return null or fail until the chain has
 * filled jsObject and the maps.
 */
package com.telnevan.oldexam.activity;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.adapter.QuestionResultAdapter;
import com.telnevan.oldexam.base.BaseBean;
import com.telnevan.oldexam.bean.QuestionInfo;
import com.telnevan.oldexam.bean.WebViewJsObject;
import com.telnevan.oldexam.contract.ExamResultContract;
import com.telnevan.oldexam.okhttp.JsonCallback;
import com.telnevan.oldexam.presenter.ExamResultPresenter;
import com.telnevan.oldexam.utils.DialogUtils;
import com.telnevan.oldexam.utils.SDCardUtils;
import com.telnevan.oldexam.view.MyGridView;
import com.lzy.okgo.OkGo;
import com.rey.material.app.Dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试卷与解析页面
 */
public class ExamResultActivity extends PaperEBaseActivity implements ExamResultContract.View, QuestionResultAdapter.QuestionResultAdapterCallback {

    /**
     * Assigned only in setPresenter; onDestroy null-checks it.
     */
    private ExamResultContract.Presenter mExamPresenter;
    /**
     * Static and keyed by question id, so it is shared across instances and replaced on each
     * answer load. Each value is a hand-built JSON string holding answer, right and file.
     */
    private static Map<Long, String> userAnswers;
    /**
     * Also static; each value is a JSON string holding type, answer and hint, built in
     * loadPaperAnswerResult.
     */
    private static Map<Long, String> questionAnswers;
    /**
     * Ids of questions whose stored answer was marked right; passed to the navigation grid
     * adapter.
     */
    private static List<Long> resultList;
    /**
     * Null until loadExamPaperResult; most JavaScript bridge methods dereference it without a
     * check.
     */
    private WebViewJsObject jsObject;
    private int itemWidth;
    /**
     * Used as a set (key equals value) of question ids already in the error book. It is
     * synchronized because network callbacks write it while the WebView bridge reads it from its
     * own thread.
     */
    private Map<String,String> errorBookMaps = Collections.synchronizedMap(new HashMap<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splitview_paper);
        String url;
        String name = getIntent().getStringExtra("examName");
        setTitleAndBackspace(name);
        url = getIntent().getStringExtra("url");
        // Provisional; loadExamPaperResult overwrites scope with the server context.
        scope = getIntent().getStringExtra("scope");

        // setParentPresenter reads mExamPresenter, which is assigned only in setPresenter, so it
        // stays null here unless the presenter calls setPresenter while being constructed.
        new ExamResultPresenter(this);
        setParentPresenter(mExamPresenter);

        // Both panes include the same layout, so each pane's views are looked up inside its own
        // container.
        View v = findViewById(R.id.wv_exam_content);
        wv_examContent = v.findViewById(R.id.webview);
        imgContentPre = v.findViewById(R.id.img_pre);

        imgContentNext = v.findViewById(R.id.img_next);


        v = findViewById(R.id.wv_sub_ontent);
        wv_subContent = v.findViewById(R.id.webview);
        imgSubContentPre = v.findViewById(R.id.img_pre);
        imgSubContentNext = v.findViewById(R.id.img_next);

        tv_subBar = findViewById(R.id.tv_sub_bar);
        tv_play = findViewById(R.id.tv_play_show);
        mSplitView = findViewById(R.id.split_view);

        toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_view_exam);
        toolbar.getMenu().findItem(R.id.menu_nav).setOnMenuItemClickListener(item -> {
            navQuestions(itemWidth);
            return false;
        });

        String model = android.os.Build.MODEL;
        // Matched on the lower-cased model prefix, so "MI 2S" also gets software rendering.
        if (model != null && model.toLowerCase().startsWith("mi 2")) {
            wv_examContent.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);//MI 2 兼容
            wv_subContent.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);//MI 2 兼容
        }

        // The sub-question pane starts hidden; only the main pane is shown initially.
        wv_subContent.setVisibility(View.GONE);
        tv_subBar.setVisibility(View.GONE);

        // Starts the load chain that ends in loadPaperAnswerResult.
        loadExamPaper(url);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void closeLoading() {
        disMissLoadingDialog();
    }

    @Override
    public void setPresenter(ExamResultContract.Presenter presenter) {
        this.mExamPresenter = presenter;
    }

    //使得javascript能调用public方法
    @JavascriptInterface
    public boolean isAllowSeeAnswer(){
        return jsObject.allowSeeAnswer;
    }
    //使得javascript能调用public方法
    @JavascriptInterface
    public boolean isTablet() {
        return jsObject.isTablet();
    }

    //使得javascript能调用public方法
    @JavascriptInterface
    public boolean hasPainerApp() {
        return querySupportIntent();
    }

    @JavascriptInterface
    public void viewAttachImage(String url, String fullName) {
        // Example: "/exam/img/a.png" keeps its slash after "/exam" and becomes SDPath(exam) +
        // "/img/a.png"; any other URL is used as given.
        String local = url;
        if (url.startsWith("/exam/")) {
            // 保留 "/exam" 之后的斜杠
            local = url.substring("/exam".length());
            local = SDCardUtils.SDPath(this, "exam") + local;
        }
        int equalsIndex = local.indexOf("=");
        int indexOfSlash = local.lastIndexOf("/");
        // Strips everything from after the last slash up to and including '='. For example
        // ".../img/x?n=a.png" becomes ".../img/a.png". Nothing changes when '=' is absent or lies
        // before the last slash.
        if (local.indexOf("=") > 0 && equalsIndex > indexOfSlash) {
            String tmp = local.substring(indexOfSlash + 1, equalsIndex + 1);
            local = local.replace(tmp, "");
        }
        pushSingleImagePopupWindow(local);
    }

    @JavascriptInterface
    public void playExamAudio(String fileName) {
        // Rejects any name with a ".." path segment, so the file cannot resolve outside the
        // paper's directory.
        if (hasParentSegment(fileName)) {
            return;
        }
        String oneUrl = paperUrl.substring(0, paperUrl.lastIndexOf("/") + 1) + fileName;
        // Only mp3 and m4a are handled; other names are silently ignored.
        if (oneUrl.endsWith(".mp3") || oneUrl.endsWith(".m4a")) {
            String local = dirName + oneUrl.replace(scope, "");
            File file = new File(local);
            if (file.exists()) {
                startMediaPlayer(local);
            } else {
                mPresenter.downloadVideo(oneUrl, local, true);
            }
        }
    }

    @JavascriptInterface
    public void downloadAttachFile(String attachUrl, String fileName) {
        String local = attachUrl;

        if (attachUrl.startsWith("/exam")){
            local = scope.replace("/exam","") + attachUrl;
        }

        String tmpDir = SDCardUtils.SDPath(this, "exam");
        // Without a storage directory the download is skipped silently.
        if (tmpDir == null) {
            return;
        }
        if (hasParentSegment(fileName)) {
            return;
        }
        // fileName is appended directly to the storage path after the ".." check above.
        String dirTab = tmpDir + fileName;
        mExamPresenter.downloadVideo(local, dirTab, false);
    }

    /**
     * Splits on both slash kinds. Null gives false, "a/../b" gives true, and "..a" gives false
     * because only a whole ".." segment counts.
     */
    private static boolean hasParentSegment(String name) {
        if (name == null) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Android 做弹框提示 Toast
     */
    @JavascriptInterface
    public void toastInfo(String msg) {
        showToast(msg);
    }
    //使得javascript能调用public方法
    @JavascriptInterface
    public String getUserAnswer(String questionId) {
        // Null until loadUserAnswerResult has run.
        if (userAnswers == null) {
            return null;
        }
        // A non-numeric id throws NumberFormatException back into the bridge call.
        return userAnswers.get(new Long(questionId));
    }
    //使得javascript能调用public方法
    @JavascriptInterface
    public String getUserExamId() {
        return jsObject.getUserExam().id;
    }


    //使得javascript能调用public方法
    @JavascriptInterface
    public boolean isEnterExam() {
        // Always false in this result view.
        return false;
    }

    //使得javascript能调用public方法
    @JavascriptInterface
    public String getQuestionAnswer(String questionId) {
        // Null until loadPaperAnswerResult has run.
        if (questionAnswers == null) {
            return null;
        }
        return questionAnswers.get(Long.valueOf(questionId));
    }

    public void loadExamPaper(String url) {
        mExamPresenter.loadExamPaper(url);
    }

    @Override
    public void loadExamPaperResult(WebViewJsObject webViewJsObject) {
        try {
            // Tablet mode is set before the object is stored, so isTablet is correct from its
            // first read.
            webViewJsObject.setTablet(isPad());
            this.jsObject = webViewJsObject;
            paperUrl = webViewJsObject.url;
            // The server context replaces the intent's scope; later audio paths and retries depend
            // on it.
            scope = webViewJsObject.context;
            // 下载试卷html
            loadResultPaper(paperUrl, webViewJsObject.context);
            //获取错题本
            getErrorBook();
        } catch (Exception e) {
            e.printStackTrace();
            closeLoading();
            showToast(R.string.request_data_from_svr_fail);
        }
    }

    @Override
    public void loadExamPaperFail(String resutlUrl) {
        // Retry repeats the descriptor request with the same URL; exit finishes with the refresh
        // result code.
        DialogUtils.showDialog(this, "提醒", getString(R.string.request_paper_fail), getString(R.string.retry_label), getString(R.string.exit_label), new DialogUtils.OnDialogListener2() {
            @Override
            public void onPositiveActionClicked(Dialog dialog) {
                loadExamPaper(resutlUrl);
            }

            @Override
            public void onNegativeActionClicked(Dialog dialog) {
                setResult(ExamEBaseActivity.RESULT_CODE_REFRESH_EXAM);
                finish();
            }
        });
    }

    private void loadResultPaper(String resutlUrl, String contextPath) {
        mExamPresenter.loadResultPaper(resutlUrl, contextPath);
    }

    @Override
    public void loadResultPaperResult(String result) {
        String examPaper = result;
        // Only the first script tag matching replaceJs is swapped for the bundled jsName script.
        Matcher matcher = Pattern.compile(replaceJs).matcher(examPaper);
        String oldUrl;
        boolean found = matcher.find();
        if (found) {
            oldUrl = matcher.group(1);
            examPaper = examPaper.replaceFirst(replaceJs, "<script src=\"" + jsName + "\" type=\"text/javascript\"></script>");
        }
        matcher = Pattern.compile(replaceCss).matcher(examPaper);
        String newUrl;
        found = matcher.find();
        if (found) {
            oldUrl = matcher.group(1);
            newUrl = oldUrl + "/mobile/paper/" + cssName;
            examPaper = examPaper.replaceFirst(replaceCss, "<link href=\"" + newUrl + "\" rel=\"stylesheet\" type=\"text/css\" />");
        }
        // The rewritten HTML is stored before parsing so that later display calls use the same
        // text.
        paperHtml = examPaper;

        // 下载音频
        downloadAudios();
        parseQuestionGroup(paperHtml);
        // 加载用户答案
        loadUserAnswer();
    }

    @Override
    public void loadResultPaperFail() {
        DialogUtils.showDialog(this, "提醒", getString(R.string.request_paper_fail), getString(R.string.retry_label), getString(R.string.exit_label), new DialogUtils.OnDialogListener2() {
            @Override
            public void onPositiveActionClicked(Dialog dialog) {
                loadResultPaper(paperUrl, scope);
            }

            @Override
            public void onNegativeActionClicked(Dialog dialog) {
                setResult(ExamEBaseActivity.RESULT_CODE_REFRESH_EXAM);
                finish();
            }
        });
    }

    private void loadUserAnswer() {
        // Requests the user's answers for this exam attempt under the server context.
        String uri = jsObject.context + "/student/exam/myanswer/list/" + jsObject.getUserExam().id;
        mExamPresenter.loadUserAnswer(uri);
    }

    @Override
    public void loadUserAnswerResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray answers = jsonObject.getJSONArray("answers");
                // Fresh collections replace any earlier ones, so repeated loads do not mix
                // results.
                userAnswers = new HashMap<>();
                resultList = new ArrayList<>();
                if (answers != null) {
                    int len = answers.length();
                    for (int i = 0; i < len; ++i) {
                        JSONObject tmpJson = (JSONObject) answers.get(i);
                        long questionId = tmpJson.getLong("id");
                        // Removes opening and closing p and span tags in either case before
                        // replaceCommas. For example "<p>A</p>" gives "A".
                        String answer = ExamEBaseActivity.AnswerUtils.replaceCommas(tmpJson.getString("answer").replaceAll("</?(p|P|span|SPAN)[^>]*>", ""));
                        boolean right = tmpJson.getBoolean("right");
                        String file = tmpJson.getString("file");
                        StringBuilder builder = new StringBuilder();
                        builder.append("{\"answer\":\"").append(answer).append("\",");
                        // right is written as a quoted string, "true" or "false", not as a JSON
                        // boolean.
                        builder.append("\"right\":\"").append(right).append("\",");
                        builder.append("\"file\":\"").append(file).append("\"}");
                        userAnswers.put(questionId, builder.toString());
                        if (right) {
                            resultList.add(questionId);
                        }
                    }
                }
                // Reference answers load only on success; on failure the server message is toasted
                // and the chain stops.
                loadPaperAnswer();
            } else {
                closeLoading();
                String msg = jsonObject.getString("message");
                showToast(msg);
            }
        } catch (Exception e) {
            closeLoading();
            e.printStackTrace();
            showToast(R.string.request_data_from_svr_fail);
        }
    }

    private void loadPaperAnswer() {
        String uri = jsObject.context + "/student/exam/answer/" + jsObject.getUserExam().id;
        mExamPresenter.loadPaperAnswer(uri);
    }

    @Override
    public void loadPaperAnswerResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                questionAnswers = new HashMap<>();
                JSONArray questions = jsonObject.getJSONArray("answers");
                int len = questions.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject tmpJson = (JSONObject) questions.get(i);
                    long questionId = tmpJson.getLong("questionId");
                    String answer = ExamEBaseActivity.AnswerUtils.replaceCommas(tmpJson.getString("answer").replaceAll("</?(p|P|span|SPAN)[^>]*>", ""));
                    String hint = ExamEBaseActivity.AnswerUtils.replaceCommas(tmpJson.getString("hint"));
                    // type is written unquoted, so it stays a JSON number in the stored string.
                    int type = tmpJson.getInt("type");

                    StringBuilder builder = new StringBuilder();
                    builder.append("{\"type\":").append(type).append(",");
                    builder.append("\"answer\":\"").append(answer).append("\",");
                    builder.append("\"hint\":\"").append(hint).append("\"}");

                    questionAnswers.put(questionId, builder.toString());
                }
                // UI and WebView calls are posted to the main thread because this callback's
                // thread is not guaranteed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!jsObject.isTablet()) //手机浏览模式
                        {
                            showFirstQuestion();
                        } else {
                            // The base URL lets relative resources in the paper HTML resolve
                            // against the paper's location.
                            wv_examContent.loadDataWithBaseURL(paperUrl, paperHtml, "text/html", "UTF-8", null);
                        }
                    }
                });
            } else {
                String msg = jsonObject.getString("message");
                showToast(msg);
            }
            // Runs in both the success and the failure branch.
            closeLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            closeLoading();
            showToast(R.string.request_data_from_svr_fail);
        }
    }

    private void showFirstQuestion() {
        // Assumes parseQuestionGroup produced at least one question; an empty qList throws here.
        QuestionInfo q = qList.get(0);
        showQuestion(q);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change, such as rotation, closes the question navigation dialog.
        if (qDialog != null && qDialog.isShowing()) {
            qDialog.dismiss();
        }
    }

    @Override
    protected void setAdpater(int i, MyGridView myGridView, ArrayList<QuestionInfo> list) {
        // The adapter receives the static resultList and userAnswers; both are null if answers
        // have not loaded yet.
        myGridView.setAdapter(new QuestionResultAdapter(this, i, resultList, list, this, userAnswers));
    }

    @Override
    public void onStop() {
        try {
            // stopLoading is posted to the UI thread before the parent stops.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wv_examContent.stopLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with setJavaScriptEnabled2False in onPause.
        super.InitWvParams();
    }


    @Override
    public void onPause() {
        super.onPause();
        super.setJavaScriptEnabled2False();
    }


    @Override
    protected void onDestroy() {
        // The presenter is released before the parent's teardown.
        if (mExamPresenter != null) {
            mExamPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public void pushSingleImagePopupWindow(String imagFilePath) {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_view_attach_single_image_exam);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.RIGHT);// 此处可以设置dialog显示的位置
            window.getAttributes().width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.getAttributes().height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.getAttributes().dimAmount = 0.5f;// 设置黑暗度
        }
        ImageView imageView = dialog.findViewById(R.id.img);
        // decodeFile returns null for a missing or unreadable file, which leaves the image empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagFilePath));
        // Tapping the background or the back icon closes the viewer.
        dialog.findViewById(R.id.relativeLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The delete button is hidden because the viewer only displays the image.
        dialog.findViewById(R.id.img_delete).setVisibility(View.GONE);
        dialog.show();
    }


    @Override
    public void onQuestionResultClick(QuestionInfo questionInfo) {
        // Closes the navigation dialog before jumping; qDialog must exist because this callback
        // comes from its grid.
        qDialog.cancel();
        qDialog.dismiss();
        if (jsObject.isTablet()) {
            // If the URL contains "about:blank" the paper is assumed loaded and only the jump
            // script runs; otherwise the paper is reloaded first.
            if (wv_examContent.getUrl().contains("about:blank")) {
                wv_examContent.loadUrl("javascript:__ShowQuestionById(" + questionInfo.getId() + ")");
            } else {
                wv_examContent.loadDataWithBaseURL(paperUrl, paperHtml, "text/html", "UTF-8", null);
                wv_examContent.loadUrl("javascript:__ShowQuestionById(" + questionInfo.getId() + ")");
            }
        } else {
            // Phone mode shows the question natively instead of scrolling the paper.
            showQuestion(questionInfo);
        }
    }


    /** 加入错题本 **/
    @JavascriptInterface
    public void addErrorBook(String qusetId,String json) {
        // For compound questions the page is asked, on the UI thread, to call back with the
        // compound content. Both arguments are embedded inside single quotes. Other questions post
        // straight away.
        if ( curQuestion.isComplex()){
            runOnUiThread(()-> wv_examContent.loadUrl("javascript:getQuestionStrCompound('"+qusetId+"','"+json+"')"));
        }else{
            doErrorBookApi(qusetId,json);
        }
    }

    @JavascriptInterface
    public void doErrorBookApi(String qusetId,String json) {
        // Ignored until the descriptor has loaded.
        if(jsObject == null) return;
        // Posts to context/myQuestions/questions/add/{question id}/{user exam id}/json with the
        // payload as form field "json".
        OkGo.<BaseBean>post(jsObject.context + "/myQuestions/questions/add/" + qusetId + "/" + jsObject.getUserExam().id + "/json")
                .params("json",json)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                        if(baseBean == null){
                            showToast("添加失败：返回数据为空或无法解析");
                            return;
                        }
                        // The page notice goes to whichever pane holds the current question type.
                        if( curQuestion.isComplex()){
                            wv_subContent.loadUrl("javascript:__addedMistake()");
                        }else {
                            wv_examContent.loadUrl("javascript:__addedMistake()");
                        }
                        // Recording the id makes isAddErrorBook return true for it from now on.
                        errorBookMaps.put(qusetId,qusetId);
                        showToast(baseBean.msg);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("添加失败："+e.getMessage());
                    }
                });
    }


    public void getErrorBook() {
        // The list is fetched only when answers may be viewed, and from exam_main_server rather
        // than context.
        if (jsObject.allowSeeAnswer){
            OkGo.<String>get(jsObject.exam_main_server +"/myQuestions/questionList/" +jsObject.getUserExam().id + "/qidList" )
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String resultStr, Call call, Response response) {
                            try {
                                JSONObject object = new JSONObject(resultStr);
                                JSONArray records = object.getJSONArray("records");
                                // Each record's questId is added; entries are never removed, and
                                // parse failures are only logged.
                                if (records != null && records.length() > 0) {
                                    for (int i = 0; i < records.length(); i++) {
                                        JSONObject jsonObject = records.getJSONObject(i);
                                        String qid = jsonObject.getString("questId");
                                        errorBookMaps.put(qid,qid);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /** 是否添加了错题本 **/
    @JavascriptInterface
    public boolean isAddErrorBook(String questionId) {
        if (errorBookMaps != null) {
            // Ids are compared as the exact strings stored from the server or from doErrorBookApi.
            return errorBookMaps.containsKey(questionId);
        }
        return false;
    }

    @JavascriptInterface
    public boolean isShowJoinErrorBook() {
        // Read straight from the descriptor; throws if the descriptor is not loaded yet.
        return jsObject.hasJoinErrorBook;
    }

    /**
     * Always true, so hasPainerApp always reports true.
     */
    private boolean querySupportIntent() {
        return true;
    }

}

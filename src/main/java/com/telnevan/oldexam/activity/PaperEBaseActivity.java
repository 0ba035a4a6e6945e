/*
 * Splits an exam paper's HTML into question groups and questions with Jsoup, then shows one
 * question at a time in two WebViews: the main one holds a standalone question or a compound
 * question's stem, and the secondary one holds the current sub-question. parseQuestionGroup fills
 * qGroups, qList and qMap. The previous/next and showQuestion methods then move curQuestion and
 * subPosition and hand the chosen question to setWebViewContent, which wraps the fragment in a
 * fixed local head and loads it. A shared WebViewClient serves requests under scope from files
 * below dirName, downloading the ones that are missing, and sends audio links to a MediaPlayer
 * whose progress label a Timer refreshes every second. InitWvParams must run once the views and
 * the SplitView are bound, and parseQuestionGroup must run before any show method, because those
 * methods read qList, headHtml and the WebView clients set there.
 */
package com.telnevan.oldexam.activity;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.LongSparseArray;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.QuestionGroup;
import com.telnevan.oldexam.bean.QuestionInfo;
import com.telnevan.oldexam.utils.FileUtils;
import com.telnevan.oldexam.utils.NetUtils;
import com.telnevan.oldexam.utils.SDCardUtils;
import com.telnevan.oldexam.utils.ToastUtils;
import com.telnevan.oldexam.view.MyGridView;
import com.telnevan.oldexam.view.SplitView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 试卷基类
 */
public abstract class PaperEBaseActivity extends ExamEBaseActivity {

    /**
     * Text colour for compound-question headings in the navigation dialog, read through
     * Color.parseColor in navQuestions.
     */
    protected static final String TV_SUB_TITLE_TEXT_COLOR = "#d5d5d5";
    /**
     * Colour of the one-pixel divider that navQuestions draws under each compound-question
     * heading.
     */
    protected static final String SUB_LINE_COLOR = "#DDDDDD";
    /**
     * Half of the SplitView's width and height, captured in InitWvParams; if that runs before
     * layout, getWidth and getHeight return 0, so both values are 0.
     */
    float cX,cY;
    int contentLength;
    String dirName;
    protected WebView wv_examContent;
    protected WebView wv_subContent;
    protected ImageView imgContentPre;
    protected ImageView imgContentNext;
    protected ImageView imgSubContentPre;
    protected ImageView imgSubContentNext;
    protected SplitView mSplitView;
    protected TextView tv_subBar;

    protected TextView tv_play;

    /**
     * save calls the page's __OnKeybordHidden only when this is above 0, so the default of -1
     * skips that call.
     */
    protected int top = -1;
    /**
     * Sub-question count of the compound question last loaded; it drives the sub arrows and the
     * "n/total" bar text, and it is refreshed only when a different compound question loads.
     */
    private int subSize = 0;
    /**
     * Zero-based index of the sub-question shown in wv_subContent; every move to another top-level
     * question resets it to 0.
     */
    private int subPosition = 0;
    /**
     * True while the shown question is compound, so save and onConfigurationChanged act on
     * wv_subContent instead of wv_examContent.
     */
    protected boolean sub_complex;
    /**
     * True when the loaded HTML contains "ui-question-textarea"; each navigation path then calls
     * save first so the page drops focus before its content is replaced.
     */
    protected boolean textarea;
    /**
     * Phone asset paths; tablet mode in InitWvParams overwrites both with bare file names.
     */
    protected String jsName = "file:///android_asset/scripts/paper_cellphone.js";
    protected String cssName= "file:///android_asset/paper/paper_cellphone.css";
    /**
     * URL prefix that both request handlers strip to map a remote resource onto a path under
     * dirName.
     */
    protected String scope;
    protected String jsessionId;
    protected String jquery = "<script type=\"text/javascript\" src=\"file:///android_asset/scripts/jquery-3.6.0.min.js\"></script>";
    protected String jquery_mobile = "<script type=\"text/javascript\" src=\"file:///android_asset/scripts/jquery.mobile-1.4.5.min.js\"></script>";
    protected String paper_cellphone = "<script type=\"text/javascript\" src=\"file:///android_asset/scripts/paper_cellphone.js\"></script>";
    protected String paper_cellphone_css = "<link href=\"file:///android_asset/paper/paper_cellphone.css\" rel=\"stylesheet\" type=\"text/css\"/>";
    String images;
    /**
     * Counts every non-compound element parsed, sub-questions included; navQuestions uses it to
     * decide whether to enlarge the dialog.
     */
    protected int qsNum = 0;

    protected QuestionInfo curQuestion;
    protected AlertDialog qDialog;

    /**
     * Id, as text, of the question whose content is loaded: the current sub-question for compound
     * questions, otherwise the question itself.
     */
    protected String currentAttachQuestionId;
    static protected String replaceCss = "<link href=\"(.+)/paper_card2.css\" rel=\"stylesheet\" type=\"text/css\">";
    static protected String replaceJs = "<script src=\"(.+)/paper_card2.js\" type=\"text/javascript\"></script>";

    /**
     * qList holds only top-level questions in paper order, so each one's position equals its
     * index; qMap indexes top-level questions and sub-questions by id; qGroups keeps group titles
     * with their questions for the navigation dialog.
     */
    protected List<QuestionInfo> qList;
    protected List<QuestionGroup> qGroups;
    protected LongSparseArray<QuestionInfo> qMap;
    /**
     * Fixed local head from replaceHeadHtml, prepended to every fragment that a WebView loads.
     */
    protected String headHtml;
    /**
     * Base URL passed to loadDataWithBaseURL so that relative links in fragments resolve against
     * the paper; downloadAudios also takes its directory part.
     */
    protected String paperUrl;
    protected String paperHtml;// 用来获取音频地址
    /**
     * Set by showQuestion when it jumps to a sub-question, so setWebViewContent maximizes the sub
     * pane; setWebViewContent clears it after each load.
     */
    protected boolean isEnterFormNav = false;

    /**
     * Null checks let this run even after onDestroy has nulled the WebViews.
     */
    protected void setJavaScriptEnabled2False() {
        if (wv_examContent != null) {
            wv_examContent.getSettings().setJavaScriptEnabled(false);
        }
        if (wv_subContent != null) {
            wv_subContent.getSettings().setJavaScriptEnabled(false);
        }
    }

    /**
     * Shared by both WebViews: shows a script alert's message as a toast and confirms at once, so
     * the page script goes on without a blocking dialog; returning true tells WebView the alert
     * was handled.
     */
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            try {
                ToastUtils.INSTANCE.showToast(message,PaperEBaseActivity.this);
                result.confirm();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * Gives both WebViews the same settings, clients and the "__ExamIns" script bridge, wires
     * phone navigation (arrows and swipes) or hides it for tablets, and sets dirName and the play
     * button; setWebViewContent and the request handlers rely on all of this being in place.
     */
    protected void InitWvParams() {
        wv_examContent.clearCache(true);
        wv_examContent.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_examContent.getSettings().setBuiltInZoomControls(false);
        wv_examContent.getSettings().setJavaScriptEnabled(true);
        wv_examContent.getSettings().setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached copies even when they have expired; the clearCache
        // call just before empties that cache, so the first loads go through the interceptor or
        // the network.
        wv_examContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wv_examContent.setWebChromeClient(webChromeClient);
        wv_examContent.setWebViewClient(webViewClient);
        wv_examContent.resumeTimers();
        // Lets page scripts call this activity as __ExamIns; on API 17 and above only methods
        // annotated @JavascriptInterface are reachable.
        wv_examContent.addJavascriptInterface(this, "__ExamIns");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_subContent.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv_subContent.clearCache(true);
        wv_subContent.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_subContent.getSettings().setBuiltInZoomControls(false);
        wv_subContent.getSettings().setJavaScriptEnabled(true);
        wv_subContent.getSettings().setDomStorageEnabled(true);
        wv_subContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wv_subContent.setWebChromeClient(webChromeClient);
        wv_subContent.setWebViewClient(webViewClient);
        wv_subContent.resumeTimers();
        wv_subContent.addJavascriptInterface(this,"__ExamIns");
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            wv_subContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Formats millisecond positions as minutes:seconds for the audio label; hours are not
        // shown, so values of an hour or more wrap.
        dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

        cX = mSplitView.getWidth()/2.0f;
        cY = mSplitView.getHeight()/2.0f;

        // Phone layout: arrows and horizontal swipes move between questions; the tablet branch
        // hides all four arrows and swaps the script and style names.
        if(!isPad()){
            imgContentPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 手机
                    if(textarea){
                        save();
                    }
                    showPrevQuestion(false);
                }
            });
            imgContentNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 手机
                    if(textarea){
                        save();
                    }
                    showNextQuestion(false);
                }
            });
            // Swipe detection on the main pane: on ACTION_UP the horizontal travel must pass 150
            // px and exceed the vertical travel. For example, down at (400,300) and up at
            // (200,320) gives -200 < -150 and 200-20 > 0, so the next question shows; a rightward
            // swipe shows the previous one. Returning false keeps the WebView's own scrolling and
            // taps working.
            wv_examContent.setOnTouchListener(new View.OnTouchListener() {
                private int threshold = 150;// 阈值
                private float downX;
                private float X;
                private float downY;
                private float Y;
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    switch (action) {  // 判断动作
                        case MotionEvent.ACTION_DOWN:
                            downX = motionEvent.getX();
                            downY = motionEvent.getY();
                            X = Math.abs(downX);
                            Y = Math.abs(downY);
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = motionEvent.getX();
                            float upY = motionEvent.getY();
                            upX = Math.abs(upX);
                            upY = Math.abs(upY);
                            // del_lr and del_ud are the absolute horizontal and vertical travel;
                            // requiring del_lr > del_ud keeps mostly vertical scrolls from turning
                            // pages.
                            float del_lr = Math.abs(upX - X);
                            float del_ud = Math.abs(Y - upY);
                            if (upX - X > threshold && del_lr-del_ud >0) {
                                if(textarea){
                                    save();
                                }
                                showPrevQuestion(false);
                            } else if (upX - X < 0 - threshold && del_lr-del_ud >0) {
                                if(textarea){
                                    save();
                                }
                                showNextQuestion(false);
                            }
                            break;
                    }
                    return false;
                }
            });

            imgSubContentPre.setVisibility(View.VISIBLE);
            imgSubContentNext.setVisibility(View.VISIBLE);
            imgSubContentPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 手机
                    if(textarea){
                        save();
                    }
                    showPrevQuestion(true);
                }
            });
            imgSubContentNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 手机
                    if(textarea){
                        save();
                    }
                    showNextQuestion(true);
                }
            });
            // Same gesture on the sub pane, but with isDirective true, so swipes step through the
            // sub-questions before leaving the compound question.
            wv_subContent.setOnTouchListener(new View.OnTouchListener() {
                private int threshold = 150;// 阈值
                private float downX;
                private float X;
                private float downY;
                private float Y;
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    switch (action) {  // 判断动作
                        case MotionEvent.ACTION_DOWN:
                            downX = motionEvent.getX();
                            downY = motionEvent.getY();
                            X = Math.abs(downX);
                            Y = Math.abs(downY);
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = motionEvent.getX();
                            float upY = motionEvent.getY();
                            upX = Math.abs(upX);
                            upY = Math.abs(upY);
                            float del_lr = Math.abs(upX - X);
                            float del_ud = Math.abs(Y - upY);
                            if (upX - X > threshold && del_lr-del_ud >0) {
                                if(textarea){
                                    save();
                                }
                                showPrevQuestion(true);
                            } else if (upX - X < 0 - threshold && del_lr-del_ud >0) {
                                if(textarea){
                                    save();
                                }
                                showNextQuestion(true);
                            }
                            break;
                    }
                    return false;
                }
            });
        }else{
            imgContentPre.setVisibility(View.GONE);
            imgContentNext.setVisibility(View.GONE);
            imgSubContentPre.setVisibility(View.GONE);
            imgSubContentNext.setVisibility(View.GONE);
            // Tablet names replace the asset paths; the head built by replaceHeadHtml does not
            // read these fields.
            jsName = "paper_tablet.js";
            cssName= "paper_tablet.css";
        }

        // Local root for downloaded resources; every local path the request handlers and
        // downloadAudios build is checked against it by isInsideDir.
        dirName = SDCardUtils.SDPath(this,"exam");

        // Toggles playback of the loaded audio and swaps the play/pause icon to match.
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
                    tv_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.audio_play,0,0,0);
                    mMediaPlayer.pause();
                }else{
                    tv_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.audio_pause,0,0,0);
                    mMediaPlayer.start();
                }
            }
        });
    }

    /**
     * Subclasses return true for the tablet layout; the base returns false, so phone behaviour is
     * the default.
     */
    protected boolean isPad(){
        return false;
    }

    /**
     * Canonicalizes both paths so that ".." segments and symlinks are resolved, then accepts the
     * base itself or any path under base plus a separator; the separator keeps a sibling such as
     * ".../exam2" from matching ".../exam". An IOException counts as outside.
     */
    private boolean isInsideDir(String path) {
        try {
            String base = new File(String.valueOf(dirName)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors cancel the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Reports load failures through the older int-code callback as a short toast.
            Toast.makeText(PaperEBaseActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        }

        // Returning true for every URL means this handler decides what happens: audio links play
        // from local storage or are downloaded, and other links load into the same view through
        // loadUrl.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.endsWith(".mp4") || url.endsWith(".m4v") || url.endsWith(".mov") || url.endsWith(".3gp")
                    || url.endsWith(".avi") || url.endsWith(".rmvb")){
            }else if(url.endsWith(".mp3") || url.endsWith(".m4a")){
                // 启动本地播放
                String fileName = dirName + url.replace(scope,"");
                File file = new File(fileName);
                // A path that resolves outside dirName is dropped, and the link is consumed
                // without playing.
                if(!isInsideDir(fileName)){
                    return true;
                }
                // A local copy plays at once; otherwise the presenter downloads the file to
                // fileName.
                if(file.exists()){// 本地存在，直接播放
                    startMediaPlayer(fileName);
                }else{
                    // 下载
                    mPresenter.downloadVideo(url, fileName,true);
                }
            }else{
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String extension = FileUtils.getFilenameExtension(url);
            // Matches on scope with its scheme removed, so both http and https requests for the
            // paper host qualify; the local path is the URL with scope + "/" removed, placed under
            // dirName.
            if(url.contains(scope.replace("https://","").replace("http://",""))){
                String fileName = dirName + url.replace(scope + "/","");
                File file = new File(fileName);
                if(!isInsideDir(fileName)){
                    return super.shouldInterceptRequest(view, url);
                }
                try {
                    // A cached file is served directly, with the MIME type taken from the URL's
                    // extension, which may be null for unknown extensions.
                    if(file.exists()){
                        FileInputStream fileInputStream = new FileInputStream(fileName);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        return new WebResourceResponse(mimeType, "UTF-8", fileInputStream);
                    }else if(NetUtils.isConnected(PaperEBaseActivity.this)){
                        File parentFile = file.getParentFile(); //获取父路径
                        parentFile.mkdirs();
                        Response response = OkGo.get(url).execute();
                        String filename = FileUtils.getFilename(fileName);
                        // Directory part of the local path, e.g. "/sd/exam/img/a.png" minus
                        // "a.png" gives "/sd/exam/img/".
                        String path = fileName.substring(0, fileName.length() - filename.length());
                        FileCallback fileCallback = new FileCallback(path, filename) {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {

                            }
                        };
                        fileCallback.convertSuccess(response);
                        FileInputStream fileInputStream = new FileInputStream(fileName);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        return new WebResourceResponse(mimeType, "UTF-8", fileInputStream);
                    }
                } catch (Exception e) {
                    // Any failure while reading, fetching or writing falls through to WebView's
                    // normal network handling below.
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try{
                if(wv_subContent.getVisibility()==View.GONE && tv_subBar.getVisibility()==View.GONE
                        && !isPad()){
                    // 将大题最大化
                    mSplitView.maximizePrimaryContent(0);
                }else if(wv_subContent.getVisibility()==View.VISIBLE && tv_subBar.getVisibility()==View.VISIBLE
                        && !mSplitView.isSame){
                    mSplitView.maximizePrimaryContent(tv_subBar.getLayoutParams().height);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Calls lose_focus in whichever page holds the answer: the sub pane for compound questions,
     * otherwise the main pane. It also calls __OnKeybordHidden when top is above 0. Navigation
     * calls this before replacing content.
     */
    public void save(){
        if(sub_complex){
            if(null != wv_subContent){
                wv_subContent.loadUrl("javascript:lose_focus()");
                if(top>0){
                    wv_subContent.loadUrl("javascript:__OnKeybordHidden()");
                }
            }
        }else{
            if(null != wv_examContent){
                wv_examContent.loadUrl("javascript:lose_focus()");
                if(top>0){
                    wv_examContent.loadUrl("javascript:__OnKeybordHidden()");
                }
            }
        }
    }

    /**
     * 切题片段，题组和题目
     * @param question
     */
    protected void parseQuestionGroup(String question){
        // Rebuilds all three collections from scratch. m counts across groups, so a top-level
        // question's position equals its qList index; for example, group A with three questions
        // and group B with two give B's questions positions 3 and 4.
        Document document = Jsoup.parse(question);
        // 解析头部信息
        headHtml = replaceHeadHtml(document.head().html());
        //  解析所有题目
        Elements _qGroups = document.select("div.ui-question-group");
        qGroups = new ArrayList<>();
        qList = new ArrayList<>();
        qMap = new LongSparseArray<>();

        QuestionGroup group ;
        QuestionInfo q;
        int m = 0;
        try{
            for (Element _group : _qGroups) {//每一项
                group = new QuestionGroup();
                // A group without a title element makes first() return null; the resulting
                // exception ends the loop at the catch below, leaving the groups and questions
                // parsed so far in place.
                group.setTitle(_group.select(".ui-question-group-title").first().text());
                Elements _qs = _group.select(".ui-question-independency");// 独立题
                // A group with no independent questions is still added, but its question list is
                // never set here.
                if (_qs != null && _qs.size() > 0) {
                    ArrayList<QuestionInfo> qs = new ArrayList<>();
                    for (int i = 0; i < _qs.size(); i++) {
                        q = parseQuestionInfo(_qs.get(i));
                        q.setPosition(m);// 所有题目position
                        qs.add(q);
                        qList.add(q);
                        qMap.put(q.getId(), q);
                        m++;
                    }
                    group.setQuestions(qs);
                }
                qGroups.add(group);
            }
        }catch (Exception e){
            // Shows a "parse failed" toast instead of propagating the error, so callers see
            // partial or empty lists.
            ToastUtils.INSTANCE.showToast("解析失败",this);
        }
    }

    /**
     * 小题解析
     * @param _qs
     */
    protected QuestionInfo parseQuestionInfo(Element _qs){
        // Drops the first two characters of the element id and parses the rest as a long, e.g.
        // "xx123" gives 123; a non-numeric remainder throws, which parseQuestionGroup's catch
        // handles.
        String qID = _qs.attr("id").substring(2);
        boolean complex = _qs.hasClass("ui-question-4");// 复合题
        boolean material = _qs.hasClass("ui-question-3");// 材料题
        String label = _qs.select(".ui-question-serial-no").first().text();//题标
        QuestionInfo q = new QuestionInfo(Long.parseLong(qID),label,complex,material);
        String content = "";
        // For a compound question only the title's outer HTML becomes content, and each
        // ".ui-question-sub" is parsed recursively. Each sub gets its index within the parent as
        // its position and is entered in qMap but not in qList, so top-level navigation never
        // lands on a sub directly.
        if(complex){
            // 可能存在小问
            content = _qs.select(".ui-question-title").first().outerHtml();
            Elements _sunqs = _qs.select(".ui-question-sub");
            if (_sunqs != null && _sunqs.size() > 0) {
                ArrayList<QuestionInfo> subqs = new ArrayList<>();
                for (int i = 0; i < _sunqs.size(); i++) {
                    QuestionInfo subq = parseQuestionInfo(_sunqs.get(i));
                    subq.setPosition(i);
                    subq.setParent(q);
                    String subLabel = subq.getLabel();
                    // Keeps the text after the last dot and wraps it in brackets, e.g. "3.2"
                    // becomes "(2)"; a label without a dot stays whole.
                    subLabel = subLabel.substring(subLabel.lastIndexOf(".") + 1);
                    subq.setLabel("(" + subLabel + ")");
                    subqs.add(subq);
                    qMap.put(subq.getId(), subq);
                }
                q.setSubs(subqs);
            }
        } else {
            // Non-compound elements, sub-questions included, add to qsNum and keep their whole
            // element as content.
            qsNum++;
            content = _qs.outerHtml();
        }
        q.setContent(content);
        return q;
    }



    /**
     * A sub-question target is replaced by its parent, with subPosition set to the sub's index and
     * isEnterFormNav raised so its pane opens maximized. A null target or an id of 0 or less shows
     * qList's first question, which needs a non-empty qList.
     */
    protected void showQuestion(QuestionInfo question){
        if (question != null && question.getId() > 0) {
            // 显示指定题
            if (question.getParent() != null) {
                QuestionInfo parentQuestion = question.getParent();
                subPosition = question.getPosition();
                isEnterFormNav = true;
                question = parentQuestion;
            }else{
                subPosition = 0;
            }
            setWebViewContent(paperUrl, question);
        } else {
            // 显示第一页
            QuestionInfo firstQuestion = qList.get(0);
            setWebViewContent(paperUrl, firstQuestion);
        }
    }

    /**
     * With isDirective on a compound question past its first sub, steps back one sub; otherwise
     * moves to the previous top-level question at sub 0. At the first question it shows a toast
     * and passes null, which setWebViewContent ignores.
     */
    protected void showPrevQuestion(boolean isDirective){
        if (curQuestion != null) {
            QuestionInfo prevQuestion = null;
            if (isDirective && curQuestion.isComplex() && subPosition>0) {
                subPosition--;
                prevQuestion = curQuestion;
            }else if (curQuestion.getPosition() > 0) {
                prevQuestion = qList.get(curQuestion.getPosition() - 1);
                subPosition = 0;
            }else{
                ToastUtils.INSTANCE.showToast("已经是第一道题目",PaperEBaseActivity.this);
            }
            setWebViewContent(paperUrl, prevQuestion);
        }
    }

    protected void showNextQuestion(boolean isDirective){
        if (curQuestion != null) {
            QuestionInfo nextQuestion = null;
            int qSize = qList.size();
            if (isDirective) {
                // In sub mode, e.g. three subs: subPosition 0 or 1 steps to the next sub of the
                // same question; at 2 it moves to the next top-level question at sub 0.
                int subqSize = curQuestion.getSubs().size();
                if(subPosition<subqSize-1){
                    subPosition++;
                    nextQuestion = curQuestion;
                }else if(curQuestion.getPosition() < qSize - 1) {
                    nextQuestion = qList.get(curQuestion.getPosition() + 1);
                    subPosition = 0;
                }
            }else{
                if (curQuestion.getPosition() < qSize - 1) {
                    nextQuestion = qList.get(curQuestion.getPosition() + 1);
                    subPosition = 0;
                }
            }
            // Null means no move was possible, so the "already the last question" toast shows and
            // nothing reloads.
            if (nextQuestion == null) {
                ToastUtils.INSTANCE.showToast("已经是最后一道题目",PaperEBaseActivity.this);
            } else {
                setWebViewContent(paperUrl, nextQuestion);
            }
        }
    }

    /**
     * Can be called from any thread: the HTML and state are prepared on the caller's thread and
     * every view change is posted with runOnUiThread. A null question does nothing.
     */
    protected void setWebViewContent(String paperUrl, QuestionInfo question) {
        boolean isSame = false;// 是否小问相同
        if (question != null) {
            final QuestionInfo q = question;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Top-level arrows follow the position, e.g. with five questions position 0
                    // shows only next, position 4 shows only previous, and a single-question paper
                    // hides both.
                    if(qList.size()>1){
                        if (q.getPosition() == 0) {
                            imgContentPre.setVisibility(View.GONE);
                            imgContentNext.setVisibility(View.VISIBLE);
                        }else if (q.getPosition() == qList.size()-1) {
                            imgContentPre.setVisibility(View.VISIBLE);
                            imgContentNext.setVisibility(View.GONE);
                        }else {
                            imgContentPre.setVisibility(View.VISIBLE);
                            imgContentNext.setVisibility(View.VISIBLE);
                        }
                    }else{
                        imgContentPre.setVisibility(View.GONE);
                        imgContentNext.setVisibility(View.GONE);
                    }
                }
            });

            // Compound branch; subPosition must be a valid index into the sub list, or get throws.
            if(question.isComplex() && subPosition >=0 && question.getSubs()!=null){
                sub_complex = question.isComplex();
                QuestionInfo subquestion = question.getSubs().get(subPosition);
                String titleHtml = getHtmlWithHeadAndJS(true, question.getContent());
                String subHtml = getHtmlWithHeadAndJS(false, subquestion.getContent());
                currentAttachQuestionId = subquestion.getId()+"";
                // Checking the sub HTML decides whether navigation must call save first.
                if (subHtml.indexOf("ui-question-textarea") > 0){
                    textarea = true;
                }else{
                    textarea = false;
                }
                // Same top-level position as the current question means only the sub changes: the
                // stem page is not reloaded and subSize keeps its value. mSplitView.isSame lets
                // onPageFinished skip resizing.
                if(curQuestion!=null && curQuestion.getPosition()==question.getPosition()){
                    isSame = true;
                }else{
                    subSize = question.getSubs().size();
                    isSame = false;
                }
                mSplitView.isSame = isSame;
                // Final copy for the Runnable, which cannot capture the reassigned local.
                final boolean isSameOld = isSame;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(wv_examContent!=null && wv_subContent!=null){
                            // Sub arrows follow subPosition the same way the top-level arrows
                            // follow position.
                            if (subSize>1){
                                if (subPosition == 0) {
                                    imgSubContentPre.setVisibility(View.GONE);
                                    imgSubContentNext.setVisibility(View.VISIBLE);
                                }else if (subPosition == subSize-1) {
                                    imgSubContentPre.setVisibility(View.VISIBLE);
                                    imgSubContentNext.setVisibility(View.GONE);
                                }else{
                                    imgSubContentPre.setVisibility(View.VISIBLE);
                                    imgSubContentNext.setVisibility(View.VISIBLE);
                                }
                            }else {
                                imgSubContentPre.setVisibility(View.GONE);
                                imgSubContentNext.setVisibility(View.GONE);
                            }
                            tv_subBar.setVisibility(View.VISIBLE);
                            wv_subContent.setVisibility(View.VISIBLE);
                            // Coming from the navigation dialog, the sub pane is maximized so the
                            // chosen sub-question is in view.
                            if(isEnterFormNav){
                                mSplitView.maximizeSecondaryContent(tv_subBar.getLayoutParams().height);

                                if(!isSameOld){// 是否小问相同
                                    wv_examContent.loadDataWithBaseURL(paperUrl, titleHtml, "text/html", "UTF-8", null);
                                }
                            }else if(!isSameOld){// 是否小问相同
                                wv_examContent.loadDataWithBaseURL(paperUrl, titleHtml, "text/html", "UTF-8", null);
                            }
                            // Bar text "查看小题" followed by the one-based sub index over the total,
                            // e.g. subPosition 1 of 3 gives "2/3".
                            tv_subBar.setText(Html.fromHtml("查看小题"+"<font color=\"@android:color/holo_orange_dark\">"+ (subPosition+1) +"</font>/"+ subSize));
                            wv_subContent.loadDataWithBaseURL(paperUrl, subHtml, "text/html", "UTF-8", null);
                        }
                    }
                });
            }else{
                // Non-compound branch: the main pane takes the full area and the sub pane and bar
                // are hidden.
                sub_complex = false;
                //总题目
                String contentHtml = getHtmlWithHeadAndJS(false, question.getContent());
                if (contentHtml.indexOf("ui-question-textarea") > 0){
                    textarea = true;
                }else{
                    textarea = false;
                }
                currentAttachQuestionId = question.getId()+"";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(wv_examContent == null){
                            return;
                        }
                        mSplitView.maximizePrimaryContent(0);
                        wv_examContent.loadDataWithBaseURL(paperUrl, contentHtml, "text/html", "UTF-8", null);
                        wv_subContent.setVisibility(View.GONE);
                        tv_subBar.setVisibility(View.GONE);
                    }
                });
            }
            // curQuestion changes at once on the calling thread, before the posted UI work runs,
            // so a quick second navigation already reads the new question.
            curQuestion = question;
            isEnterFormNav = false;

            // Any playing audio stops and its label hides on each question change; the player
            // itself is released only by resetTimer.
            if(mMediaPlayer!=null){
                if(mMediaPlayer.isPlaying()){
                    mMediaPlayer.stop();
                }
                tv_play.setText("");
                tv_play.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps a fragment in the paper wrapper and appends a ready handler that calls
     * __Exam_PaperInit. The title variant adds compound-question classes around the stem and a
     * full html element.
     */
    protected String getHtmlWithHeadAndJS(boolean isTitle, String content) {

        if (isTitle) {
            return "<html><head>" + headHtml + "</head><body><div class=\"ui-paper-wrapper\"><div class=\"ui-question ui-question-independency ui-question-4\">" + content + "</div></div><script type=\"text/javascript\">(function(){$(document).ready(function(){__Exam_PaperInit();});})();</script></body></html>";
        } else {
            return "<head>" + headHtml + "</head><body><div class=\"ui-paper-wrapper\">" + content + "</div><script type=\"text/javascript\">(function(){$(document).ready(function(){__Exam_PaperInit();});})();</script></body>";
        }
    }

    /**
     * Same wrapping without the init script, for content that must not run the page setup.
     */
    protected String getHtmlWithHead(boolean isTitle, String content) {

        if (isTitle) {
            return "<head>" + headHtml + "</head><body><div class=\"ui-paper-wrapper\"><div class=\"ui-question ui-question-independency ui-question-4\">" + content + "</div></div></body>";
        } else {
            return "<head>" + headHtml + "</head><body><div class=\"ui-paper-wrapper\">" + content + "</div></body>";
        }
    }

    protected void downloadAudios() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Document parse = Jsoup.parse(paperHtml);
                // 所有链接
                Elements ePics = parse.getElementsByAttribute("href");
                for(int i=0; i<ePics.size(); i++){
                    Element eA = ePics.get(i);
                    String url = eA.attr("href");
                    if(url.endsWith(".mp3")){
                        url = paperUrl.substring(0, paperUrl.lastIndexOf("/")+1) + url;
                        String fileName = dirName + url.replace(scope,"");
                        File file = new File(fileName);
                        if(!isInsideDir(fileName)){
                            continue;
                        }
                        if(!file.exists()){
                            // 下载音频
                            file.getParentFile().mkdirs();
                            mPresenter.downloadVideo(url, fileName,false);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * At most one player is kept: startMediaPlayer releases the previous one through resetTimer
     * before creating another.
     */
    private MediaPlayer mMediaPlayer;
    private Timer mUpdateTimer;
    private SimpleDateFormat dateFormat;
    /**
     * Prepares asynchronously. When ready, it starts the label timer and playback and shows
     * "00:00/duration" with the pause icon; on completion it restores the play icon and hides the
     * label. Errors from setDataSource are only logged.
     */
    public void startMediaPlayer(String filePath) {
        try {
            if(null != mMediaPlayer){
                resetTimer();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startTimer();
                            mMediaPlayer.start();

                            String str = dateFormat.format(0) + "/"+dateFormat.format(mMediaPlayer.getDuration());
                            tv_play.setText(str);
                            tv_play.setVisibility(View.VISIBLE);
                            tv_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.audio_pause,0,0,0);
                        }
                    });
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_play.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.audio_play,0,0,0);
                            String str = dateFormat.format(mMediaPlayer.getDuration()) + "/"+dateFormat.format(mMediaPlayer.getDuration());
                            tv_play.setText(str);
                            tv_play.setVisibility(View.GONE);
                        }
                    });
                }
            });
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();//异步加载
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first tick runs after one second, then one runs every second; each tick posts to the UI
     * thread because TimerTask runs on the Timer's own thread.
     */
    private void startTimer() {
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mMediaPlayer!=null&&mMediaPlayer.isPlaying()){
                            if(tv_play!=null){
                                String str = dateFormat.format(mMediaPlayer.getCurrentPosition()) + "/"+dateFormat.format(mMediaPlayer.getDuration());
                                tv_play.setText(str);
                            }
                        }
                    }
                });
            }
        };
        mUpdateTimer = new Timer();
        mUpdateTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Cancels and purges the timer, resets and releases the player, and nulls both so that later
     * checks skip them.
     */
    public void resetTimer() {
        if (null != mUpdateTimer) {
            mUpdateTimer.cancel();
            mUpdateTimer.purge();
            mUpdateTimer = null;
        }
        if(mMediaPlayer!=null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Builds the question-navigation dialog. Each group gets a title, then grids: consecutive
     * independent questions share one grid, and each compound question gets a heading, a divider
     * and a grid of its subs, after which a fresh grid starts. Column width is the screen width
     * over 9, e.g. 1080 px gives 120.
     */
    protected void navQuestions(int qID) {
        if(qGroups!=null && qGroups.size()>0){
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            int columnWidth = width / (5 + 4);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.question_info, null);
            LinearLayout linearLayout = view.findViewById(R.id.linear_question_info);

            TextView tv_title;
            View view_sub = null;
            for(QuestionGroup qGroup: qGroups){
                tv_title = new TextView(this);
                LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llParams1.setMargins(8, 15, 0, 15);
                tv_title.setText(qGroup.getTitle());
                tv_title.setTextSize(17);
                tv_title.setLayoutParams(llParams1);

                linearLayout.addView(tv_title);
                ArrayList<QuestionInfo> qs = qGroup.getQuestions();

                MyGridView gv_q = (MyGridView) inflater.inflate(R.layout.my_gridview, null);
                gv_q.setColumnWidth(columnWidth);
                ArrayList<QuestionInfo> qNav = new ArrayList<>();
                boolean flag = false;
                for(QuestionInfo q: qs){
                    flag = q.isComplex();
                    if(q.isComplex()){
                        if(!qNav.isEmpty()){// 复合题前的独立题
                            setAdpater(columnWidth,gv_q,qNav);
                            linearLayout.addView(gv_q);
                        }
                        // 复合题
                        qNav = q.getSubs();
                        gv_q = (MyGridView) inflater.inflate(R.layout.my_gridview, null);
                        gv_q.setColumnWidth(columnWidth);

                        TextView complex_title = new TextView(this);
                        view_sub = new View(this);
                        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置基于父view的Gravity
                        llParams.gravity = Gravity.CENTER_HORIZONTAL;
                        llParams.setMargins(0, 15, 0, 0);
                        complex_title.setTextColor(Color.parseColor(TV_SUB_TITLE_TEXT_COLOR));
                        complex_title.setText(q.getLabel());
                        complex_title.setGravity(Gravity.CENTER);
                        complex_title.setLayoutParams(llParams);
                        complex_title.setBackgroundResource(R.mipmap.sub_bg);
                        LinearLayout.LayoutParams llParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        llParams2.setMargins(0, 0, 0, 10);
                        view_sub.setLayoutParams(llParams2);
                        view_sub.setBackgroundColor(Color.parseColor(SUB_LINE_COLOR));

                        linearLayout.addView(complex_title);//标题
                        linearLayout.addView(view_sub);
                        setAdpater(columnWidth,gv_q,qNav);
                        linearLayout.addView(gv_q);
                        // 复合题后的独立题另起一格
                        qNav = new ArrayList<>();
                        gv_q = (MyGridView) inflater.inflate(R.layout.my_gridview, null);
                        gv_q.setColumnWidth(columnWidth);
                    }else{
                        qNav.add(q);
                    }
                }
                // flag records whether the group's last question was compound; if so, the trailing
                // grid is empty and is skipped, otherwise the pending independent questions are
                // added.
                if(!flag){
                    setAdpater(columnWidth,gv_q,qNav);
                    linearLayout.addView(gv_q);
                }
            }
            builder.setView(view);
            qDialog = builder.create();
            qDialog.setCanceledOnTouchOutside(true);
            qDialog.show();
            WindowManager.LayoutParams layoutParams =qDialog.getWindow().getAttributes();
            // With integer division, qsNum/5 + 2 > 3 holds once qsNum reaches 10 (10/5 + 2 = 4);
            // the dialog is then as tall as the screen minus three toolbar heights, otherwise its
            // height is left as is. Width is always the full screen.
            if(qsNum/5 + 2 >3){
                layoutParams.height=height-toolbar.getHeight()*3;
            }
            layoutParams.width=width;
            qDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Subclasses bind the given questions to a navigation grid using the computed column width.
     */
    protected abstract void setAdpater(int columnWidth, MyGridView mgv, ArrayList<QuestionInfo> qs);

    @Override
    protected void onDestroy() {
        try {
            if (wv_examContent != null) {
                wv_examContent.clearHistory();
                wv_examContent.clearCache(true);
                wv_examContent.loadUrl("about:blank");
                wv_examContent.removeAllViews();
                wv_examContent.pauseTimers();
                wv_examContent.destroy();
                wv_examContent = null;
            }
            if (wv_subContent != null) {
                wv_subContent.clearHistory();
                wv_subContent.clearCache(true);
                wv_subContent.loadUrl("about:blank");
                wv_subContent.removeAllViews();
                wv_subContent.pauseTimers();
                wv_subContent.destroy();
                wv_subContent = null;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        resetTimer();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(tv_subBar!=null){
                    if(tv_subBar.getVisibility()==View.GONE){
                        wv_examContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }else{
                        if(sub_complex){
                            // 复合题
                            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                                // 左右显示
                                wv_subContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                                // 上下显示
                                wv_subContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            }
                        }
                    }
                }
            }
        });
    }

    // 头部统一替换为本地的样式和脚本
    private String replaceHeadHtml(String html) {
        // The incoming head is not used: every fragment gets the same phone stylesheet, jQuery and
        // paper script from the app's assets.
        return "<link href=\"file:///android_asset/paper/paper_cellphone.css\" rel=\"stylesheet\" type=\"text/css\"> \n<script type=\"text/javascript\" src=\"file:///android_asset/scripts/jquery-3.6.0.min.js\"></script> \n<script src=\"file:///android_asset/scripts/paper_cellphone.js\" type=\"text/javascript\"></script> ";
    }

}

/*
 * Runs a timed exam screen in which a WebView page shows the questions and reports answers back
 * through JavaScript bridge methods. The presenter loads the exam record, then the paper HTML. For
 * client-judged exams it also loads the correct answers. It then loads the user's saved answers,
 * merges in locally stored ones, shows a question and starts the countdown. Each answer is kept as
 * small JSON text in userAnswers and posted to the server with a signed request, falling back to
 * local storage on failure. Submitting flushes the last and offline answers one by one before
 * finishing, and may require a face check before the result screen opens.
 */
package com.telnevan.oldexam.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telnevan.face.FaceCallBack;
import com.telnevan.face.FaceConfigBean;
import com.telnevan.face.TimeUtil;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.oldexam.R;
import com.telnevan.oldexam.adapter.QuestionInfoAdapter;
import com.telnevan.oldexam.base.BaseBean;
import com.telnevan.oldexam.bean.ExamResultDetail;
import com.telnevan.oldexam.bean.FinishExamBean;
import com.telnevan.oldexam.bean.QuestionInfo;
import com.telnevan.oldexam.bean.WebViewJsObject;
import com.telnevan.oldexam.contract.ExamContract;
import com.telnevan.oldexam.dao.ExamResultDetailDao;
import com.telnevan.oldexam.dao.ExamResultDetailDaoImpl;
import com.telnevan.oldexam.okhttp.JsonCallback;
import com.telnevan.oldexam.presenter.ExamPresenter;
import com.telnevan.oldexam.utils.DialogUtils;
import com.telnevan.oldexam.utils.GlideEngine;
import com.telnevan.oldexam.utils.MD5Utils;
import com.telnevan.oldexam.utils.SDCardUtils;
import com.telnevan.oldexam.utils.ToastUtils;
import com.telnevan.oldexam.view.KeyboardLayout;
import com.telnevan.oldexam.view.MyGridView;
import com.telnevan.oldexam.view.SplitView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.rey.material.app.Dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods read jsObject, which is set only in loadExamPaperResult, so they assume the exam
 * record has loaded. The JavaScript bridge methods below are called by the page script on a
 * WebView background thread, which is why the ones that touch views or the attachment map hop onto
 * the UI thread first.
 */
public class ExamPaperActivity extends PaperEBaseActivity implements ExamContract.View, QuestionInfoAdapter.QuestionInfoAdapterCallback {
    /**
     * One correct-answer record from the server, stored in rightAnswers under its question id.
     * type picks the scoring rule in countAnswerScore (1 exact match, 2 same characters in any
     * order), and score is the full mark awarded for a right answer.
     */
    private class AnswerObject {
        long questionId;
        int type;
        String answer;
        float score;

        public AnswerObject(long questionId, int type, String answer, float score) {
            this.questionId = questionId;
            this.type = type;
            this.answer = answer;
            this.score = score;
        }

        public long getQuestionId() {

            return questionId;
        }

        public int getType() {
            return type;
        }

        public String getAnswer() {
            return answer;
        }

        public float getScore() {
            return score;
        }
    }

    /**
     * The first keyboard-hidden event is swallowed so that it triggers no save; every later hide
     * calls save().
     */
    boolean firstTime=true;

    /**
     * Maps question id to JSON text such as {"answer":"B","file":""}, built by putUserAnswer. It
     * stays null until initUserAnswersResult runs, and its size counts as the number of answered
     * questions in checkSubmitPaper.
     */
    private LongSparseArray<String> userAnswers;
    private TextView tv_exam_timer;
    private String examName;
    private String examUrl;
    /**
     * Stays -1 until a timed exam starts, then holds the remaining seconds from leftTime in
     * milliseconds, e.g. 5400000 ms gives 5400. onResume submits when it is exactly 0.
     */
    private int leftSeconds = -1;
    /**
     * Copy of the answer the server last accepted in saveAnswer; finishExamFail resends it as a
     * final save.
     */
    private ExamResultDetail last;
    private WebViewJsObject jsObject;

    /**
     * True from onSaveInstanceState until the next onResume; the error dialogs return without
     * showing anything while it is set.
     */
    private boolean isSaveInstanceState = false;
    /**
     * Set once the exam record arrives; onServiceError leaves the screen with a toast if it is
     * still false.
     */
    private boolean loadexampaper_success;
    /**
     * removeTimeTasker sets this to null, so once the countdown is stopped it cannot be posted
     * again from this instance.
     */
    private Handler timerHandler = new Handler();
    /**
     * Set by the first getUserAnswer call from the page; back navigation asks to submit only when
     * it is true, otherwise it just leaves.
     */
    private boolean examStarted = false;
    private ExamContract.Presenter mExamPresenter;
    private int itemWidth;


    private ExamResultDetailDao detailDao;
    /**
     * Filled only for client-judged exams by loadExamAnswerResult. While it is null,
     * countTotalScore returns 0 and saveAnswer skips local scoring.
     */
    private LongSparseArray<AnswerObject> rightAnswers = null;

    private FaceConfigBean faceConfigBean;
    private TimeUtil timeUtil;

    /**
     * Question id as a string mapped to a comma-separated list of uploaded file names, e.g.
     * "a.jpg,b.jpg". saveAnswer sends it as the attach parameter, and putUserAnswer copies it into
     * the file field.
     */
    private Map<String, String> attachFiles = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the exam name, entry URL, scope and optional face settings from the intent, binds
        // both WebView panes and the toolbar, then either loads the exam at once or first shows
        // the intro popup.
        super.onCreate(savedInstanceState);
        // 保存屏幕常亮标志；
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.splitview_paper);

        Intent intent = getIntent();
        examName = intent.getStringExtra("examName");
        setTitleAndBackspace(examName);
        examUrl = getIntent().getStringExtra("url");
        scope = getIntent().getStringExtra("scope");
        faceConfigBean = (FaceConfigBean) getIntent().getSerializableExtra("faceConfigBean");
        // mExamPresenter is assigned only in setPresenter, so it is non-null on the next line only
        // if this constructor has called setPresenter.
        new ExamPresenter(this);
        setParentPresenter(mExamPresenter);

        mSplitView = findViewById(R.id.split_view);

        // Both panes come from the same included layout, so webview, img_pre and img_next are
        // looked up inside each container to tell the main pane from the sub pane.
        View wv1 = findViewById(R.id.wv_exam_content);
        wv_examContent = wv1.findViewById(R.id.webview);
        imgContentPre = wv1.findViewById(R.id.img_pre);
        imgContentNext = wv1.findViewById(R.id.img_next);

        View wv2 = findViewById(R.id.wv_sub_ontent);
        wv_subContent = wv2.findViewById(R.id.webview);
        imgSubContentPre = wv2.findViewById(R.id.img_pre);
        imgSubContentNext = wv2.findViewById(R.id.img_next);

        tv_subBar = findViewById(R.id.tv_sub_bar);
        tv_play = findViewById(R.id.tv_play_show);

        //检测作答倒计时
        tv_exam_timer = findViewById(R.id.tv_exam_timer);

        //toolbar设置
        toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_take_exam);


        // Local store for answers that could not reach the server; submitPaper and
        // initUserAnswersResult read it back.
        detailDao = new ExamResultDetailDaoImpl(this);

        //根据用户的功能信息初始化页面
        if (userHasExamed("33") || isPad()) {
            // A returning user (pref flag "33" set) or a tablet loads straight away; otherwise
            // popupHandler shows the intro popup after one second, and its button starts the load.
            loadExamPaper(examUrl, scope, 0, null);
        } else {
            popupHandler.sendEmptyMessageDelayed(0, 1000);
        }

        // Devices whose model string, lowercased, starts with "mi 2" get software rendering in
        // both panes.
        if (Build.MODEL != null && Build.MODEL.toLowerCase().startsWith("mi 2")) {
            wv_examContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv_subContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The sub pane and its bar start hidden; only the main pane is visible at first.
        wv_subContent.setVisibility(View.GONE);
        tv_subBar.setVisibility(View.GONE);

        initCLickEvent();

        // Starts periodic face checks when the face config asks for them.
        initProcessFace();
    }

    private void initCLickEvent() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        // Once the exam has started, the back icon only asks whether to submit. Before that it
        // stops the countdown and leaves with RESULT_CODE_REFRESH_EXAM so the caller can refresh.
        toolbar.setNavigationOnClickListener(v -> {
            if (examStarted) {
                checkSubmitPaper();
            } else {
                setResult(RESULT_CODE_REFRESH_EXAM);
                removeTimeTasker();
                resetTimer();
                finish();
            }
        });

        //“题目“
        toolbar.getMenu().findItem(R.id.menu_nav2).setOnMenuItemClickListener(item -> {
            navQuestions(itemWidth);
            return false;
        });

        //“提交试卷”
        toolbar.getMenu().findItem(R.id.menu_submit).setOnMenuItemClickListener(item -> {
            // save() is called before checkSubmitPaper builds its unanswered count and
            // confirmation dialog.
            save();
            checkSubmitPaper();
            return false;
        });

        KeyboardLayout keyboardLayout = findViewById(R.id.keyboardLayout);
        if (keyboardLayout != null) {
            // Hiding the soft keyboard saves the current answer, except for the first hide event
            // (see firstTime).
            keyboardLayout.setOnKeyBoardStateChangeListener((state) -> {
                if (state == KeyboardLayout.KEYBOARD_STATE_HIDE) {
                    if (firstTime) {
                        firstTime = false;
                    } else {
                        save();
                    }
                }
            });
        }
    }

    /**
     * type tells loadExamPaperResult what to do once the exam record arrives: 0 first load, 1
     * resend a single save, 2 resend a final save, 3 finish the exam. The loading dialog shown
     * here is closed by the later result callbacks.
     */
    private void loadExamPaper(String url, String scope, int type, ExamResultDetail last) {
        showLoading();
        mExamPresenter.loadExamPaper(url, scope, type, last);
    }

    /**
     * Timer-driven submit with no confirmation; isTimerDown true makes saveAnswer skip local
     * storage when the server rejects the answer, and makes it finish anyway when the request
     * fails.
     */
    private void timeOverSubmitPaper() {
        //时间结束，默认提交当前答案；
        save();
        submitPaper( true);
    }

    private void loadPaper(String paperUrl, String scope) {
        mExamPresenter.loadPaper(paperUrl, scope);
    }

    /**
     * Reads the per-feature flag from the "userexam" preferences; any exception yields false, so
     * the intro popup is shown.
     */
    private boolean userHasExamed(String menu_id) {
        SharedPreferences prefs;
        try {
            prefs = getSharedPreferences("userexam", MODE_PRIVATE);
            return prefs.getBoolean(menu_id, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * commit() writes synchronously, so the flag is stored before the popup closes.
     */
    private void setUserExamed(String menu_id) {
        SharedPreferences prefs;
        SharedPreferences.Editor edit;
        try {
            prefs = getSharedPreferences("userexam", MODE_PRIVATE);
            edit = prefs.edit();
            edit.putBoolean(menu_id, true);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches end in initUserAnswersResult; the client-judged branch first fetches the
     * correct answers, and loadExamAnswerResult then calls initUserAnswers.
     */
    private void loadExamAnswer() {
        if (jsObject.getUserExam().clientJudge) {
            // 自动批阅的考试需要到服务器取答案
            String url = jsObject.context + "/student/exam/answer/" + jsObject.getUserExam().userExamId;

            mExamPresenter.loadExamAnswer(url);
        } else {
            //非自动批阅的考试，直接初始化用户作答的答案；
            initUserAnswers();
        }
    }

    private void initUserAnswers() {
        // 试卷已经加载完成,初始化用户的作答答案；
        String url = jsObject.context + "/student/exam/myanswer/list/" + jsObject.getUserExam().userExamId;
        mExamPresenter.initUserAnswers(url);
    }

    /**
     * Closes the question navigation dialog whenever the configuration changes, e.g. on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (qDialog != null && qDialog.isShowing()) {
            qDialog.dismiss();
        }
    }

    /**
     * The adapter receives the live userAnswers instance together with the question list and
     * column width.
     */
    protected void setAdpater(int columnWidth, MyGridView qGrid, ArrayList<QuestionInfo> qList) {
        QuestionInfoAdapter qAdapter = new QuestionInfoAdapter(this, columnWidth, userAnswers, qList, this);
        qGrid.setAdapter(qAdapter);
    }

    /**
     * During the exam the back key never closes the screen directly. If the main pane's URL
     * contains about:blank, it asks to submit. Otherwise it reloads the pane: the whole paper on a
     * tablet, the current question on a phone. Before the exam starts it stops the timer and
     * finishes, then falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (examStarted) {
                if (jsObject.isTablet()) {
                    if (wv_examContent.getUrl().contains("about:blank")) {
                        checkSubmitPaper();
                    } else {
                        wv_examContent.loadDataWithBaseURL(scope, paperHtml, "text/html", "UTF-8", null);
                    }
                } else {
                    if (wv_examContent.getUrl().contains("about:blank")) {
                        checkSubmitPaper();
                    } else {
                        setWebViewContent(paperUrl, curQuestion);
                    }
                }
                // Returning true consumes the key so the default back handling does not close the
                // activity.
                return true;

            } else {
                setResult(RESULT_CODE_REFRESH_EXAM);
                removeTimeTasker();
                resetTimer();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 定义时间计时器要处理的任务
    private Runnable timerTasker = new Runnable() {
        // These flags make each background change in the branches below happen at most once.
        private boolean initSet = false, alertSet = false;

        @Override
        public void run() {
            leftSeconds--;
            if (leftSeconds <= 0) {
                // time finished, then exit exam.
                timeOverSubmitPaper();
            } else {
                if (leftSeconds <= 300) {
                    if (!alertSet) {
                        tv_exam_timer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        alertSet = true;
                    }
                    // leftSeconds drops by exactly one per tick, so this toast fires once, three
                    // seconds before the automatic submit.
                    if (leftSeconds == 3) {
                        ToastUtils.INSTANCE.showToastInUIQueue("考试时间已到，将自动提交试卷", ExamPaperActivity.this);
                    }
                } else if (!initSet) {
                    tv_exam_timer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    initSet = true;
                }
                // Formats as minutes and zero-padded seconds, e.g. 125 gives min 2, sec 5 and the
                // text "2:05".
                int min = leftSeconds / 60;
                int sec = leftSeconds % 60;
                if (sec < 10)
                    tv_exam_timer.setText(min + ":0" + sec);
                else
                    tv_exam_timer.setText(min + ":" + sec);
                // The 30-second check comes first, so 25 seconds shows red, while 200 seconds (min
                // 3) shows orange; min <= 4 means fewer than 300 seconds remain.
                if (leftSeconds <= 30) {
                    //最后30秒的时候提醒一下用户
                    tv_exam_timer.setBackgroundColor(getResources().getColor(R.color.red_text));
                } else if (min <= 4) {
                    tv_exam_timer.setBackgroundColor(getResources().getColor(R.color.orange_text_color));
                }
                // The next tick is scheduled before the layout tweak below, so an exception there
                // cannot stop the countdown.
                timerHandler.postDelayed(this, 1000);

                int height = tv_exam_timer.getHeight();
                height = height + 5;
                // Keeps the play label above the timer: its bottom margin is the timer height plus
                // 5, e.g. a 40-pixel timer gives a bottom margin of 45.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv_play.getLayoutParams();
                lp.setMargins(0, 0, 10, height);
                tv_play.setLayoutParams(lp);

            }
        }
    };

    //首次进入考试时展示的提示弹窗
    private Handler popupHandler = new Handler() {
        // Message 0 is sent from onCreate one second after start. The full-screen popup's image
        // button loads the exam, sets flag "33" so the popup is not shown again, and dismisses
        // itself. A failure to show the popup is only logged.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                //LayoutInflater是用来找layout文件夹下的xml布局文件，
                LayoutInflater mLayoutInflater = getLayoutInflater();
                ViewGroup pop_window = (ViewGroup) mLayoutInflater.inflate(R.layout.exam_paper_popup, null);
                //全屏的PopWindow
                final PopupWindow popup = new PopupWindow(pop_window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                ImageView imageView3 = pop_window.findViewById(R.id.popup_image3);
                imageView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadExamPaper(examUrl, scope, 0, null);
                        setUserExamed("33");
                        popup.dismiss();
                    }
                });

                try {
                    popup.showAtLocation(wv_examContent, Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Counts unanswered questions as qsNum minus the number of answers, e.g. 20 questions with 17
     * answers gives 3 and the warning text. When qsNum is 0 the plain confirmation is used, and a
     * count of zero or less also shows the plain text.
     */
    public void checkSubmitPaper() {

        int unFinishedNum = 0;

        if (qsNum > 0) {
            if (userAnswers != null) {
                unFinishedNum = qsNum - userAnswers.size();
            } else {
                unFinishedNum = qsNum;
            }
        }

        String message = "确认提交试卷吗？";
        if (unFinishedNum > 0) {
            message = "还有" + unFinishedNum + "道题目未作答，继续提交？";
        }
        DialogUtils.showDialog(this, "提醒", message, "确定", "取消", new DialogUtils.OnDialogListener2() {
            @Override
            public void onPositiveActionClicked(Dialog fragment) {
                // Confirming runs submitPaper(false) on the UI thread.
                runOnUiThread(()->{
                    submitPaper( false);
                });
            }

            @Override
            public void onNegativeActionClicked(Dialog fragment) {
                fragment.dismiss();
            }
        });
    }

    /**
     * Reloads the offline answers from the local store, and takes the first one if no answer is
     * pending. A pending non-empty answer is posted as a final save, which then works through the
     * remaining offline answers before finishing. Otherwise the exam is finished directly.
     */
    public void submitPaper(boolean isTimerDown) {
        if (qDialog != null && qDialog.isShowing()) {
            qDialog.dismiss();
        }

        jsObject.offlineAnswers = detailDao.listAnswerByUserExamId(jsObject.getUserExam().userExamId, false);
        //没有最后作答时，取第一条离线保存的答案
        if (jsObject.lastUserSaveAnswer == null && jsObject.offlineAnswers.size() > 0) {
            jsObject.lastUserSaveAnswer = jsObject.offlineAnswers.get(0);
        }

        if (jsObject.lastUserSaveAnswer != null && !TextUtils.isEmpty(jsObject.lastUserSaveAnswer.getAnswer())) {
            saveAnswer(jsObject.lastUserSaveAnswer, true, isTimerDown);
        } else {
            finishExam(isTimerDown);
        }
    }

    /**
     * For client-judged exams the total is computed locally before the presenter sends the finish
     * request; the countdown is stopped first so it cannot submit again while the request runs.
     */
    private void finishExam(boolean isTimerDown) {
        if (jsObject.getUserExam().clientJudge) {
            jsObject.totalScore = countTotalScore();
        }

        removeTimeTasker();
        mExamPresenter.finishExam(jsObject, isTimerDown);
    }

    /**
     * Returns 0 when either map is missing. It parses each stored answer's JSON and scores its
     * "answer" field against the correct answer with the same id; questions with no correct answer
     * add 0, and a missing field becomes the string "null".
     */
    private float countTotalScore() {
        float totalScore = 0;

        if (rightAnswers == null || userAnswers == null) {
            return totalScore;
        }

        for (int i = 0; i < userAnswers.size(); i++) {
            long key = userAnswers.keyAt(i);
            String answer = String.valueOf(((Map) JSON.parse(userAnswers.get(key))).get("answer"));

            totalScore += countAnswerScore(rightAnswers.get(key), answer);
        }


        return totalScore;
    }

    // 只有类型1（整串比对）和类型2（逐字符比对）的题目计分
    private float countAnswerScore(AnswerObject rightAnswerObj, String answer) {
        if (rightAnswerObj == null) {
            return 0;
        }
        int type = rightAnswerObj.getType();
        if (type == 1 || type == 2) {
            String rightAnswer = rightAnswerObj.getAnswer();
            boolean result = false;
            if (type == 1) {
                result = rightAnswer.equals(answer);

                if (result) {
                    return rightAnswerObj.getScore();
                }

            } else {      //长度相同且包含全部正确选项字符才算对
                if (rightAnswer.length() == answer.length()) {
                    for (int k = 0; k < answer.length(); k++) {
                        char a = answer.charAt(k);
                        rightAnswer = rightAnswer.replace("" + a, "");
                    }

                    if (rightAnswer.length() == 0) {
                        result = true;
                    }
                }

                if (result) {
                    return rightAnswerObj.getScore();
                }
            }
        }
        return 0;
    }

    /**
     * A null answer does nothing. In offline mode a non-final save only writes to the local store.
     * Otherwise the answer is scored locally when possible and posted to newSave together with
     * psqId, right, score, the optional attach list, questionId and a timestamp.
     */
    private void saveAnswer(ExamResultDetail last, boolean finalSave, boolean isTimerDown) {
        if (last == null) {
            return;
        }

        if (!jsObject.online && !finalSave) {
            detailDao.saveOrUpdateAnswer(jsObject.getUserExam().userExamId, last.getPaperSuitQuestionId(), last.getQuestionId(), last.getAnswer(), false);
            return;
        }

        if (jsObject.getUserExam().clientJudge && rightAnswers != null) {
            AnswerObject rightAnswerObj = rightAnswers.get(last.getQuestionId());
            if (rightAnswerObj != null) {
                float score = countAnswerScore(rightAnswerObj, last.getAnswer());
                last.setScore(score);
                if (score == rightAnswerObj.getScore()) {
                    last.setRight(true);
                } else {
                    last.setRight(false);
                }
            }
        }

        PostRequest request = OkGo.post(jsObject.context + "/student/exam/myanswer/newSave/" + jsObject.getUserExam().userExamId + "/" + last.getQuestionId())
                .params("psqId", "" + last.getPaperSuitQuestionId(), new boolean[0])
                .params("answer", last.getAnswer(), new boolean[0]);
        // Unknown right and score values are sent as "false" and "0" rather than left out.
        if (last.getRight() != null) {
            request.params("right", "" + last.getRight(), new boolean[0]);
        } else {
            request.params("right", "false", new boolean[0]);
        }
        if (last.getScore() != null) {
            request.params("score", "" + last.getScore(), new boolean[0]);
        } else {
            request.params("score", "" + 0, new boolean[0]);
        }

        boolean hasAttach = attachFiles.containsKey("" + last.getQuestionId());
        if (hasAttach && !TextUtils.isEmpty(attachFiles.get("" + last.getQuestionId()))) {
            //存在附件时一并提交
            request.params("attach", attachFiles.get("" + last.getQuestionId()), new boolean[0]);
        }

        request.params("questionId", last.getQuestionId(), new boolean[0]);
        request.params("stime", "" + System.currentTimeMillis(), new boolean[0]);

        // Key for the request signature: the question id joined to the exam id as text, e.g.
        // question 42 and exam "900" give "42900".
        final String md5Code = last.getQuestionId() + jsObject.getUserExam().userExamId;
        Map<String, List<String>> map = request.getParams().urlParamsMap;
        // The "m" value is MD5Utils.sign over the parameters added so far plus "&key=" and the key
        // above, then hashed with encodeMD5String. It must be added last, because any parameter
        // added after the sign call would not be covered.
        String mStr = MD5Utils.sign(map) + "&key=" + md5Code;
        mStr = MD5Utils.encodeMD5String(mStr);
        request.params("m", mStr, new boolean[0]);
        // A snapshot taken before the asynchronous request, because SaveItem keeps mutating
        // lastUserSaveAnswer, the object usually passed in, right after this method returns.
        ExamResultDetail savedDetail = new ExamResultDetail();
        savedDetail.setAnswer(last.getAnswer());
        savedDetail.setId(last.getId());
        savedDetail.setQuestionId(last.getQuestionId());
        savedDetail.setRight(last.getRight());
        savedDetail.setScore(last.getScore());
        savedDetail.setUserExamId(last.getUserExamId());
        savedDetail.setPaperSuitQuestionId(last.getPaperSuitQuestionId());
        request.execute(new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(BaseBean bean, Call call, Response response) {
                closeLoading();
                // Records the accepted answer and refreshes lastUserSaveAnswer from the question
                // the page reported most recently.
                ExamPaperActivity.this.last = savedDetail;
                if (jsObject.lastUserSaveAnswer == null) {
                    jsObject.lastUserSaveAnswer = new ExamResultDetail();
                }

                if (jsObject.qId != 0) {
                    jsObject.lastUserSaveAnswer.setQuestionId(jsObject.qId);
                    jsObject.lastUserSaveAnswer.setPaperSuitQuestionId(jsObject.psqId);
                    jsObject.lastUserSaveAnswer.setAnswer(jsObject.answer);
                    jsObject.lastUserSaveAnswer.setUserExamId(jsObject.getUserExam().userExamId);
                }
                if (bean.success) {
                    if (jsObject.offlineAnswers != null && jsObject.offlineAnswers.size() > 0) {
                        // After a successful post the question's local copy is deleted and the
                        // offline list is reloaded, so the final-save chain below moves on to the
                        // next stored answer.
                        detailDao.delete(savedDetail.getUserExamId(), savedDetail.getQuestionId());
                        jsObject.offlineAnswers = detailDao.listAnswerByUserExamId(jsObject.getUserExam().userExamId, false);
                    }

                    if (finalSave) {
                        //本地答案保存完成后，处理提交。
                        if (jsObject.offlineAnswers != null && jsObject.offlineAnswers.size() > 0) {
                            // Recursion through the offline answers: each successful final save
                            // sends the next one, until the list is empty and finishExam runs.
                            saveAnswer(jsObject.offlineAnswers.get(0), true, isTimerDown);
                        } else {
                            finishExam(isTimerDown);
                        }
                    }
                } else {
                    //timer强制提交不允许Local处理，只能本次提交成功
                    if (isTimerDown) {
                        removeTimeTasker();
                        resetTimer();
                        finish();
                    } else {
                        // The server rejected the answer, so it is kept locally and the retry or
                        // exit dialog is shown.
                        detailDao.saveOrUpdateAnswer(jsObject.getUserExam().userExamId, savedDetail.getPaperSuitQuestionId(), savedDetail.getQuestionId(), savedDetail.getAnswer(), false);
                        onServiceError(jsObject, finalSave ? "finalSave" : "save", ExamPaperActivity.this.last, bean.errMsg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request during a timer submit still finishes the exam; in every other
                // case the answer is stored locally and the network dialog is offered.
                if (isTimerDown) {
                    finishExam(true);
                } else {
                    detailDao.saveOrUpdateAnswer(jsObject.getUserExam().userExamId, savedDetail.getPaperSuitQuestionId(), savedDetail.getQuestionId(), savedDetail.getAnswer(), false);
                    onNetworkError(finalSave ? "finalSave" : "save");
                }
            }
        });

    }

    /**
     * Builds the error text, adding the local-storage note for final saves and submits, and the
     * resume note when suspendContinue is set. Retry reloads the exam with type 1, 2 or 3 for
     * "save", "finalSave" or "submit", so loadExamPaperResult resumes that step. Cancel exits
     * unless the event is "save".
     */
    private void onServiceError(WebViewJsObject jsObject, final String whichEvent, ExamResultDetail last, String errMsg) {

        if (TextUtils.isEmpty(errMsg)) {
            errMsg = "网络服务发生错误！";
        }

        if (whichEvent.equals("finalSave") || whichEvent.equals("submit")) {
            errMsg += "已答题目的答案暂存在客户端中！";
            if (jsObject.getUserExam().suspendContinue) {
                errMsg += "该考试支持续考，您可以选择" + "\"退出\"" + "后，通过\"继续考试\"功能重新提交！";
            }
        }

        // If the exam record never loaded there is nothing to resume, so the screen closes.
        if (!loadexampaper_success) {
            ToastUtils.INSTANCE.showToast(R.string.request_data_from_svr_suspend, this);

            removeTimeTasker();
            resetTimer();
            finish();
            return;
        }

        if (wv_examContent == null) {
            return; //页面已经销毁
        }

        String finalErrMsg = errMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSaveInstanceState || isDestroyed()) {
                    return;
                }
                try {
                    String cancalLabel = getString(R.string.str_cancel);
                    if (!whichEvent.equals("save")) {
                        cancalLabel = getString(R.string.exit_label);
                    }
                    DialogUtils.showDialog(ExamPaperActivity.this, "提示", finalErrMsg, getString(R.string.retry_label), cancalLabel, new DialogUtils.OnDialogListener2() {
                        @Override
                        public void onPositiveActionClicked(Dialog fragment) {
                            if (whichEvent.equals("save")) {
                                loadExamPaper(examUrl, scope, 1, last);
                            } else if (whichEvent.equals("finalSave")) {
                                loadExamPaper(examUrl, scope, 2, last);
                            } else if (whichEvent.equals("submit")) {
                                loadExamPaper(examUrl, scope, 3, last);
                            }
                        }

                        @Override
                        public void onNegativeActionClicked(Dialog fragment) {
                            if (!whichEvent.equals("save")) {
                                removeTimeTasker();
                                resetTimer();
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For "save", the positive button switches to offline mode, so later non-final saves go only
     * to the local store, and the negative button resends the pending answer. For "finalSave" and
     * "submit", positive retries and negative exits with RESULT_CODE_REFRESH_EXAM.
     */
    private void onNetworkError(final String whichEvent) {
        if (isDestroyed()) {
            return;
        }
        String errMsg = "连接网络失败， 您是否进入离线考试模式？";
        if (!whichEvent.equals("save")) {
            errMsg = "连接网络失败！" + "您回答的问题已被暂存在客户端中，请检查您的网络条件后重试！";
            if (jsObject.getUserExam().suspendContinue) {
                errMsg += "该考试支持续考，您也可以选择" + "\"退出\"" + "后，通过\"继续考试\"功能重新提交！";
            }
        }

        if (wv_examContent == null) {
            return; //页面已经销毁
        }
        String finalErrMsg = errMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSaveInstanceState || isDestroyed()) {
                    return;
                }
                try {
                    String positiveLabel, cancalLabel;
                    if (whichEvent.equals("save")) {
                        positiveLabel = getString(R.string.str_ok);
                        cancalLabel = getString(R.string.retry_label);
                    } else {
                        positiveLabel = getString(R.string.retry_label);
                        cancalLabel = getString(R.string.exit_label);
                    }
                    DialogUtils.showDialog(ExamPaperActivity.this, "提示", finalErrMsg, positiveLabel, cancalLabel, new DialogUtils.OnDialogListener2() {
                        @Override
                        public void onPositiveActionClicked(Dialog fragment) {
                            if (whichEvent.equals("save")) {
                                // set jsObject to off line
                                jsObject.online = false;
                            } else if (whichEvent.equals("finalSave")) {
                                saveAnswer(jsObject.lastUserSaveAnswer, true, false);
                            } else if (whichEvent.equals("submit")) {
                                finishExam(false);
                            }
                        }

                        @Override
                        public void onNegativeActionClicked(Dialog fragment) {
                            if (whichEvent.equals("save")) {
                                saveAnswer(jsObject.lastUserSaveAnswer, false, false);
                            } else {
                                setResult(RESULT_CODE_REFRESH_EXAM);
                                removeTimeTasker();
                                resetTimer();
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void toastInfo(String info) {
        ToastUtils.INSTANCE.showToast(info, this);
    }

    @android.webkit.JavascriptInterface
    public String getUserExamId() {

        return jsObject.getUserExam().userExamId;
    }

    /**
     * The first call marks the exam as started. It returns the stored JSON text, or null before
     * the answers are loaded. Any file list in that text is copied into attachFiles so that later
     * saves resend it. A non-numeric id makes Long.parseLong throw.
     */
    @android.webkit.JavascriptInterface
    public String getUserAnswer(String questionId) {
        this.examStarted = true;
        if (userAnswers == null) {
            return null;
        }

        String userAnswer = userAnswers.get(Long.parseLong(questionId));
        if (TextUtils.isEmpty(userAnswer) || "null".equals(userAnswer)) {
            return userAnswer;
        }
        String file = "" + ((Map) JSON.parse(userAnswer)).get("file");
        if (!TextUtils.isEmpty(file) && !"null".equals(file)) {
            attachFiles.put(questionId, file);
        }
        return userAnswer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the result screen opened by startExamFinishedActivity, and any result from
        // it closes this screen. Request 101 with RESULT_OK uploads the file path from its extra.
        if (requestCode == 0) {
            setResult(RESULT_CODE_REFRESH_EXAM);
            finish();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("file.path.single");
            submitAttach(filePath);
        }
    }

    @Override
    protected void onStop() {
        // stopLoading is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wv_examContent.stopLoading();
            }
        });
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the WebView settings that onPause changes, and clears the saved-state flag so
        // the error dialogs can show again.
        super.InitWvParams();
        isSaveInstanceState = false;

        // Resuming with exactly zero seconds left submits again.
        if (leftSeconds == 0) {
            timeOverSubmitPaper();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // JavaScript stays disabled while the screen is paused; onResume calls InitWvParams when
        // it comes back.
        super.setJavaScriptEnabled2False();
    }

    protected void onSaveInstanceState(Bundle outState) {
        isSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Uploads one file for the question in currentAttachQuestionId, read when the response arrives
     * rather than when the upload started. On success the returned tmpFileName is appended to that
     * question's list, e.g. "a.jpg" becomes "a.jpg,b.jpg".
     */
    private void submitAttach(String file) {
        PostRequest request = OkGo
                .post(scope + "/oss/attaches/upload")
                .params("file", new File(file))
                .params("userExamId", jsObject.getUserExam().userExamId, new boolean[0]);
        request.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(String jsonStr, Call call, Response response) {
                try {

                    disMissLoadingDialog();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.getBoolean("success")) {
                        String tmpFileName = jsonObject.getString("tmpFileName");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (attachFiles != null && attachFiles.get(currentAttachQuestionId) != null) {
                                    String files = attachFiles.get(currentAttachQuestionId) + "," + tmpFileName;
                                    attachFiles.put(currentAttachQuestionId, files);
                                } else {
                                    attachFiles.put(currentAttachQuestionId, tmpFileName);
                                }

                                // Rewrites the stored answer with its existing text, commas passed
                                // through replaceCommas, plus the new file list; a question with
                                // no answer yet gets an empty answer.
                                if (userAnswers != null && userAnswers.get(Long.valueOf(currentAttachQuestionId)) != null) {
                                    String attach = userAnswers.get(Long.valueOf(currentAttachQuestionId));
                                    putUserAnswer(Long.valueOf(currentAttachQuestionId), ExamEBaseActivity.AnswerUtils.replaceCommas(String.valueOf(((Map) JSON.parse(attach)).get("answer"))), attachFiles.get(currentAttachQuestionId));
                                } else {
                                    putUserAnswer(Long.valueOf(currentAttachQuestionId), "", tmpFileName);
                                }

                                String files = attachFiles.get(currentAttachQuestionId);
                                // The page callback goes to the sub pane for complex questions and
                                // to the main pane otherwise, with every argument passed through
                                // jsString.
                                if(curQuestion.isComplex()){
                                    wv_subContent.loadUrl("javascript:__uploadedCallBack('" + jsString(currentAttachQuestionId) + "','" + jsString(files) + "','" + jsString(scope) + "')");
                                }else {
                                    wv_examContent.loadUrl("javascript:__uploadedCallBack('" + jsString(currentAttachQuestionId) + "','" + jsString(files) + "','" + jsString(scope) + "')");
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a full-screen, half-dimmed dialog showing the image loaded by Glide. Tapping the
     * background or the back icon closes it, and the delete icon removes path from the question's
     * file list and tells the page.
     */
    public void pushSingleImagePopupWindow(String absolutePath, String qid, String path) {
        String imgName = "q_" + qid;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_view_attach_single_image_exam);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().dimAmount = 0.5f;
        ImageView img = dialog.findViewById(R.id.img);

            Glide.with(this)
                    .load(absolutePath)
                    .into(img);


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
        dialog.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String it = attachFiles.get(qid);
                        if (TextUtils.isEmpty(it)) {
                            it = "";
                        }
                        // Deletion examples: deleting "a.jpg" from "a.jpg" leaves "" and the entry
                        // is removed; deleting "b.jpg" from "a.jpg,b.jpg" removes ",b.jpg" and
                        // leaves "a.jpg". A single leftover character also counts as empty.
                        if (it.startsWith(path)) {
                            it = it.replace(path, "");
                        } else {
                            it = it.replace("," + path, "");
                        }
                        if (it.length() == 1) {
                            it = "";
                        }
                        if (TextUtils.isEmpty(it)) {
                            attachFiles.remove(qid);
                        } else {
                            attachFiles.put(qid, it);
                        }

                        if (!curQuestion.isComplex()) {
                            wv_examContent.loadUrl("javascript:__uploadedCallBack('" + jsString(qid) + "','" + jsString(it) + "','" + jsString(scope) + "')");
                        } else {
                            wv_subContent.loadUrl("javascript:__uploadedCallBack('" + jsString(qid) + "','" + jsString(it) + "','" + jsString(scope) + "')");
                        }
                        dialog.cancel();
                    }
                });
            }
        });

        dialog.show();
    }

    @JavascriptInterface
    public boolean isEnterExam() {
        return true;
    }

    @JavascriptInterface
    public boolean isTablet() {
        return jsObject.isTablet();
    }

    @JavascriptInterface
    public boolean hasPainerApp() {
        // Always false, because querySupportIntent returns false.
        return querySupportIntent();
    }

    @JavascriptInterface
    public void enterPainterApp(String currentAttachQuestionId) {
        // On a tablet the first two characters of the id are dropped, e.g. "ab123" becomes "123".
        // On a phone the current question id is kept as it was.
        if (isPad()) {
            this.currentAttachQuestionId = currentAttachQuestionId.substring(2); //去掉前两位前缀
        }
        choisePhotoType();
    }

    /**
     * Opens the gallery for a single non-GIF image with cropping off and compression quality 60,
     * skipping compression below the 100 size set here. The compressed path is uploaded when
     * present, otherwise the original path; cancelling does nothing.
     */
    public void choisePhotoType() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .isGif(false)
                .isEnableCrop(false)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .setCircleStrokeWidth(2)
                .isCompress(true)// 是否压缩
                .compressQuality(60)// 图片压缩质量
                .cutOutQuality(60)// 裁剪输出质量
                .synOrAsy(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .theme(R.style.picture_WeChat_style)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (null != result && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            String imgPath = media.getCompressPath();
                            imgPath = TextUtils.isEmpty(imgPath) ? media.getPath() : imgPath;
                            submitAttach(imgPath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private boolean querySupportIntent() {
        return false;
    }

    /**
     * Same list edit as the delete icon in pushSingleImagePopupWindow, but triggered from the
     * page; the pane is updated on the UI thread.
     */
    @android.webkit.JavascriptInterface
    public void deleteAttachFile(String qid, String fileName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String it = attachFiles.get(qid);
                if (TextUtils.isEmpty(it)) {
                    it = "";
                }
                if (it.startsWith(fileName)) {
                    it = it.replace(fileName, "");
                } else {
                    it = it.replace("," + fileName, "");
                }
                if (it.length() == 1) {
                    it = "";
                }
                if (TextUtils.isEmpty(it)) {
                    attachFiles.remove(qid);
                } else {
                    attachFiles.put(qid, it);
                }

                if (!curQuestion.isComplex()) {
                    wv_examContent.loadUrl("javascript:__uploadedCallBack('" + jsString(qid) + "','" + jsString(it) + "','" + jsString(scope) + "')");
                } else {
                    wv_subContent.loadUrl("javascript:__uploadedCallBack('" + jsString(qid) + "','" + jsString(it) + "','" + jsString(scope) + "')");
                }
            }
        });
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '.' || c == ',' || c == '-' || c == '/' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @android.webkit.JavascriptInterface
    public void viewAttachImage(String absolutePath, String qid, String path) {
        if (!absolutePath.startsWith("http://") && !absolutePath.startsWith("https://")) {
            absolutePath = scope.replace("/exam", "") + absolutePath;
            // A result still starting with "/exam/" is mapped into the local exam folder after its
            // first five characters are dropped. If an '=' follows the last '/', the name part up
            // to and including '=' is removed, e.g. "dir/abc=pic.jpg" becomes "dir/pic.jpg".
            if (absolutePath.startsWith("/exam/")) {
                absolutePath = absolutePath.substring(5);
                absolutePath = SDCardUtils.SDPath(this, "exam") + absolutePath;
                int equalsIndex = absolutePath.indexOf("=");
                int indexOfSlash = absolutePath.lastIndexOf("/");
                if (absolutePath.indexOf("=") > 0 && equalsIndex > indexOfSlash) {
                    absolutePath = absolutePath.replace(absolutePath.substring(indexOfSlash + 1, equalsIndex + 1), "");
                }
            }
        }
        String finalAbsolutePath = absolutePath;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushSingleImagePopupWindow(finalAbsolutePath, qid, path);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void playExamAudio(String url) {
        // The name is resolved against the paper's folder, e.g. paper ".../p/1.html" with "a.mp3"
        // gives ".../p/a.mp3". Only .mp3 and .m4a are handled: a local copy under dirName is
        // played, otherwise the presenter downloads it.
        url = paperUrl.substring(0, paperUrl.lastIndexOf("/") + 1) + url;
        if (url.endsWith(".mp3") || url.endsWith(".m4a")) {
            String filePath = dirName + url.replace(scope, "");
            File file = new File(filePath);

            if (file.exists()) {
                startMediaPlayer(filePath);
            } else {
                //先下载该音频文件
                mExamPresenter.downloadVideo(url, filePath, true);
            }
        }
    }

    @android.webkit.JavascriptInterface
    public void downloadAttachFile(String absolutePath, String fileName) {
        // Paths beginning with "/exam" get the server part of scope. If the local exam folder is
        // unavailable, nothing is downloaded.
        if (absolutePath.startsWith("/exam")) {
            absolutePath = scope.replace("/exam", "") + absolutePath;
        }
        String localFolderPath = SDCardUtils.SDPath(this, "exam");
        if (localFolderPath == null)
            return;

        String localPath = localFolderPath + fileName;

        mExamPresenter.downloadAttachFile(absolutePath, localPath);
    }

    @android.webkit.JavascriptInterface
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * Records the page's answer for a question and updates userAnswers, keeping its attachments;
     * an empty answer removes the entry, and question id 0 changes nothing. The previous pending
     * answer is posted only when it belongs to a different question, so each answer is sent once
     * the user moves on, or later by submit. Non-numeric ids make Long.parseLong throw.
     */
    @android.webkit.JavascriptInterface
    public void SaveItem(String questionId, String paperSuitQuestionId, String answer) {
        answer = htmlEscape(answer);

        jsObject.qId = Long.parseLong(questionId);
        jsObject.psqId = Long.parseLong(paperSuitQuestionId);
        jsObject.answer = answer;
        if (jsObject.qId != 0) {
            if (TextUtils.isEmpty(answer)) {
                userAnswers.remove(jsObject.qId);
            } else {
                if (attachFiles.containsKey(questionId)) {
                    putUserAnswer(jsObject.qId, answer, attachFiles.get(questionId));
                } else {
                    putUserAnswer(jsObject.qId, answer, "");
                }
            }
        }
        if (jsObject.lastUserSaveAnswer != null && jsObject.lastUserSaveAnswer.getQuestionId() != jsObject.qId) {
            saveAnswer(jsObject.lastUserSaveAnswer, false, false);
        }

        if (jsObject.lastUserSaveAnswer == null) {
            jsObject.lastUserSaveAnswer = new ExamResultDetail();
        }
        if (jsObject.qId != 0) {
            jsObject.lastUserSaveAnswer.setQuestionId(jsObject.qId);
            jsObject.lastUserSaveAnswer.setPaperSuitQuestionId(jsObject.psqId);
            jsObject.lastUserSaveAnswer.setAnswer(answer);
            jsObject.lastUserSaveAnswer.setUserExamId(jsObject.getUserExam().userExamId);
        }
    }

    /**
     * Shows a toast when special characters are present. It removes & ' " and backslashes and maps
     * < and > to 《 and 》, e.g. "a<b" becomes "a《b". Dropping quotes and backslashes keeps the JSON
     * text built by putUserAnswer parseable.
     */
    public String htmlEscape(String text) {
        if (TextUtils.isEmpty(text)) return text;

        if (text.contains("&") || text.contains("<") || text.contains(">") || text.contains("'") || text.contains("\"") || text.contains("\\\\")) {
            ToastUtils.INSTANCE.showToast("特殊字符暂时不支持，已替换", this);
        }

        return text.replaceAll("&", "")
                .replaceAll("<", "《")
                .replaceAll(">", "》")
                .replaceAll("'", "")
                .replaceAll("\"", "")
                .replaceAll("\\\\", "");
    }

    /**
     * Example: (7, "B", "x.jpg") stores {"answer":"B","file":"x.jpg"} under 7, replacing any
     * previous entry. Values are inserted as they are, without escaping.
     */
    private void putUserAnswer(long questionId, String answer, String file) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{\"answer\":\"").append(answer).append("\",");
        buffer.append("\"file\":\"").append(file).append("\"}");
        userAnswers.put(questionId, buffer.toString());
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
    public void loadExamPaperResult(WebViewJsObject jsObject, ExamResultDetail last) {
        jsObject.setTablet(isPad());
        loadexampaper_success = true;

        this.jsObject = jsObject;
        paperUrl = jsObject.url;
        if (jsObject.type.intValue() == 0) {
            scope = jsObject.context;
            loadPaper(paperUrl, scope);
            initActionButton();
        } else if (jsObject.type.intValue() == 1) {
            //离线作答模式的网络试题重试，重新保存到服务器;
            saveAnswer(last, false, false);
        } else if (jsObject.type.intValue() == 2) {
            //离线作答模式的加载试卷，点击确定后，则保存本地答案至服务器；然后重新进入加载试卷的过程；
            saveAnswer(last, true, false);
        } else if (jsObject.type.intValue() == 3) {
            finishExam(false);
        }
    }

    /**
     * The feedback button appears only when exam_main_server is set. It opens the feedback screen
     * with the exam id, the current attachment question id and that server, using request code 33.
     */
    private void initActionButton() {
        if (jsObject == null) {
            return;
        }

        if (!TextUtils.isEmpty(jsObject.exam_main_server)) {
            findViewById(R.id.iv_feedback).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_feedback).setOnClickListener(v -> {
                Intent intent = new Intent(ExamPaperActivity.this, FeedBackActivity.class);
                intent.putExtra("userExamId", getUserExamId());
                intent.putExtra("questionId", currentAttachQuestionId);
                intent.putExtra("server", jsObject.exam_main_server);
                startActivityForResult(intent, 33);
            });

        } else {
            findViewById(R.id.iv_feedback).setVisibility(View.GONE);
        }

    }

    @Override
    public void loadExamPaperFail(String examUrl, String scope) {
        // Retry reloads the exam from the start with type 0; exit closes the screen with
        // RESULT_CODE_REFRESH_EXAM.
        DialogUtils.showDialog(this, "提醒", getString(R.string.request_paper_fail), getString(R.string.retry_label), getString(R.string.exit_label), new DialogUtils.OnDialogListener2() {
            @Override
            public void onPositiveActionClicked(Dialog fragment) {
                loadExamPaper(examUrl, scope, 0, null);
            }

            @Override
            public void onNegativeActionClicked(Dialog fragment) {
                setResult(RESULT_CODE_REFRESH_EXAM);
                removeTimeTasker();
                resetTimer();
                finish();
            }
        });
    }

    @Override
    public void loadPaperResult(String html) {

        // An empty page is ignored.
        if (TextUtils.isEmpty(html)) {
            return;
        }
        try {
            paperHtml = html;

            // When the textarea marker is found at a positive index and bit 0 of subjAnswerType is
            // set, every </textarea> gets an add-photo button and a hint. For example, type 3 (3 &
            // 1 = 1) adds them and type 2 does not.
            if (paperHtml.indexOf("ui-question-textarea") > 0) {
                int subAnswerType = jsObject.getUserExam().subjAnswerType;

                if ((subAnswerType & 0x01) == 1) {
                    paperHtml = paperHtml.replace("</textarea>", "</textarea>" +
                            " <button id=\"btn_open_painter\"><span>添加照片</span></button>" +
                            " <p style='font-size:14px;color:#ec8580;'>答题需要画图或者写计算过程的可在纸上完成，拍照成一张图上传。" +
                            "如需删除图片，可点击图片，右上角删除</p>");
                }
            }

            // 下载试题中的音视频文件资源
            downloadAudios();

            if (paperHtml != null) {
                parseQuestionGroup(paperHtml);
            }
            // 试卷已经加载完成,初始化用户的作答答案；
            loadExamAnswer();
        } catch (Exception e) {
            e.printStackTrace();
            closeLoading();
            ToastUtils.INSTANCE.showToast(R.string.request_data_from_svr_fail, this);
        }
    }

    @Override
    public void loadPaperFail(String paperUrl, String scope) {
        // Retry reloads only the paper HTML, keeping the exam record already loaded.
        DialogUtils.showDialog(this, getResources().getString(R.string.note), getString(R.string.request_paper_fail), getString(R.string.retry_label), getString(R.string.exit_label), new DialogUtils.OnDialogListener2() {
            @Override
            public void onPositiveActionClicked(Dialog fragment) {
                loadPaper(paperUrl, scope);
            }

            @Override
            public void onNegativeActionClicked(Dialog fragment) {
                setResult(RESULT_CODE_REFRESH_EXAM);
                removeTimeTasker();
                resetTimer();
                finish();
            }
        });
    }

    @Override
    public void finishExamResult(FinishExamBean json) {
        if (timeUtil != null) {
            timeUtil.stop();
        }
        removeTimeTasker();
        submitFace(json);
    }

    /**
     * Passes the score and result URLs only when the exam allows them. Request code 0 makes
     * onActivityResult close this screen when the result screen returns. Any exception here, e.g.
     * a missing userExam, falls back to a toast with the server message.
     */
    private void startExamFinishedActivity(FinishExamBean json) {
        try {
            Intent intent = new Intent(this, ExamFinishedActivity.class);
            intent.putExtra("scope", scope);
            intent.putExtra("examName", examName);
            intent.putExtra("scoreSecret", json.userExam.scoreSecret);
            intent.putExtra("allowSeeResult", json.userExam.allowSeeResult);
            if (!json.userExam.scoreSecret) {
                intent.putExtra("scoreUrl", json.scoreUrl);
            }
            if (json.userExam.allowSeeResult) {
                intent.putExtra("resultUrl", json.resultUrl);
            }

            startActivityForResult(intent, 0);
            resetTimer();
        } catch (Exception e) {
            try {
                if (json != null && !TextUtils.isEmpty(json.message)) {
                    ToastUtils.INSTANCE.showToastInUIQueue(json.message, this);
                } else {
                    ToastUtils.INSTANCE.showToast(R.string.request_data_from_svr_fail, this);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void finishExamFail(WebViewJsObject json) {
        // Retry submits again. Offline save resends the last accepted answer as a final save and
        // closes the screen at once, without waiting for that request.
        DialogUtils.showDialog(this, "提醒", "访问服务器失败", "重试", "离线保存", new DialogUtils.OnDialogListener2() {
            @Override
            public void onPositiveActionClicked(Dialog fragment) {
                submitPaper(false);
                removeTimeTasker();
            }

            @Override
            public void onNegativeActionClicked(Dialog fragment) {
                saveAnswer(last, true, false);
                removeTimeTasker();
                resetTimer();
                finish();
            }
        });
    }

    @Override
    public void onServiceError(WebViewJsObject jsObject, String whichEvent, Object o, int retryTimes) {
        if (retryTimes > 3) {
            return; //只允许重试3次
        }
        onServiceError(jsObject, whichEvent, (ExamResultDetail) o, null);
    }

    @Override
    public void loadExamAnswerResult(String result) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                rightAnswers = new LongSparseArray<>();
                JSONArray answers = jsonObject.getJSONArray("answers");
                int len = answers.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = (JSONObject) answers.get(i);
                    long questionId = item.getLong("questionId");
                    int optionType = item.getInt("type");
                    String correctAnswer = item.getString("answer");
                    float score = (float) item.getDouble("score");

                    rightAnswers.put(questionId, new AnswerObject(questionId, optionType, correctAnswer, score));
                }
                initUserAnswers();
            } else {
                closeLoading();
                showToast(R.string.request_data_from_svr_fail);
            }
        } catch (JSONException e) {
            closeLoading();
            showToast(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void initUserAnswersResult(String result) {
        long questionId = 0;
        String answer = "";

        userAnswers = new LongSparseArray<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                JSONArray answers = jsonObject.getJSONArray("answers");
                if (answers != null) {
                    int len = answers.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject item = (JSONObject) answers.get(i);
                        // 循环结束后保留最后一题的id
                        questionId = item.getLong("id");
                        answer = item.getString("answer");
                        answer = answer.replaceAll("</?(p|P|span|SPAN)[^>]*>", "");
                        answer = ExamEBaseActivity.AnswerUtils.replaceCommas(answer);

                        String questionAttach = item.getString("file");

                        putUserAnswer(questionId, answer, questionAttach);
                    }
                }

                List<ExamResultDetail> myAnswers = detailDao.listAnswerByUserExamId(jsObject.getUserExam().userExamId, null);

                for (ExamResultDetail detail : myAnswers) {
                    questionId = detail.getQuestionId();
                    putUserAnswer(detail.getQuestionId(), detail.getAnswer(), "");
                }

                // The screen opens at the last question processed above, or at the first question
                // when there were no answers.
                QuestionInfo q = null;
                if (questionId == 0) {
                    q = qList.get(0);
                } else {
                    q = qMap.get(questionId);
                }

                // A phone shows a single question, and hands the timer height to the split view
                // for complex questions; a tablet loads the whole paper.
                if (!jsObject.isTablet()) {
                    if (q.isComplex()) {
                        mSplitView.timerHeight = tv_exam_timer.getLayoutParams().height;
                    }
                    showQuestion(q);
                } else {
                    wv_examContent.loadDataWithBaseURL(scope, paperHtml, "text/html", "UTF-8", null);
                }

                // The countdown starts only for time-limited exams. Otherwise the timer view
                // reference is dropped, which is fine because timerTasker is then never posted.
                if (jsObject.getUserExam().limitTime > 0) {
                    leftSeconds = (int) (jsObject.getUserExam().leftTime / 1000);

                    tv_exam_timer.setVisibility(View.VISIBLE);
                    // 启动计时器；
                    timerHandler.postDelayed(timerTasker, 1000);
                } else {
                    tv_exam_timer = null;
                }
            } else {
                showToast(R.string.request_data_from_svr_fail);
            }
            closeLoading();
        } catch (Exception e) {
            closeLoading();
            showToast(e.getMessage());
        }
    }

    @Override
    public void onQuestionInfoClick(QuestionInfo q) {
        qDialog.cancel();
        qDialog.dismiss();
        if (!jsObject.isTablet()) {
            if (textarea) {
                save();
            }
            showQuestion(q);
        } else {
            if (wv_examContent.getUrl().contains("about:blank")) {
                wv_examContent.loadUrl("javascript:__ShowQuestionById(" + q.getId() + ")");
            } else {
                wv_examContent.loadDataWithBaseURL(scope, paperHtml, "text/html", "UTF-8", null);
                wv_examContent.loadUrl("javascript:__ShowQuestionById(" + q.getId() + ")");
            }
        }
    }

    @Override
    public void setPresenter(ExamContract.Presenter presenter) {
        mExamPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        try {
            if (mExamPresenter != null) {
                mExamPresenter.onDestroy();
            }
            closeLoading();
            if (mSplitView != null) {
                mSplitView.removeView(wv_examContent);
                mSplitView.removeView(wv_subContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Runs on the UI thread: it removes the pending tick and drops the handler, so later calls do
     * nothing and the countdown cannot be restarted.
     */
    private void removeTimeTasker() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timerHandler != null) {
                    timerHandler.removeCallbacks(timerTasker);
                    timerHandler = null;
                }
            }
        });
    }

    /**
     * stepProcess runs first, then needFace decides whether to start the interval timer. When it
     * fires, the timer stops and a face check runs; a successful check restarts the timer, which
     * gives repeated checks during the exam.
     */
    private void initProcessFace() {
        if (faceConfigBean != null) {
            faceConfigBean.stepProcess();
            if (faceConfigBean.needFace()) {
                timeUtil = new TimeUtil(faceConfigBean.getIntervalseconds());
                timeUtil.setCallback(() -> {
                    timeUtil.stop();
                    toFace();
                });

                timeUtil.start();
            }
        }
    }

    private void toFace() {
        if (faceConfigBean != null) {
            FaceUtils.Companion.goFace(this, faceConfigBean, new FaceCallBack() {
                @Override
                public void success() {
                    if (timeUtil != null) {
                        timeUtil.start();
                    }
                }

                @Override
                public void login() {
                }
            });
        }
    }

    /**
     * stepEnd runs first, then needFace decides whether a final face check is needed. The result
     * screen opens after that check's success or login callback, or immediately when no check
     * applies.
     */
    private void submitFace(FinishExamBean json) {
        if (faceConfigBean != null) {
            faceConfigBean.stepEnd();
            if (faceConfigBean.needFace()) {
                FaceUtils.Companion.goFace(this, faceConfigBean, new FaceCallBack() {
                    @Override
                    public void success() {
                        startExamFinishedActivity(json);
                    }

                    @Override
                    public void login() {
                        startExamFinishedActivity(json);
                    }
                });
            } else {
                startExamFinishedActivity(json);
            }
        } else {
            startExamFinishedActivity(json);
        }

    }

}

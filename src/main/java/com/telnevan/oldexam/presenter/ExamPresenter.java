/*
 * Connects an exam-taking view to `ExamModel`. It downloads videos and attachments, loads the exam
 * paper both as a parsed object and as a raw string, loads answers and earlier user answers, and
 * submits the finished exam. Each method makes one model call and sends the callback to a matching
 * view method. Most failures close loading and then either hand the failing URLs back to the view
 * or show the generic error toast. `start` does nothing, and `onDestroy` forwards to the model.
 */
package com.telnevan.oldexam.presenter;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.ExamResultDetail;
import com.telnevan.oldexam.bean.FinishExamBean;
import com.telnevan.oldexam.bean.WebViewJsObject;
import com.telnevan.oldexam.contract.ExamContract;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.model.ExamModel;

import okhttp3.Response;

public class ExamPresenter implements ExamContract.Presenter {
    private ExamModel mModel = new ExamModel();
    private ExamContract.View mView;

    public ExamPresenter(ExamContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void downloadVideo(String url, String saveFilePath, boolean startMediaPlayer) {
        // The braceless if/else picks the listener. When `startMediaPlayer` is true, the
        // downloaded result string goes to the view's player. Otherwise the download runs with a
        // null listener and nothing is reported back. In both cases a failure reaches no view
        // method.
        if (startMediaPlayer)
        mModel.downloadVideo(url, saveFilePath, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.startMediaPlayer(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
            }
        });
        else mModel.downloadVideo(url, saveFilePath, null);
    }

    @Override
    public void loadExamPaper(final String loadUrl, final String offLinePath, Integer type,
                              ExamResultDetail examResultDetail) {
        // `type` and `examResultDetail` are passed to the model unchanged.
        mModel.loadExamPaper(loadUrl, offLinePath, type, examResultDetail, new LoadObjectListener<WebViewJsObject>() {
            @Override
            public void onSuccess(WebViewJsObject obj, Object... args) {
                // Success counts only when the model supplies an `ExamResultDetail` as the first
                // extra argument. A success without extra arguments is treated like a failure:
                // loading is closed and `loadExamPaperFail` receives the same URL and offline
                // path.
                if (args != null && args.length > 0) {
                    mView.loadExamPaperResult(obj, (ExamResultDetail) args[0]);
                } else  {
                    mView.closeLoading();
                    mView.loadExamPaperFail(loadUrl, offLinePath);
                }
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                // On failure the view is told about it only when extra arguments are present;
                // otherwise loading is just closed.
                if (args != null && args.length > 0) {
                    mView.loadExamPaperFail(loadUrl, offLinePath);
                }
            }
        });
    }

    @Override
    public void loadPaper(final String paperUrl, final String offLinePath) {
        // `offLinePath` plays no part in the request. It is only handed back to the view when the
        // load fails.
        mModel.loadData4String(paperUrl, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.loadPaperResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.loadPaperFail(paperUrl, offLinePath);
            }
        });
    }

    @Override
    public void finishExam(final WebViewJsObject answer, boolean autoSubmit) {
        // Loading is closed in both outcomes before the view is told the result.
        mView.showLoading();
        mModel.finishExam(answer, autoSubmit, new LoadObjectListener<FinishExamBean>() {
            @Override
            public void onSuccess(FinishExamBean obj, Object... args) {
                mView.closeLoading();
                mView.finishExamResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                if (args != null && args.length > 0) {
                    // The first extra argument is read as a `Boolean`. True sends the same answer
                    // to `onServiceError` with tag "submit" and code 1, false sends it to
                    // `finishExamFail`. With no extra arguments only loading is closed.
                    if ((Boolean) args[0]) {
                        // 提交相应失败
                        mView.onServiceError(answer, "submit", null, 1);
                    }else {
                        mView.finishExamFail(answer);
                    }
                }
            }
        });
    }

    @Override
    public void loadExamAnswer(String answerUrl) {
        // The answer is passed to the view as an unparsed string.
        mModel.loadData4String(answerUrl, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.loadExamAnswerResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }

    @Override
    public void initUserAnswers(String url) {
        // The user's stored answers come back as a raw string for the view to apply.
        mModel.loadData4String(url, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.initUserAnswersResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }

    @Override
    public void downloadAttachFile(String url, String filePath) {
        mModel.downloadAttachFile(url, filePath, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                // Success shows a fixed text toast, while failure shows nothing.
                mView.showToast("已下载完成");
            }

            @Override
            public void onFail(Response response, Object... args) {
            }
        });
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
    }

}

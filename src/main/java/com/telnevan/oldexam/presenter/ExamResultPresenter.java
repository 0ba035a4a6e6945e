/*
 * Backs an exam result view. `loadExamPaper` fetches the result paper through
 * `ExamModel.loadExamPaper` using only a URL. The other loaders fetch raw strings with
 * `loadData4String` and pass them to matching view callbacks. Only `loadExamPaper` shows loading
 * itself, success callbacks leave closing it to the view, and failures close it here.
 * `downloadVideo` behaves the same as in `ExamPresenter`.
 */
package com.telnevan.oldexam.presenter;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.WebViewJsObject;
import com.telnevan.oldexam.contract.ExamResultContract;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.model.ExamModel;

import okhttp3.Response;

public class ExamResultPresenter implements ExamResultContract.Presenter {
    private ExamModel mModel = new ExamModel();
    private ExamResultContract.View mView;

    public ExamResultPresenter(ExamResultContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
    }

    @Override
    public void loadExamPaper(final String resutlUrl) {
        mView.showLoading();
        // The offline path, type and result detail are all null here, and any extra success
        // arguments are ignored, unlike `ExamPresenter`.
        mModel.loadExamPaper(resutlUrl, null, null, null, new LoadObjectListener<WebViewJsObject>() {
            @Override
            public void onSuccess(WebViewJsObject obj, Object... args) {
                mView.loadExamPaperResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                // The failing URL is passed back so the view can react to the specific request.
                mView.loadExamPaperFail(resutlUrl);
            }
        });
    }

    @Override
    public void loadResultPaper(final String url, String offLinePath) {
        mModel.loadData4String(url, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.loadResultPaperResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                // Here the failure callback runs before loading is closed, the reverse of the
                // other failure handlers.
                mView.loadResultPaperFail();
                mView.closeLoading();
            }
        });
    }

    @Override
    public void loadUserAnswer(final String url) {
        mModel.loadData4String(url, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                // The user's answers are forwarded unparsed as a string.
                mView.loadUserAnswerResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }

    @Override
    public void loadPaperAnswer(String url) {
        mModel.loadData4String(url, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                // The paper's answer key is forwarded unparsed as a string.
                mView.loadPaperAnswerResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }

    @Override
    public void downloadVideo(String url, String saveFilePath, boolean startMediaPlayer) {
        // When `startMediaPlayer` is true, the downloaded result string starts the view's player.
        // When it is false, the download runs with a null listener, and failures are reported in
        // neither case.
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

}

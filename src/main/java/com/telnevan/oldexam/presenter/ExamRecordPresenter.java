/*
 * Serves an exam record view through `ExamModel`. It reloads the user's exams and continues an
 * exam, both as raw strings, and opens a new paper for a chosen exam. `start` does nothing, so
 * work begins only when the view calls one of these methods. Each success closes loading before
 * passing the result on, and string-load failures show the generic error toast.
 */
package com.telnevan.oldexam.presenter;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.ExamRequestInfo;
import com.telnevan.oldexam.contract.ExamRecordContract;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.model.ExamModel;

import okhttp3.Response;

public class ExamRecordPresenter implements ExamRecordContract.Presenter {
    private ExamModel mModel = new ExamModel();
    private ExamRecordContract.View mView;

    public ExamRecordPresenter(ExamRecordContract.View view) {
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
    public void updateUserExams(String url) {
        // The exam list is forwarded unparsed, so the view does its own parsing.
        mModel.loadData4String(url, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.closeLoading();
                mView.updateUserExamsResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }

    @Override
    public void onLoadNewExamPaper(int examId, final String examName) {
        // This method does not show loading, yet it closes loading in both outcomes. `examId` is
        // used only for the request, while `examName` is kept final for the callback.
        mModel.loadNewExamPaper(examId, examName, new LoadObjectListener<ExamRequestInfo>() {
            @Override
            public void onSuccess(ExamRequestInfo examContent, Object... args) {
                mView.closeLoading();
                mView.openExamPager(examContent);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                // No arguments means a plain request failure. A String first argument is a server
                // message shown as is; any other is the ExamRequestInfo of the exam that failed to open.
                if (args == null || args.length == 0) {
                    mView.showToast(R.string.request_data_from_svr_fail);
                } else if (args[0] instanceof String) {
                    // 获取测试卷失败, 测验是不能进行的
                    mView.showToast(args[0]);
                } else if (args[0] != null) {
                    // 加载数据失败，通知用户
                    ExamRequestInfo errorInfo = (ExamRequestInfo) args[0];
                    // A null first argument matches neither branch, so the view only closes
                    // loading.
                    mView.openExamPagerFail(errorInfo.examId, errorInfo.examName);
                }
            }
        });
    }

    @Override
    public void continueExam(String examUrl) {
        // The exam content for continuing is handed to the view as a raw string.
        mModel.loadData4String(examUrl, new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                mView.closeLoading();
                mView.continueExamResult(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }
}

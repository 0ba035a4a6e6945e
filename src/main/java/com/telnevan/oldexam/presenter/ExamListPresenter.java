/*
 * Drives an exam list screen: `start` asks `ExamListModel` to accredit the URL the view supplies,
 * and only after that succeeds does it load the first page of exams for the view's module code.
 * Paging and opening an exam record also go through `ExamListModel`, while opening a new exam
 * paper goes through `ExamModel`. Each request's listener reports the outcome straight back to the
 * view. The presenter holds no state besides its two models and the view, and `onDestroy` forwards
 * to both models.
 */
package com.telnevan.oldexam.presenter;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.ExamModule;
import com.telnevan.oldexam.bean.ExamRequestInfo;
import com.telnevan.oldexam.contract.ExamListContract;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.model.ExamListModel;
import com.telnevan.oldexam.model.ExamModel;

import okhttp3.Response;

public class ExamListPresenter implements ExamListContract.Presenter {
    /**
     * Handles accreditation, list pages and exam records, while `mExamModel` handles exam papers,
     * so each request type goes to a different model.
     */
    private ExamListModel mModel = new ExamListModel();
    private ExamModel mExamModel = new ExamModel();
    private ExamListContract.View mView;

    public ExamListPresenter(ExamListContract.View view) {
        mView = view;
        // The view receives its presenter reference during construction, before any request is
        // made.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // The list is not loaded here directly, because `refreshData` runs only from the accredit
        // success callback.
        accredit();
    }

    private void accredit() {
        mModel.accredit(mView.getAccreditUrl(), new LoadObjectListener<String>() {
            @Override
            public void onSuccess(String obj, Object... args) {
                // 登录成功
                ExamListPresenter.this.refreshData();
            }

            @Override
            public void onFail(Response response, Object... args) {
                // A failed accredit only shows a toast, so no list is requested and no loading
                // indicator was opened.
                mView.showToast(R.string.load_error_msg);
            }
        });
    }

    private void refreshData() {
        // The indicator opened here is closed on both success and failure.
        mView.showLoading();
        mModel.refreshData(mView.getModuleCode(), new LoadObjectListener<ExamModule>() {
            @Override
            public void onSuccess(ExamModule obj, Object... args) {
                // A null or empty exam list counts as "everything loaded". For example, a module
                // with zero exams calls `onLoadAll` instead of `initView`.
                if (obj.exams == null || obj.exams.size() == 0) {
                    mView.onLoadAll();
                } else {
                    mView.initView(obj);
                }
                mView.closeLoading();
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // This call does not show loading itself, but both outcomes still call `closeLoading`.
        mModel.loadMore(mView.getModuleCode(), new LoadObjectListener<ExamModule>() {
            @Override
            public void onSuccess(ExamModule obj, Object... args) {
                // Same empty-page rule as `refreshData`, except a non-empty page is appended
                // through `addData` instead of replacing the list.
                if (obj.exams == null || obj.exams.size() == 0) {
                    mView.onLoadAll();
                } else {
                    mView.addData(obj);
                }
                mView.closeLoading();
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
            }
        });
    }

    @Override
    public void onLoadNewExamPaper(final int examId, final String examName) {
        mView.showLoading();
        mExamModel.loadNewExamPaper(examId, examName, new LoadObjectListener<ExamRequestInfo>() {
            @Override
            public void onSuccess(ExamRequestInfo obj, Object... args) {
                mView.closeLoading();
                mView.openExamPager(obj);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                // A call with no extra arguments gets the generic error string. A null first
                // argument passes neither inner check, so the view only closes loading.
                if (args == null || args.length == 0) {
                    mView.showToast(R.string.request_data_from_svr_fail);
                } else if (args[0] != null) {
                    if (args[0] instanceof String) {
                        // 获取测试卷失败, 测验是不能进行的
                        mView.showToast(args[0].toString());
                    } else {
                        // 加载数据失败，通知用户
                        ExamRequestInfo errorInfo = (ExamRequestInfo) args[0];
                        mView.openExamPagerFail(errorInfo.examId, errorInfo.examName);
                    }
                }
            }
        });
    }

    @Override
    public void onOpenExamRecord(final int examId, final String examName) {
        // The raw listener ignores the returned object. On success the view opens the record using
        // the `examId` and `examName` captured as finals from the caller.
        mModel.onOpenExamRecord(examId, new LoadObjectListener() {
            @Override
            public void onSuccess(Object obj, Object... args) {
                mView.OpenExamRecord(examId, examName);
            }

            @Override
            public void onFail(Response response, Object... args) {
                mView.closeLoading();
                mView.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }

    @Override
    public void onDestroy() {
        mExamModel.onDestroy();
        mModel.onDestroy();
    }
}

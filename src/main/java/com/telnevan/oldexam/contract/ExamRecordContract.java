/*
 * Pairs the exam record screen's presenter and view. updateUserExams answers through
 * updateUserExamsResult with raw string data, and continueExam answers through continueExamResult.
 * onLoadNewExamPaper ends in openExamPager with an ExamRequestInfo, or in openExamPagerFail with a
 * code and message.
 */
package com.telnevan.oldexam.contract;

import com.telnevan.oldexam.base.BasePresenter;
import com.telnevan.oldexam.base.BaseView;
import com.telnevan.oldexam.bean.ExamRequestInfo;

/**
 * 首页考试列表和考试记录的 View 和 Presenter
 */

public interface ExamRecordContract {


    interface Presenter extends BasePresenter {

        //加载考试记录
        void updateUserExams(String url);

        void onLoadNewExamPaper(int examId, String examName);

        //继续考试
        void continueExam(String url);
    }

    interface View extends BaseView<com.telnevan.oldexam.contract.ExamRecordContract.Presenter> {

        void updateUserExamsResult(String data);

        void showLoading();

        void closeLoading();

        void showToast(Object msg);

        void openExamPager(ExamRequestInfo examRequestInfo);

        void openExamPagerFail(int code,String msg);

        void continueExamResult(String data);

    }
}

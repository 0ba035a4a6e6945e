/*
 * Pairs the exam list presenter and view. The view supplies the module code and accredit url. It
 * receives module data through initView and addData, and onLoadMore pairs with addData and
 * onLoadAll. Starting a new exam reports openExamPager or openExamPagerFail, while opening a
 * record goes to OpenExamRecord.
 */
package com.telnevan.oldexam.contract;

import com.telnevan.oldexam.base.BasePresenter;
import com.telnevan.oldexam.base.BaseView;
import com.telnevan.oldexam.bean.ExamModule;
import com.telnevan.oldexam.bean.ExamRequestInfo;

/**
 * 首页考试列表和考试记录的 View 和 Presenter
 */

public interface ExamListContract {


    interface Presenter extends BasePresenter{

        /** 加载新考试*/
        void onLoadNewExamPaper(int examId,String examName);

        /*打开之前的考试记录*/
        void onOpenExamRecord(int examId,String examName);

        void onLoadMore();

    }

    interface View extends BaseView<com.telnevan.oldexam.contract.ExamListContract.Presenter> {


        String getAccreditUrl();

        void initView(ExamModule data);

        void addData(ExamModule data);

        void showLoading();

        void closeLoading();

        //根据模块code获取模块考试列表
        String getModuleCode();

        //跳转到考试记录的autFragment页面
        void OpenExamRecord(int examId, String examName);

        void openExamPager(ExamRequestInfo examRequestInfo);

        void openExamPagerFail(int code,String msg);

        void onLoadAll();

        void showToast(Object msg);
    }
}

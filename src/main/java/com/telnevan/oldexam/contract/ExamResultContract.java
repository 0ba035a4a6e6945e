/*
 * Pairs the exam result screen's presenter and view. Its presenter extends
 * ExamContract.ExamBasePresenter, so it also offers downloadVideo. Each loader has View callbacks:
 * loadResultPaper goes to loadResultPaperResult or loadResultPaperFail, and loadExamPaper to
 * loadExamPaperResult or loadExamPaperFail. The answer loaders report raw strings to
 * loadPaperAnswerResult and loadUserAnswerResult.
 */
package com.telnevan.oldexam.contract;

import com.telnevan.oldexam.base.BaseView;
import com.telnevan.oldexam.bean.WebViewJsObject;

public interface ExamResultContract {

    interface Presenter extends ExamContract.ExamBasePresenter{

        /** 加载考试结果页面数据*/
        void loadResultPaper(String url,String offLinePath);


        /** 加载带解析的答案*/
        void loadPaperAnswer(String url);

        /** 加载用户的答案*/
        void loadUserAnswer(String url);

        /** 加载带考试结果的考试数据(试卷不带答案)*/
        void loadExamPaper(String url);


    }

    interface View extends BaseView<Presenter> {


        //加载结果页面的结果
        void loadResultPaperResult(String data);

        //加载result失败
        void loadResultPaperFail();

        //加载带考试结果的考试数据(不带答案)
        void loadExamPaperResult(WebViewJsObject data);

        //加载带考试结果的考试数据(不带答案)失败
        void loadExamPaperFail(String resultUrl);

        /** 加载带解析的答案*/
        void loadPaperAnswerResult(String data);

        void loadUserAnswerResult(String data);

        void showLoading();

        void closeLoading();

        //截取到链接后用本地播放器播放
        void startMediaPlayer(String url);

        void showToast(Object msg);
    }
}

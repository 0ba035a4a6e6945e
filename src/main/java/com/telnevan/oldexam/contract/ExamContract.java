package com.telnevan.oldexam.contract;

import com.telnevan.oldexam.base.BasePresenter;
import com.telnevan.oldexam.base.BaseView;
import com.telnevan.oldexam.bean.ExamResultDetail;
import com.telnevan.oldexam.bean.FinishExamBean;
import com.telnevan.oldexam.bean.WebViewJsObject;

public interface ExamContract {

    /**
     * Shared base for the exam and result presenters, so both expose downloadVideo.
     */
    interface ExamBasePresenter extends BasePresenter{

        //下载视频
        void downloadVideo(String examTitle, String url, boolean isContinue);

    }


    interface Presenter extends ExamBasePresenter{

        /** 加载考试题数据*/
        void loadPaper(String userExamId,String psqId);

        /**
         * lastUserSaveAnswer is passed on unchanged to View.loadExamPaperResult.
         */
        void loadExamPaper(String url, String userExamId, Integer type,ExamResultDetail lastUserSaveAnswer);

        //加载用户的答题数据
        void loadExamAnswer(String userExamId);

        //加载用户的答题数据
        void initUserAnswers(String userExamId);

        /**
         * On failure the View's finishExamFail receives this same WebViewJsObject; on success,
         * finishExamResult receives a FinishExamBean.
         */
        void finishExam(WebViewJsObject webViewJsObject,boolean scoreSecret);

        //下载文件
        void downloadAttachFile(String examTitle,String url);


    }

    interface View extends BaseView<com.telnevan.oldexam.contract.ExamContract.Presenter> {

        void loadPaperResult(String data);

        void loadPaperFail(String error, String message);

        void loadExamPaperResult(WebViewJsObject data,ExamResultDetail lastUserSaveAnswer);

        void loadExamPaperFail(String error, String message);

        //提交考试答案失败
        void finishExamFail(WebViewJsObject webViewJsObject);

        //提交考试答案回调
        void finishExamResult(FinishExamBean data);

        void loadExamAnswerResult(String data);

        void initUserAnswersResult(String data);

        //截取到链接后用本地播放器播放
        void startMediaPlayer(String url);

        void showToast(Object msg);

        void showLoading();

        void closeLoading();

        /**
         * Gets both the request object and the numeric code, so one callback covers every service
         * error.
         */
        void onServiceError(WebViewJsObject webViewJsObject,String msg,Object description,int code);

    }
}

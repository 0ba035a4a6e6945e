/*
 * Defines the presenter and view pair for taking an exam. The presenter loads the paper, the
 * user's answers and attachments, and submits the exam. Each call reports back through a matching
 * View callback: loadExamPaper reports to loadExamPaperResult or loadExamPaperFail, and finishExam
 * to finishExamResult or finishExamFail. ExamBasePresenter holds only the video download, and
 * ExamResultContract's presenter extends it as well.
 */
package com.telnevan.oldexam.contract;

import com.telnevan.oldexam.base.BasePresenter;
import com.telnevan.oldexam.base.BaseView;
import com.telnevan.oldexam.bean.ExamResultDetail;
import com.telnevan.oldexam.bean.FinishExamBean;
import com.telnevan.oldexam.bean.WebViewJsObject;

public interface ExamContract {

    interface ExamBasePresenter extends BasePresenter{

        //下载视频
        void downloadVideo(String url, String saveFilePath, boolean startMediaPlayer);

    }


    interface Presenter extends ExamBasePresenter{

        /** 加载考试题数据*/
        void loadPaper(String paperUrl,String offLinePath);

        /**
         * Its result arrives through View.loadExamPaperResult, which also receives a
         * lastUserSaveAnswer.
         */
        void loadExamPaper(String url, String offLinePath, Integer type,ExamResultDetail lastUserSaveAnswer);

        //加载用户的答题数据
        void loadExamAnswer(String answerUrl);

        //加载用户的答题数据
        void initUserAnswers(String url);

        void finishExam(WebViewJsObject webViewJsObject,boolean autoSubmit);

        //下载文件
        void downloadAttachFile(String url,String filePath);


    }

    /**
     * The View is bound to the Presenter above through BaseView's type parameter.
     */
    interface View extends BaseView<com.telnevan.oldexam.contract.ExamContract.Presenter> {

        void loadPaperResult(String data);

        /**
         * Failure callbacks get the url that failed plus a scope string, so the view can tell
         * which load to retry.
         */
        void loadPaperFail(String paperUrl, String scope);

        void loadExamPaperResult(WebViewJsObject data,ExamResultDetail lastUserSaveAnswer);

        void loadExamPaperFail(String examUrl, String scope);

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
         * Gets both the request object and the retry count, so one callback covers every service
         * error.
         */
        void onServiceError(WebViewJsObject webViewJsObject,String whichEvent,Object lastAnswer,int retryTimes);

    }
}

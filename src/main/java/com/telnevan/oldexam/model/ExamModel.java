/*
 * Runs the exam-taking network calls through OkGo: fetching a new paper, loading a paper's JSON,
 * downloading video and attachment files, fetching raw text, and submitting answers. Each method
 * builds its request, tags it with this model, and maps the callback onto a LoadObjectListener,
 * passing extra varargs such as a string resource id or a Boolean to tell failure kinds apart.
 * Only loadNewExamPaper keeps state: a flag that drops repeat calls while one is in flight.
 * finishExam chains a second request after a successful submit.
 */
package com.telnevan.oldexam.model;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.base.BaseBean;
import com.telnevan.oldexam.base.BaseModel;
import com.telnevan.oldexam.bean.ExamRequestInfo;
import com.telnevan.oldexam.bean.ExamResultDetail;
import com.telnevan.oldexam.bean.FinishExamBean;
import com.telnevan.oldexam.bean.WebViewJsObject;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.okhttp.JsonCallback;
import com.telnevan.oldexam.utils.FileUtils;
import com.telnevan.oldexam.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class ExamModel extends BaseModel {

    /**
     * True when no loadNewExamPaper request is pending; each callback path sets it back so the
     * next call can proceed.
     */
    private boolean openExamEnded = true;

    public void loadNewExamPaper(final int examId, final String examName, final LoadObjectListener listener) {
        // A call made while another paper load is in flight returns without calling the listener
        // at all.
        if (!openExamEnded) {
            return;
        }
        openExamEnded = false;
        GetRequest request = OkGo.get(Urls.URL_EXAM + examId);
        request.tag(this);
        request.execute(new JsonCallback<ExamRequestInfo>(ExamRequestInfo.class) {
            @Override
            public void onSuccess(ExamRequestInfo requestInfo, Call call, Response response) {
                // A status other than 200 reports the parsed message as a failure and resets the
                // flag before returning.
                if (response.code()!=200){
                    openExamEnded = true;
                    listener.onFail(response,requestInfo.message);
                    return;
                }
                if (requestInfo.success) {
                    // The caller's examName is written onto the result before it reaches the
                    // listener.
                    requestInfo.examName = examName;
                    listener.onSuccess(requestInfo);
                } else {
                    listener.onFail(response, requestInfo.message);
                }
                openExamEnded = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                openExamEnded = true;
                // On a transport error the extra argument is a new ExamRequestInfo holding only
                // the exam name and id, so the listener still knows which exam failed.
                ExamRequestInfo examRequestInfo = new ExamRequestInfo();
                examRequestInfo.examName = examName;
                examRequestInfo.examId = examId;
                listener.onFail(response, examRequestInfo);
            }
        });
    }

    public void downloadVideo(String requestPath, final String filePath, final LoadObjectListener<String> listener) {
        GetRequest request = OkGo.get(requestPath);
        request.tag(this);
        // The target is split into directory and file name for FileCallback: the directory is
        // filePath minus its last fileName.length() characters, so 'a/b/v.mp4' with name 'v.mp4'
        // gives 'a/b/'.
        String fileName = FileUtils.getFilename(filePath);
        String filePathNew = filePath.substring(0, filePath.length() - fileName.length());
        request.execute(new FileCallback(filePathNew, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                if (listener != null) {
                    if (file == null) {
                        listener.onFail(response);
                    } else {
                        // Success returns the caller's filePath, not the File object; both
                        // outcomes are skipped when listener is null.
                        listener.onSuccess(filePath);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onFail(response);
                }
            }
        });
    }

    /**
     * 网页中获取试卷json数据
     */
    public void loadExamPaper(String requestPath, final String relativeDir, final Integer type, final ExamResultDetail examResultDetail, final LoadObjectListener listener) {
        GetRequest request = OkGo.get(requestPath);
        request.tag(this);
        request.execute(new JsonCallback<WebViewJsObject>() {
            @Override
            public void onSuccess(WebViewJsObject webViewJsObject, Call call, Response response) {
                try {
                    if (webViewJsObject.success) {
                        // limitTime arrives in minutes and is turned into milliseconds, so 90
                        // becomes 5,400,000.
                        webViewJsObject.getUserExam().limitTime = webViewJsObject.getUserExam().limitTime * 60 * 1000;
                        // relativeDir and type replace the parsed values only when non-null;
                        // context later serves as the base URL in finishExam.
                        if (relativeDir != null) {
                            webViewJsObject.context = relativeDir;
                        }
                        if (type != null) {
                            webViewJsObject.type = type;
                        }
                        // examResultDetail is passed through untouched as the extra argument.
                        listener.onSuccess(webViewJsObject, examResultDetail);
                    } else {
                        listener.onFail(response, R.string.exam_load_fail_tip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(response, R.string.request_data_from_svr_fail);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                listener.onFail(response, R.string.request_data_from_svr_fail);
            }
        });
    }

    /**
     * 交卷
     */
    public void finishExam(WebViewJsObject jsObject, boolean autoSubmit, final LoadObjectListener<FinishExamBean> listener) {
        // The submit URL is built from the paper's context plus the user exam id; score is sent
        // only when totalScore is set.
        PostRequest request = OkGo.post(jsObject.context + "/student/exam/submit/" + jsObject.getUserExam().userExamId);
        request.tag(this);
        if (jsObject.totalScore != null) {
            request.params("score", "" + jsObject.totalScore, new boolean[0]);
        }
        request.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                if (baseBean != null && baseBean.success) {
                    // Only after a successful submit does a second GET fetch the finished-exam
                    // JSON from the same context and id.
                    OkGo.get(jsObject.context + "/student/exam/finished/json/" + jsObject.getUserExam().userExamId).execute(new JsonCallback<FinishExamBean>() {

                        @Override
                        public void onSuccess(FinishExamBean finishExamBean, Call call, Response response) {
                            if (finishExamBean == null || !finishExamBean.success) {
                                listener.onFail(response, false);
                            } else {
                                listener.onSuccess(finishExamBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            listener.onFail(response, false);
                        }
                    });
                } else {
                    // The Boolean extra is true only when the submit reply itself was null or
                    // unsuccessful; transport errors and any failure of the second GET pass false.
                    listener.onFail(response, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                listener.onFail(response, false);
            }
        });
    }

    /**
     * 网页中获取json数据
     */
    public void loadData4String(String requestPath, final LoadObjectListener<String> listener) {
        GetRequest request = OkGo.get(requestPath);
        request.tag(this);
        // JsonCallback<String> yields the trimmed body text, and an empty body becomes null, which
        // is reported as a failure here.
        request.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() != 200 || s == null) {
                    listener.onFail(response);
                } else {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                listener.onFail(response);
            }
        });
    }

    /**
     * 加载考试所需要的文件
     */
    public void downloadAttachFile(String downloadUrl, final String filePath, final LoadObjectListener<String> listener) {
        GetRequest request = OkGo.get(downloadUrl);
        request.tag(this);
        String fileName = FileUtils.getFilename(filePath);
        String filePathNew = filePath.substring(0, filePath.length() - fileName.length());
        request.execute(new FileCallback(filePathNew, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // Unlike downloadVideo, this also requires status 200 and does not check listener
                // for null.
                if (response.code() != 200 || file == null) {
                    listener.onFail(response);
                } else {
                    listener.onSuccess(filePath);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                listener.onFail(response);
            }
        });
    }
}

/*
 * Issues the exam-list HTTP calls through OkGo and passes each outcome to a LoadObjectListener.
 * refreshData and loadMore share the page counter and both go through getExamModules, which builds
 * on the URL_EXAM_MODULE template; the other two methods are single GETs. Every request is tagged
 * with this model, so OkGo can cancel them together by tag.
 */
package com.telnevan.oldexam.model;

import com.telnevan.oldexam.base.BaseBean;
import com.telnevan.oldexam.base.BaseModel;
import com.telnevan.oldexam.bean.ExamModule;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.okhttp.JsonCallback;
import com.telnevan.oldexam.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ExamListModel extends BaseModel {
    /**
     * Page number kept between calls: refreshData sets it to 1 and loadMore adds one before
     * requesting, whatever the outcome, so a refresh followed by two loadMore calls asks for page
     * 3.
     */
    private int page = 1;
    private int pageCount = 10;

    public void refreshData(String target, LoadObjectListener listener) {
        page = 1;
        // For target 'A1', '%code' in the template becomes 'A1', and '?page=1&pageCount=10' is
        // appended.
        getExamModules(Urls.URL_EXAM_MODULE.replace("%code", target) + "?page=" + page + "&pageCount=" + pageCount, listener);
    }

    public void loadMore(String target, LoadObjectListener listener) {
        page = page + 1;
        getExamModules(Urls.URL_EXAM_MODULE.replace("%code", target) + "?page=" + page + "&pageCount=" + pageCount, listener);
    }

    protected void getExamModules(String url, LoadObjectListener listener) {
        GetRequest request = OkGo.get(url);
        request.tag(this);
        // The JsonCallback constructor with no arguments reads ExamModule from this anonymous
        // subclass's type argument; a null body or success false is reported as a failure with no
        // extra arguments.
        request.execute(new JsonCallback<ExamModule>() {
            @Override
            public void onSuccess(ExamModule examModule, Call call, Response response) {
                if (examModule == null || !examModule.success) {
                    listener.onFail(response);
                } else {
                    listener.onSuccess(examModule);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFail(response);
            }
        });
    }

    public void onOpenExamRecord(int examId, LoadObjectListener loadObjectListener) {
        GetRequest request = OkGo.get(Urls.URL_EXAM_RECORD + examId);
        request.tag(this);
        // An unsuccessful reply adds -1 to onFail, while a transport error passes nothing, so
        // listeners can tell the two apart; success carries null.
        request.execute(new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                if (baseBean == null || !baseBean.success) {
                    loadObjectListener.onFail(response, -1);
                } else {
                    loadObjectListener.onSuccess(null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadObjectListener.onFail(response);
            }
        });
    }

    public void accredit(String url, LoadObjectListener<String> loadObjectListener) {
        // '&ct=client' is joined with '&', so url must already hold a query string; the raw body
        // text goes to onSuccess.
        GetRequest request = OkGo.get(url + "&ct=client");
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadObjectListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadObjectListener.onFail(response);
            }
        });
    }

}

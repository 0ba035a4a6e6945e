/*
 * Base for exam screens. On creation each activity subscribes to NetworkErrorEvent on the shared
 * RxBus and finishes when one arrives, and onDestroy removes the subscriptions registered for it.
 * Subclasses get their presenter through setParentPresenter and use the result codes to tell the
 * caller whether to refresh.
 */
package com.telnevan.oldexam.activity;

import android.os.Bundle;

import com.telnevan.oldexam.base.EBaseActivity;
import com.telnevan.oldexam.contract.ExamContract;
import com.telnevan.oldexam.event.NetworkErrorEvent;
import com.telnevan.oldexam.utils.RxBus;

import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

public abstract class ExamEBaseActivity extends EBaseActivity {
    public static Set<Integer> loading=new HashSet<>();
    public static int RESULT_CODE_REFRESH_EXAM=1;
    public static int RESULT_CODE_EXAM_FINISHED=2;
    protected ExamContract.ExamBasePresenter mPresenter;
    public static class AnswerUtils{
        // 转义反斜杠、引号并去掉换行符
        public static String replaceCommas(String answers){
            // Backslashes are doubled first, so the backslashes added before quotes are not
            // doubled again. For example, a'b becomes a\'b, and line breaks are removed.
            answers=answers.replace("\\","\\\\").replaceAll("'","\\\\'").replaceAll("\"","\\\\\"")
                    .replace("\r","").replace("\n","");
            return answers;
        };
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Subscription subscription= RxBus.getDefault().toObserverable(NetworkErrorEvent.class)
                .subscribe(t->{
                    try {
                        // Any exception from finishing is printed rather than passed to the
                        // subscriber.
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
        // Registered under this activity, the same key that onDestroy passes to unSubscribe.
        RxBus.getDefault().addSubscription(this,subscription);
    }

    public void setParentPresenter(ExamContract.ExamBasePresenter presenter){
        mPresenter=presenter;
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unSubscribe(this);
        super.onDestroy();
    }
}

/*
 * Shows the outcome after an exam paper is submitted. onCreate reads intent extras. Unless
 * scoreSecret is set, it fetches the score from scope plus scoreUrl and fills the score text. If
 * allowSeeResult is set, it shows a button that opens ExamResultActivity with scope plus
 * resultUrl. The back button, the home item and the back key all set RESULT_CODE_REFRESH_EXAM
 * before finishing, so the caller can refresh its exam list.
 */
package com.telnevan.oldexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.bean.UserExam;
import com.telnevan.oldexam.okhttp.JsonCustom;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

public class ExamFinishedActivity extends ExamEBaseActivity {

    private TextView tvScore;
    private TextView tv2;
    private String resultUrl;
    private String scoreUrl;
    private String scope;
    private String examName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_finished);
        setTitleAndBackspace("\u7b54\u5377\u5df2\u63d0\u4ea4");
        tvScore=findViewById(R.id.tv_exam_finished);
        tv2=this.findViewById(R.id.tv_exam2);
        Button bnResult=findViewById(R.id.bn_view_result);
        Button bnBack=findViewById(R.id.bn_exam_back);
        // The extras bundle is used without a null check. Missing boolean extras read as false,
        // which shows the score and leaves the result button as laid out.
        Bundle bundle=this.getIntent().getExtras();
        boolean scoreSecret=bundle.getBoolean("scoreSecret");
        boolean allowSeeResult= bundle.getBoolean("allowSeeResult");
        examName=bundle.getString("examName");
        scope=bundle.getString("scope");
        if(!scoreSecret){
            // Must be set before showScore, which requests scope plus scoreUrl.
            scoreUrl=bundle.getString("scoreUrl");
            showScore();
        }else{
            tvScore.setVisibility(View.GONE);
        }
        if(allowSeeResult){
            bnResult.setVisibility(View.VISIBLE);
            resultUrl=bundle.getString("resultUrl");
            bnResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getApplicationContext(),ExamResultActivity.class);
                    // scope is the prefix of the relative resultUrl, and it is also passed on by
                    // itself.
                    intent.putExtra("url",scope+resultUrl);
                    intent.putExtra("scope",scope);
                    intent.putExtra("examName",examName);
                    startActivity(intent);
                }
            });
        }
        bnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_REFRESH_EXAM);
                finish();
            }
        });
    }
    private void showScore(){
        this.showLoading();
        OkGo.get(scope+scoreUrl).execute(new JsonCustom<UserExam>("userExam",null){

            @Override
            public void onSuccess(UserExam userExam, Call call, Response response) {

                try {
                    // Only a non-null successful response fills the views. Anything else,
                    // including an exception while filling them, falls through to the failure
                    // toast below.
                    if (userExam !=null && userExam.success) {
                        DecimalFormat df = new DecimalFormat();
                        // At most one decimal place, so 87.46 shows as 87.5.
                        df.setMaximumFractionDigits(1);
                        String score = getResources().getString(R.string.empty_paper);
                        tv2.setVisibility(View.GONE);
                        // A negative score keeps the empty-paper text and hides tv2.
                        if (userExam.score >= 0) {
                            score = df.format(userExam.score);
                            tv2.setVisibility(View.VISIBLE);
                        }
                        // An unmarked paper shows the in-process text instead of the score.
                        if (userExam.checked) {
                            tvScore.setText(score);
                        } else {
                            tvScore.setText(R.string.score_in_process);
                        }
                        closeLoading();
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Reached on a null or unsuccessful response or after an exception.
                closeLoading();
                ExamFinishedActivity.this.showToast(R.string.request_data_from_svr_fail);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                closeLoading();
                ExamFinishedActivity.this.showToast(R.string.request_data_from_svr_fail);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home item leaves the same way as the back button.
                setResult(RESULT_CODE_REFRESH_EXAM);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showLoading(){
    }
    private void closeLoading(){
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // 返回键：通知刷新考试列表后关闭
        if(keyCode==KeyEvent.KEYCODE_BACK){
            setResult(RESULT_CODE_REFRESH_EXAM);
            finish();
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Collects an error report for one exam question: the user picks a category from a spinner, types
 * free text, and submitting posts both to the server together with the exam and question ids taken
 * from the launching intent. The spinner listener keeps the chosen category in remark, the text
 * watcher keeps a length counter current, and post joins the two as "category:text". A successful
 * reply closes the screen; a failed one leaves it open and shows the server or error message as a
 * toast.
 */
package com.telnevan.oldexam.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telnevan.oldexam.R;
import com.telnevan.oldexam.base.BaseBean;
import com.telnevan.oldexam.base.EBaseActivity;
import com.telnevan.oldexam.okhttp.JsonCallback;
import com.telnevan.oldexam.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends EBaseActivity {
    EditText editText;
    TextView tv_count;
    Spinner spinner;
    /**
     * Category text from R.array.feedback at the current spinner position; it starts as the first
     * entry so a submit without touching the spinner still has a category.
     */
    String remark;
    String userExamId;
    String questionId;
    /**
     * Base URL passed in by the caller; post appends the endpoint path to it.
     */
    String server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_feedback);
        setTitleAndBackspace("错题反馈");
        // The intent extras are read after initView; that order is harmless because they are only
        // used in post, which runs on a tap after onCreate has returned.
        initView();
        userExamId = getIntent().getStringExtra("userExamId");
        questionId = getIntent().getStringExtra("questionId");
        server = getIntent().getStringExtra("server");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Result code 1 is set each time the screen comes back from the stopped state; nothing in
        // this class sets any other code.
        setResult(1);
    }

    private void initView() {
        editText = findViewById(R.id.editText);
        tv_count = findViewById(R.id.tv_count);
        spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner, getResources().getStringArray(R.array.feedback));
        adapter.setDropDownViewResource(R.layout.layout_spinner_item);
        spinner.setAdapter(adapter);
        // remark is seeded on the next line, so it holds entry 0 without depending on whether the
        // listener reports this initial selection.
        spinner.setSelection(0,true);
        remark = getResources().getStringArray(R.array.feedback)[0];
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter was built from, so remark always
                // matches the entry shown.
                remark = getResources().getStringArray(R.array.feedback)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        findViewById(R.id.button_submit).setOnClickListener(v -> {
            post();
        });
        editText.addTextChangedListener(textWatcher);
    }

    private void post() {
        showLoadingDialog();
        // This local shadows the field: category "X" with text "typo" gives "X:typo", and empty
        // text gives "X:".
        String remark = this.remark + ":" + editText.getText().toString();
        // remark 含用户输入，需转义后再拼入 json
        OkGo.<BaseBean>post(server + "/feedback/addFeedbackKey").params("params", "{\"userExamId\":\"" + userExamId +
                "\",\"questionId\":\"" + questionId + "\", \"remark\":" + JSON.toJSONString(remark) + "}")
                .execute(new JsonCallback<BaseBean>() {
                    // The loading dialog is dismissed first; success closes the screen, otherwise
                    // the server message is shown and the user can edit and resubmit.
                    @Override
                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                        disMissLoadingDialog();
                        if (baseBean.success) {
                            ToastUtils.INSTANCE.showToast("提交成功",FeedBackActivity.this);
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showToast(baseBean.message,FeedBackActivity.this);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.INSTANCE.showToast(e.getMessage(),FeedBackActivity.this);
                        disMissLoadingDialog();
                    }
                });
    }

    /**
     * Field initializers run before onCreate, so this watcher already exists when initView
     * registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter only shows the current length, for example 37 characters gives "37/100";
            // the watcher does not limit the length itself.
            tv_count.setText(String.valueOf(s.length()) + "/100");
        }
    };
}

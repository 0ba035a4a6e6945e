/*
 * Receives the result of an external authorization through its launching Intent. It stores a
 * non-empty authCode on the App instance and shows a failure toast otherwise. It then finishes at
 * once without showing any UI.
 */
package com.telnevan.pxkt.ddauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.telnevan.pxkt.app.App;
import com.telnevan.pxkt.app.util.ToastUtils;

public class DDAuthActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String authCode = intent.getStringExtra("authCode");
        String state = intent.getStringExtra("state");
        String error = intent.getStringExtra("error");
        // Both a null and an empty authCode count as failure.
        if (!TextUtils.isEmpty(authCode)){
            App.instance.setAuthCode(authCode);
        }else {
            ToastUtils.INSTANCE.showToast("钉钉授权失败");
        }
        finish();
    }
}

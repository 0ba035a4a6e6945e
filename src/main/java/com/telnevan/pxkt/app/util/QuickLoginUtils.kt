/*
 * Holds the entry points for quick sign-in, and only the DingTalk path does any work: it builds an
 * authorization request and hands it to the DingTalk SDK, while initLogin has an empty body.
 */
package com.telnevan.pxkt.app.util

import android.content.Context
import com.android.dingtalk.openauth.AuthLoginParam
import com.android.dingtalk.openauth.DDAuthApiFactory

/**
 * 快捷登录：微信、QQ 由友盟取得授权；钉钉在钉钉客户端内授权，授权码经 ddauth.DDAuthActivity 存入
 * App.authCode，回到页面时（onResume）再用它登录或绑定
 */
object QuickLoginUtils {

    //钉钉开放平台应用的 AppId 与回调地址：这份代码里没有给出
    private const val DD_APP_ID = ""
    private const val DD_REDIRECT_URI = ""

    /**
     * 快捷登录前的准备：微信、QQ 的授权都交给友盟，这里没有另外的配置
     */
    fun initLogin() {
    }

    /**
     * 请钉钉授权；钉钉无法打开时提示
     */
    fun openDingTalk(context: Context) {
        val param = AuthLoginParam.AuthLoginParamBuilder.newBuilder()
            .appId(DD_APP_ID)
            .redirectUri(DD_REDIRECT_URI)
            .responseType("code")
            .scope("openid")
            .nonce(System.currentTimeMillis().toString())
            .state("login")
            .prompt("consent")
            .build()
        // authLogin returns false when the request cannot be handed to the DingTalk client, and
        // that is the only failure this code reacts to.
        if (!DDAuthApiFactory.createDDAuthApi(context, param).authLogin()) {
            ToastUtils.showToast("请安装钉钉客户端")
        }
    }
}

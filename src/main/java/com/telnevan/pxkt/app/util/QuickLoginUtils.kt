package com.telnevan.pxkt.app.util

import android.content.Context

/**
 * 快捷登录：微信、QQ 由友盟取得授权；钉钉在钉钉客户端内授权，授权码经 ddauth.DDAuthActivity 存入
 * App.authCode，回到页面时（onResume）再用它登录或绑定
 */
object QuickLoginUtils {

    //钉钉客户端包名
    private const val DING_TALK_PACKAGE = "com.alibaba.android.rimet"

    /**
     * 快捷登录前的准备：微信、QQ 的授权都交给友盟，这里没有另外的配置
     */
    fun initLogin() {
    }

    /**
     * 打开钉钉；未安装时提示
     */
    fun openDingTalk(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(DING_TALK_PACKAGE)
        if (intent == null) {
            ToastUtils.showToast("请安装钉钉客户端")
            return
        }
        context.startActivity(intent)
    }
}

/*
 * Shows a page in a WebView that is created in code and added to the webcontent container, with
 * the toolbar title taken from the intent. Both the toolbar's close action and the back key step
 * back through the page history first and leave the screen only when no history is left.
 */
package com.telnevan.pxkt.ui.activity

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.telnevan.pxkt.app.base.BaseActivity
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.databinding.ActivityWebviewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 网页（隐私协议、用户协议）：extras "url" 与 "title"，返回键先在网页历史中后退。
 */
class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>() {

    private lateinit var webView: WebView

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar?.toolbar?.initClose(intent.getStringExtra("title") ?: "") {
            onBackPressed()
        }
        webView = WebView(this)
        // Setting a WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        mViewBind.webcontent.addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

/*
 * Shows an HTML course introduction in a WebView when the fragment lazily loads; htmlData must be
 * assigned before that.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.databinding.LayoutWebviewBinding
import com.telnevan.pxkt.ui.fragment.web.viewmodel.WebViewModel

class CourseDetailIntroFragment : BaseFragment<WebViewModel, LayoutWebviewBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    var htmlData: String? = ""

    override fun lazyLoadData() {
        val webSettings = mViewBind.webView.settings
        webSettings.useWideViewPort = true // 调整到适合webView的大小
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptEnabled = true
        // Appends a style rule that scales every image to the view's width, with its height
        // following.
        htmlData += "<style>img{width:100%;height: auto;display: block}</style>";
        htmlData?.let { mViewBind.webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null) }
    }
}

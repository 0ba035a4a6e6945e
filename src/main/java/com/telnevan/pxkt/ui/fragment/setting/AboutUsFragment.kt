/*
 * Shows the about screen, with a toolbar whose close action navigates back and a line giving the
 * app's version name.
 */
package com.telnevan.pxkt.ui.fragment.setting

import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.databinding.FragmentAboutUsBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class AboutUsFragment : BaseFragment<BaseViewModel, FragmentAboutUsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("关于我们") {
            //返回
            nav().navigateUp()
        }
        // The version name is read from the installed package through AppUtils each time the view
        // is set up.
        mViewBind.tvVersion.text = "当前版本：${AppUtils.getAppVersionName()}"

    }
}

/*
 * Builds the "my certificates" screen. A toolbar's close action navigates up the navigation stack.
 * A view pager below it holds two tabs, one listing certificates and one showing learning-duration
 * details.
 */
package com.telnevan.pxkt.ui.fragment.me.certificate

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.initTabs
import com.telnevan.pxkt.databinding.FragmentTabViewpageBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class CertificateFragment : BaseFragment<BaseViewModel, FragmentTabViewpageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        // 返回
        val toolbar = mViewBind.layoutToolbar.toolbar
        toolbar.initClose("我的证书") { nav().navigateUp() }

        // Tabs are set up only after the toolbar, within initView.
        initTab()
    }


    fun initTab() {

        // Titles and fragments are paired by position, so both lists must keep the same length and
        // order.
        val mTitle = arrayListOf("学时证书", "学时明细")
        val mFragment = arrayListOf<Fragment>(
            CertificateListFragment(),
            LearningDurationFragment()
        )

        mViewBind.viewpager.initTabs(mViewBind.tabs, mTitle, mFragment, this)
    }
}

/*
 * Runs a four-page pager from a bottom navigation bar and reacts to shared events from
 * appViewModel. initView maps menu items to pages 0 to 3. createObserver lets those events
 * recolour the bar, switch tabs, or clear the login and go to the login screen when the token
 * expires.
 */
package com.telnevan.pxkt.ui.fragment

import android.os.Bundle
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initMain
import com.telnevan.pxkt.app.ext.setUiTheme
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentMainBinding
import kotlinx.android.synthetic.main.fragment_main.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.Error

class MainFragment : BaseFragment<BaseViewModel, FragmentMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mainViewpager.initMain(this)
        mainBottom.setOnItemSelectedListener {
            // Unknown items leave the current page unchanged
            when (it.itemId) {
                R.id.menu_main -> mainViewpager.setCurrentItem(0, false)
                R.id.menu_choice -> mainViewpager.setCurrentItem(1, false)
                R.id.menu_study -> mainViewpager.setCurrentItem(2, false)
                R.id.menu_mine -> mainViewpager.setCurrentItem(3, false)
            }
            // Returning true marks the tapped item as selected, even for ids that map to no page.
            true
        }
        // For this flavor the app opens on the study tab, because setting selectedItemId fires the
        // listener above, which shows page 2.
        if (FlavorUtils.isXZYXY()) {
            mainBottom.selectedItemId = R.id.menu_study
        }
    }

    override fun createObserver() {

        appViewModel.appColor.observeInFragment(this) {
            setUiTheme(it, mainBottom)
        }
        // The cached login is cleared before navigating to the login screen, and the token-expiry
        // message is shown afterwards.
        appViewModel.tokenOut.observeInFragment(this) {
            CacheUtil.setLoginInfo(null)
            nav().navigateAction(R.id.action_to_loginFragment)
            ToastUtils.showToast(Error.TOKEN_OUT.value)
        }
        // Both tab events set selectedItemId rather than the pager, so the bar highlight and the
        // visible page stay in step.
        appViewModel.toStudy.observeInFragment(this) {
            mainBottom.selectedItemId = R.id.menu_study
        }
        appViewModel.toCourse.observeInFragment(this) {
            mainBottom.selectedItemId = R.id.menu_choice
        }
    }

}

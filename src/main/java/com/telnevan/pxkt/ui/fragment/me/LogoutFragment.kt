/*
 * Account cancellation screen: it shows a confirmation page in an embedded web view, links to the
 * cancellation agreement, and asks MeViewModel to cancel the account when the button is tapped.
 * The reply comes back through logoutDataState. On success, logoutSuccess clears the cookie jar
 * and the cached user and login data, leaves the screen, and raises the app-wide tokenOut flag.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.network.NetworkApi
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentLogoutBinding
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import com.just.agentweb.AgentWeb

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 注销账号
 */
class LogoutFragment : BaseFragment<MeViewModel, FragmentLogoutBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("注销账号") { nav().navigateUp() }
        // The web view fills the webcontent container and loads the confirmation page each time
        // the view is built.
        AgentWeb.with(this).setAgentWebParent(mViewBind.webcontent, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go("https://app.example/pages/confirmZX.html")

        mViewBind.apply {
            // The agreement opens in the shared web fragment, which gets its title and URL as
            // bundle arguments.
            tvXy.setOnClickListener { nav().navigate(R.id.action_to_webFragment, bundleOf(Pair("title","注销协议"),Pair("url","https://app.example/pages/showZX.html"))) }
            // Checking the box only changes the logout button's background; the click handler
            // below does not read the box.
            checkbox.setOnCheckedChangeListener { compoundButton, b ->
                if (b)
                    tvLogout.setBackgroundResource(R.color.colorPrimary)
                else
                    tvLogout.setBackgroundResource(R.color.B9B9B9)
            }
            tvLogout.setOnClickListener {
                mViewModel.logout()
            }
        }
    }

    override fun createObserver() {
        // Only the server's success ends the session; its refusal or a failed request shows the
        // message.
        mViewModel.logoutDataState.observe(this, {
            parseState(it, {
                if (it.success) logoutSuccess() else showMessage(it.msg)
            }, {
                showMessage(it.errorMsg)
            })
        })
    }

    /**
     * Cookies and both cache entries are cleared so no saved session data remains; tokenOut is set
     * last, after this screen has been popped.
     */
    fun logoutSuccess() {
        ToastUtils.showToast("注销成功")
        NetworkApi.INSTANCE.cookieJar.clear()
        CacheUtil.setUser(null)
        CacheUtil.setLoginInfo(null)
        nav().navigateUp()
        appViewModel.tokenOut.value = true
    }

}

/*
 * Shows the account security screen, with rows for password, phone, WeChat, QQ, DingTalk and
 * account cancellation. showUserInfo labels each row from the cached user and sets its click to
 * navigate, unbind, or start third-party authorization. WeChat and QQ results return through
 * authListener into MeViewModel.addBinding. DingTalk results return through App.instance.authCode,
 * which onResume checks while clickDing is set. Every bind or unbind success re-fetches the user,
 * and that result is cached and redrawn.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle
import android.view.View
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.App
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.QuickLoginUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentAccountsecurityBinding
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateNoDataCheck

/**
 * 账号安全
 */
class AccountSecurityFragment : BaseFragment<MeViewModel, FragmentAccountsecurityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.run {
            initClose("账号安全") {
                nav().navigateUp()
            }
        }
        mViewBind.layoutPwd.run {
            tv.text = "修改密码"
            tvTag.visibility = View.GONE
            tvDes.visibility = View.GONE
            layout.setOnClickListener {
                nav().navigate(R.id.action_to_changePassword)
            }
        }
        // Rows are first drawn from whatever user CacheUtil already holds, so they can show stale
        // bind states until a refreshed user arrives.
        showUserInfo()
        QuickLoginUtils.initLogin()
    }

    override fun createObserver() {
        super.createObserver()
        //获取用户信息
        mViewModel.userInfoDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The user is cached before showUserInfo runs because showUserInfo reads only from
                // CacheUtil, not from this result; swapping the two lines would redraw the old
                // state.
                CacheUtil.setUser(it)
                showUserInfo()
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.addBindingDataState.observe(viewLifecycleOwner) { resultState ->
            parseStateNoDataCheck(resultState, {
                ToastUtils.showToast("绑定成功")
                // Bind success does not change the rows itself: it requests the user again, and
                // the rows update only when userInfoDataState delivers.
                mViewModel.getUserInfo()
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.removeBindingDataState.observe(viewLifecycleOwner) { resultState ->
            parseStateNoDataCheck(resultState, {
                ToastUtils.showToast("解除绑定成功")
                mViewModel.getUserInfo()
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    /**
     * Shared by the WeChat and QQ rows; the platform argument decides which binding request is
     * sent.
     */
    val authListener: UMAuthListener = object : UMAuthListener {
        //开始授权
        override fun onStart(platform: SHARE_MEDIA) {
        }

        //授权成功的回调
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            // Both values are read from the authorization result map under the keys "openid" and
            // "accessToken".
            val openid = data["openid"]
            val token = data["accessToken"]
            when (platform) {
                // QQ binds with code "0", the same code its row passes to removeBinding, and sends
                // an empty third argument; WeChat uses "1" and also sends the openid.
                SHARE_MEDIA.QQ -> mViewModel.addBinding("0", token!!, "")
                SHARE_MEDIA.WEIXIN -> mViewModel.addBinding("1", token!!, openid!!)
                else -> {

                }
            }
        }

        //授权失败的回调
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtils.showToast("绑定失败：${t.message}")
        }

        //授权取消的回调
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtils.showToast("绑定取消")
        }
    }

    /**
     * Each call sets new click listeners, so a row's action always matches the bind state last
     * drawn, for example switching WeChat from authorize to removeBinding("1") after a refresh.
     */
    fun showUserInfo() {
        mViewBind.layoutPhone.tv.text = "手机号码"
        val user = CacheUtil.getUser()
        mViewBind.layoutPhone.run {
            // A null user, a null mobile and an empty mobile all count as unbound and lead to the
            // bind-phone screen rather than change-phone.
            if (user?.mobile != null && user.mobile != "") {
                tvTag.text = "已绑定"
                tvDes.text = user.mobile
                layout.setOnClickListener {
                    nav().navigate(R.id.action_to_changePhone)
                }
            } else {
                tvTag.text = "未绑定"
                tvDes.text = "绑定手机号"
                layout.setOnClickListener {
                    nav().navigate(R.id.action_to_bindPhone)
                }
            }
        }
        mViewBind.layoutWechat.run {
            tv.text = "微信"
            // Comparing with true treats a null user or a null flag as not bound.
            if (user?.isBindWeChat == true) {
                tvTag.text = "已绑定"
                tvDes.text = "解除绑定"
                layout.setOnClickListener {
                    mViewModel.removeBinding("1")
                }
            } else {
                tvTag.text = "未绑定"
                tvDes.text = "绑定微信"
                layout.setOnClickListener {
                    // Authorization starts only when the WeChat client is reported installed;
                    // otherwise only a toast is shown.
                    if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
                    } else {
                        ToastUtils.showToast("请安装微信客户端")
                    }
                }
            }
        }
        mViewBind.layoutQq.run {
            tv.text = "QQ"
            if (user?.isBindQQ == true) {
                tvTag.text = "已绑定"
                tvDes.text = "解除绑定"
                layout.setOnClickListener {
                    mViewModel.removeBinding("0")
                }
            } else {
                tvTag.text = "未绑定"
                tvDes.text = "绑定QQ"
                layout.setOnClickListener {
                    if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
                        UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener)
                    } else {
                        ToastUtils.showToast("请安装QQ客户端")
                    }
                }
            }
        }
        mViewBind.layoutDingding.run {
            tv.text = "钉钉"
            if (user?.isBindDingTalk == true) {
                tvTag.text = "已绑定"
                tvDes.text = "解除绑定"
                layout.setOnClickListener {
                    mViewModel.removeBinding("6")
                }
            } else {
                tvTag.text = "未绑定"
                tvDes.text = "绑定钉钉"
                layout.setOnClickListener {
                    // The flag is set before DingTalk opens so that onResume, running when the
                    // user comes back, knows to look for an auth code.
                    clickDing = true
                    context?.let { it1 -> QuickLoginUtils.openDingTalk(it1) }
                }
            }
        }
        mViewBind.layoutLogout.run {
            tv.text = "注销账号"
            tvTag.visibility = View.GONE
            tvDes.visibility = View.GONE
            layout.setOnClickListener {
                nav().navigate(R.id.action_to_LogoutFragment)
            }
        }
    }

    /**
     * Set only by the DingTalk row and cleared once a code has been submitted.
     */
    var clickDing = false
    override fun onResume() {
        super.onResume()
        if (clickDing) {
            val dingLoginToken = App.instance.authCode
            // With no code yet, the method returns with clickDing still true, so a later resume
            // can still pick the code up.
            if(dingLoginToken==null||dingLoginToken.length<=0){
                return
            }
            mViewModel.addBinding("6", App.instance.authCode!!, "")
            // Clearing the code and the flag stops the same code from being submitted again on the
            // next resume.
            App.instance.authCode = ""
            clickDing = false
        }
    }
}

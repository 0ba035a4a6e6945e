/*
 * Drives the login screen, which offers two modes: an account with a password, or a phone number
 * with an SMS code. loginType picks the mode, and showViewByType relabels the two input fields to
 * match. The login button runs loginCheck and then calls the matching view-model request.
 * createObserver handles the results: on success it stores the login info and navigates back.
 * Social logins (WEIXIN and QQ via authListener, plus an auth code read in onResume) call
 * doQuickLogin. On first launch, a user-agreement dialog must be accepted before App.instance.init
 * runs.
 */
package com.telnevan.pxkt.ui.fragment.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentManager

import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.App
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.hideSoftKeyboard
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.app.util.QuickLoginUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentLoginBinding
import com.telnevan.pxkt.ui.activity.WebViewActivity
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 登录Fragment
 */
class LoginFragment : BaseFragment<LoginRegisterViewModel, FragmentLoginBinding>() {
    /**
     * Only 1 and 2 are used. Any other value is treated like 2 by showViewByType and the login
     * button.
     */
    var loginType = 1//1账号密码登录 2手机号验证码登录
    /**
     * Built in setAgreement and released in onDestroy, together with both span fields.
     */
    var style: SpannableStringBuilder? = null
    var clickableSpan: ClickableSpan? = null
    var clickableSpan2: ClickableSpan? = null


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("登录") {
            nav().navigateUp()
        }
        mViewBind.tvChange.setOnClickListener {
            // Toggles between 1 and 2. showViewByType then clears both fields, so text typed in
            // one mode never carries over to the other.
            loginType = if (loginType == 1) 2 else 1
            showViewByType()
        }
        mViewBind.btnCode.setOnClickListener {
            val phone = mViewBind.etId.text.toString()
            // Emptiness is checked on the trimmed text, so a phone field holding only spaces shows
            // a toast instead of sending a request.
            if (!TextUtils.isEmpty(phone.trim())) {
                mViewModel.getPhoneCode(mViewBind.etId.text.toString().trim())
            } else {
                ToastUtils.showToast("请输入手机号")
            }
        }
        mViewBind.tvFindPwd.setOnClickListener {
            //隐藏键盘
            hideSoftKeyboard(activity)
            nav().navigateAction(R.id.action_loginFragment_to_registerFrgment)
        }
        mViewBind.button.setOnClickListener {
            if (loginCheck()) {
                //登录
                if (loginType == 1) {
                    //用户名登录
                    mViewModel.doLogin(
                        mViewBind.etId.text.toString().trim(),
                        mViewBind.etPwd.text.toString().trim()
                    )
                } else {
                    //手机号验证码登录
                    mViewModel.doPhoneLogin(
                        mViewBind.etId.text.toString().trim(),
                        mViewBind.etPwd.text.toString().trim()
                    )
                }
            }

        }
        // setAgreement runs before showViewByType, so the agreement text is in place when the
        // first mode is shown. showPrivateDialog then decides when App.instance.init runs.
        setAgreement()
        showViewByType()
        showPrivateDialog()
        initQuickClick()
    }

    fun showPrivateDialog() {
        // On first launch, App initialisation waits until the user agrees in the dialog. On later
        // launches it runs at once in the else branch.
        if (CacheUtil.isFirst()) {
            var dialogFragment = UserAgreementDialogFragment()
            dialogFragment.setCallBack(object : UserAgreementDialogFragment.UserAgreementListener {
                override fun OnUserAgree() {
                    App.instance.init()
                    dialogFragment.dismissAllowingStateLoss()
                }

                override fun toPrivate() {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", "https://api.example/static/Privacy.html")
                    intent.putExtra("title", "隐私协议")
                    startActivity(intent)
                }

                override fun toAgreement() {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", "https://api.example/static/Agreement.html")
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

            })

            var manger: FragmentManager? = fragmentManager
            // If there is no fragment manager, the dialog is not shown, so App.instance.init is
            // not called on this path.
            if (manger != null) {
                dialogFragment.show(manger, "userAgreement")
            }
        } else {
            App.instance.init()
        }

    }

    fun setAgreement() {
        style = SpannableStringBuilder()
        style?.append("我已阅读并同意《用户协议》及《隐私协议》")
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", "https://api.example/static/Agreement.html")
                nav().navigate(R.id.action_to_webFragment, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                //去除超链接的下划线
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
        // Offsets count characters of the text above: 我已阅读并同意 fills 0 to 6, so 7 to 13 (end
        // exclusive) covers 《用户协议》 at 7 to 12, and 14 to 20 covers 《隐私协议》 at 14 to 19. Changing
        // the text means recounting these offsets.
        style!!.setSpan(
            clickableSpan,
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", "隐私协议")
                bundle.putString("url", "https://api.example/static/Privacy.html")
                nav().navigate(R.id.action_to_webFragment, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                //去除超链接的下划线
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
        style!!.setSpan(
            clickableSpan2,
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colours the same ranges as the clickable spans. updateDrawState sets the link colour,
        // and this span sets colorPrimary over it.
        var span = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
        style!!.setSpan(span, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        style!!
            .setSpan(ForegroundColorSpan(resources.getColor(R.color.colorPrimary)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps on the text view would not reach the ClickableSpan
        // onClick handlers.
        mViewBind.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        //设置一段文字中不同样式的部分
        mViewBind.tvAgree.text = style
    }

    fun loginCheck(): Boolean {
        // Checks run in order (id, then password or code, then the checkbox), and only the first
        // failure is shown. The toast reuses each field's hint, which showViewByType sets for the
        // current mode.
        if (TextUtils.isEmpty(mViewBind.etId.text)) {
            ToastUtils.showToast(mViewBind.etId.hint)
            return false
        }
        if (TextUtils.isEmpty(mViewBind.etPwd.text)) {
            ToastUtils.showToast(mViewBind.etPwd.hint)
            return false
        }
        if (!mViewBind.checkbox.isChecked) {
            ToastUtils.showToast("请同意用户协议")
            return false
        }

        return true
    }

    fun showViewByType() {
        //切换重置为空
        mViewBind.etId.setText("")
        mViewBind.etPwd.setText("")
        // The id label depends on the build flavor, but only in mode 1; mode 2 always asks for a
        // phone number.
        var title = "用户名"
        if (FlavorUtils.isPXKT()) {
            title = "身份证号"
        }
        if (loginType == 1) {
            mViewBind.tvTitle.setText(title)
            mViewBind.etId.hint = "请输入" + title
            mViewBind.etId.inputType = InputType.TYPE_CLASS_TEXT //输入的时文本
            mViewBind.tvPwd.setText("密码")
            mViewBind.etPwd.hint = "请输入密码"
            // Combining the password variation with the text class masks the input. In mode 2 the
            // plain text class shows the code.
            mViewBind.etPwd.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            // The field was just cleared, so this places the cursor at position 0.
            mViewBind.etPwd.setSelection(mViewBind.etPwd.text.length)
            mViewBind.btnCode.visibility = View.GONE
        } else {
            mViewBind.tvTitle.setText("手机号")
            mViewBind.etId.hint = "请输入手机号"
            mViewBind.etId.inputType = InputType.TYPE_CLASS_PHONE //输入的时手机号
            mViewBind.tvPwd.setText("验证码")
            mViewBind.etPwd.hint = "请输入验证码"
            mViewBind.etPwd.inputType = InputType.TYPE_CLASS_TEXT
            mViewBind.etPwd.setSelection(mViewBind.etPwd.text.length)
            mViewBind.btnCode.visibility = View.VISIBLE

        }

    }


    override fun createObserver() {
        //监听登录状态
        mViewModel.loginDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The login info is cached before doLogin is set, so anything reacting to
                // appViewModel.doLogin can read it through CacheUtil.
                CacheUtil.setLoginInfo(it)
                appViewModel.doLogin.value = true
                nav().navigateUp()
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.phoneCodeDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // A delivered response can still report failure through its own success flag. In
                // that case its msg is shown and btnCode.start is not called.
                if (it.success){
                    mViewBind.btnCode.start()
                    ToastUtils.showToast("验证码发送成功！")
                }else{
                    showMessage(it.msg)
                }

            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        //已经登录过的话，就不需要再登录了，间接回退到主页了
        if (CacheUtil.isLogin()) {
            nav().navigateUp()
        }
        //授权code
        if (App.instance.authCode!= null && App.instance.authCode!!.length > 0) {
            mViewModel.doQuickLogin( "6",App.instance.authCode!!,"")
            // Resetting to an empty string means the same code is submitted only once, not again
            // on the next resume.
            App.instance.authCode = ""
        }
    }

    fun initQuickClick() {
        //快捷登录相关操作
        QuickLoginUtils.initLogin()
        mViewBind.ivWx.setOnClickListener {
            //快速登录
            if (UMShareAPI.get(getContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(getContext())
                    .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                ToastUtils.showToast("请安装微信客户端")
            }
        }
        mViewBind.ivQq.setOnClickListener {
            //快速登录
            Tencent.setIsPermissionGranted(true)
            if (UMShareAPI.get(getContext()).isInstall(activity, SHARE_MEDIA.QQ)) {
                UMShareAPI.get(getContext())
                    .getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener)
            } else {
                ToastUtils.showToast("请安装QQ客户端")
            }
        }
        mViewBind.ivDd.setOnClickListener {
            // Does nothing if the fragment has no context when tapped.
            context?.let { it1 -> QuickLoginUtils.openDingTalk(it1) }
        }
        mViewBind.ivFace.setOnClickListener {
            //隐藏键盘
            hideSoftKeyboard(activity)
            nav().navigateAction(R.id.action_to_FaceLoginFragment)
        }
    }

    /**
     * Each platform maps to its own first argument for doQuickLogin. WEIXIN also passes the
     * openid, and QQ passes an empty string in its place. Results return through loginDataState
     * like the other logins.
     */
    val authListener = object : UMAuthListener {
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: MutableMap<String, String>
        ) {
            val openId = data["openid"]
            val accessToken = data["accessToken"]
            // Platforms other than QQ and WEIXIN fall through without a request.
            if (platform == SHARE_MEDIA.QQ) {
                mViewModel.doQuickLogin("0", accessToken!!,"")
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                mViewModel.doQuickLogin("1", accessToken!!,openId!!)
            }
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtils.showToast("快捷登录取消")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtils.showToast("快捷登录失败：" + t.message)
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }

    override fun onDestroy() {
        // These references are cleared before super.onDestroy, so the spans and their nav()
        // closures are no longer held by this fragment after destruction.
        clickableSpan = null
        clickableSpan2 = null
        style = null
        super.onDestroy()
    }

}

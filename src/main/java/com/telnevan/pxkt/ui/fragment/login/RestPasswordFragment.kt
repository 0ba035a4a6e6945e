/*
 * Runs a two-step password reset screen. In step 1, the code button sends the phone number to
 * getPhoneCode, and the main button sends the phone number and code to resetPwdToken. The token
 * observer stores the returned token and calls showRestView, which reuses the same two fields as
 * password inputs and sets step to 2. In step 2, the main button checks that both entries match
 * and calls resetPwd with the token. On success, showOkView reveals the completion layout. The
 * click handlers and the observers share state through step and token.
 */
package com.telnevan.pxkt.ui.fragment.login

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentRestPasswordBinding
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class RestPasswordFragment : BaseFragment<LoginRegisterViewModel, FragmentRestPasswordBinding>() {

    // 1: verify phone and code, 2: enter the new password twice
    var step = 1
    /**
     * Stays empty until resetPwdTokenDataState delivers a value; it is then passed to resetPwd in
     * step 2.
     */
    var token = ""

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.viewmodel = mViewModel
        mViewBind.layoutToolbar.toolbar.initClose("忘记密码"){
            nav().navigateUp()
        }
        // Only the trimmed phone number is sent; the countdown on btnCode starts in the observer,
        // and only after the server reports success.
        mViewBind.btnCode.setOnClickListener {
            if(TextUtils.isEmpty(mViewBind.etId.text.toString().trim())) ToastUtils.showToast("请输入手机号")
            else mViewModel.getPhoneCode(mViewBind.etId.text.toString().trim())
        }
        // One button serves both steps, chosen by step; when the check method returns false it has
        // already shown a toast, so nothing is sent.
        mViewBind.button.setOnClickListener {
            if(step == 1 && findCheck()){
                mViewModel.resetPwdToken(mViewBind.etId.text.toString().trim(),  mViewBind.etPwd.text.toString().trim())
            } else if(step == 2 && pwdCheck()){
                mViewModel.resetPwd(token, mViewBind.etId.text.toString().trim(), mViewBind.etPwd.text.toString().trim())
            }
        }
    }

    /**
     * Stops at the first empty field and shows that field's hint as the toast, so an empty phone
     * number is reported before an empty code.
     */
    fun findCheck(): Boolean{
        if(TextUtils.isEmpty(mViewBind.etId.text.toString().trim())) {
            ToastUtils.showToast(mViewBind.etId.hint)
            return false
        } else if(TextUtils.isEmpty(mViewBind.etPwd.text.toString().trim())) {
            ToastUtils.showToast(mViewBind.etPwd.hint)
            return false
        }
        return true
    }

    /**
     * Both fields hold the new password here, so they must be non-empty and equal after trimming;
     * for example, "abc " and "abc" count as equal.
     */
    fun pwdCheck(): Boolean {
        if(TextUtils.isEmpty(mViewBind.etId.text.toString().trim())) {
            ToastUtils.showToast(mViewBind.etId.hint)
            return false
        } else if(TextUtils.isEmpty(mViewBind.etPwd.text.toString().trim())) {
            ToastUtils.showToast(mViewBind.etPwd.hint)
            return false
        } else if(!TextUtils.equals(mViewBind.etPwd.text.toString().trim(),mViewBind.etId.text.toString().trim())) {
            ToastUtils.showToast("两次密码不一致")
            return false
        }
        return true
    }

    /**
     * Clears both fields so the phone number and code do not carry over as passwords. It masks the
     * input and marks the step indicator as done. Because step changes only here, the button
     * reaches step 2 only after a token arrives.
     */
    fun showRestView(){
        mViewBind.tvTitle.text ="新密码"
        mViewBind.etId.hint = "请输入新密码"
        mViewBind.tvPwd.text ="再次输入"
        mViewBind.etPwd.hint = "请再次输入新密码"
        mViewBind.btnCode.visibility = View.INVISIBLE
        mViewBind.button.text ="提交"
        mViewBind.etId.setText("")
        mViewBind.etPwd.setText("")
        mViewBind.etId.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mViewBind.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mViewBind.ivStep.setImageResource(R.mipmap.iv_login_step_ok)
        mViewBind.tv2.setTextColor(resources.getColor(R.color.colorPrimary))
        mViewBind.tv2.setCompoundDrawablesWithIntrinsicBounds(context?.let {
            ContextCompat.getDrawable(
                it, R.mipmap.iv_login_2_ok)
        },null,null,null)
        step =2
    }

    /**
     * Hides both action buttons; the login button in the completion layout just navigates back.
     */
    fun showOkView(){
        mViewBind.layoutResetOk.visibility = View.VISIBLE
        mViewBind.btnCode.visibility = View.GONE
        mViewBind.button.visibility = View.GONE
        mViewBind.buttonLogin.setOnClickListener {
            nav().navigateUp()
        }
    }

    /**
     * In each parseState call, the first lambda gets the success data and the second gets the
     * error. A reply can still carry success false, which is shown through msg.
     */
    override fun createObserver() {
        mViewModel.phoneCodeDataState.observe(viewLifecycleOwner, Observer {
            parseState(it,{
                if(it.success){
                    mViewBind.btnCode.start()
                    ToastUtils.showToast("验证码发送成功！")
                } else showMessage(it.msg)
            },{
                showMessage(it.errorMsg)
            })
        })
        mViewModel.resetPwdTokenDataState.observe(viewLifecycleOwner, Observer {
            parseState(it,{
                token = it
                showRestView()
            },{
                showMessage(it.errorMsg)
            })
        })
        mViewModel.resetPwdDataState.observe(viewLifecycleOwner, Observer {
            parseState(it,{
                if(it.success) showOkView()
                else showMessage(it.msg)
            },{
                showMessage(it.errorMsg)
            })
        })
    }
}

/*
 * Screen for binding a phone number. The code button sends the trimmed phone to getCodeBindPhone.
 * The submit button checks both fields with pwdCheck, then calls bindPhone with the phone and the
 * etPwd text. Two observers react to the view model's results: a refused request or a failed call
 * is shown with showMessage. An empty field is rejected before any request, with the field's hint
 * as the toast.
 */
package com.telnevan.pxkt.ui.fragment.login

import android.os.Bundle
import android.text.TextUtils
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentBindPhoneBinding
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描述　: 绑定手机号
 */
class BindPhoneFragment : BaseFragment<LoginRegisterViewModel, FragmentBindPhoneBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("绑定手机号"){
            nav().navigateUp()
        }
        mViewBind.btnCode.setOnClickListener {
            val phone = mViewBind.etId.text.toString().trim()
            // A field that holds only spaces trims to empty, so it is rejected here too.
            if(TextUtils.isEmpty(phone)){
              ToastUtils.showToast(mViewBind.etId.hint)
            }else{
                mViewModel.getCodeBindPhone(phone)
            }

        }
        mViewBind.button.setOnClickListener {
            // The fields are read again after pwdCheck because it returns only a Boolean.
            if (pwdCheck()){
                val phone = mViewBind.etId.text.toString().trim()
                val pwd = mViewBind.etPwd.text.toString().trim()
                mViewModel.bindPhone(phone,pwd)
            }
        }
    }

    override fun createObserver() {

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so no callback touches mViewBind after that.
        mViewModel.phoneCodeDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                if (it.success) {
                    // btnCode is started only after the server confirms that the code was sent.
                    mViewBind.btnCode.start()
                    ToastUtils.showToast("验证码发送成功！")
                } else {
                    showMessage(it.msg)
                }
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.bindPhoneDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                if (it.success) {
                    // A successful bind only shows a toast; it does not navigate away.
                    ToastUtils.showToast("手机号绑定成功！")
                } else {
                    showMessage(it.msg)
                }
            }, {
                showMessage(it.errorMsg)
            })
        }


    }

    /**
     * Returns false at the first empty field, so only one toast shows, and the phone is checked
     * before etPwd.
     */
    fun pwdCheck():Boolean{
        val phone = mViewBind.etId.text.toString().trim()
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast(mViewBind.etId.hint)
            return false
        }
        val pwd = mViewBind.etPwd.text.toString().trim()
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.showToast(mViewBind.etPwd.hint)
            return false
        }
        return true
    }

}

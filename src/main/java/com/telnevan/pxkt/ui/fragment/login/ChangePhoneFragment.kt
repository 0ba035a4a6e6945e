/*
 * Runs a screen for changing the account's phone number, reusing the bind-phone layout. It locks
 * the current number from the cached user and reveals a second row for the new number and its
 * code. Requesting the old-number code, requesting the new-number code and submitting the change
 * all go through the view model. createObserver watches the three matching result states. Each
 * state either starts the matching code button on success or shows the server message or error.
 */
package com.telnevan.pxkt.ui.fragment.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import com.telnevan.pxkt.databinding.FragmentBindPhoneBinding

class ChangePhoneFragment : BaseFragment<LoginRegisterViewModel,FragmentBindPhoneBinding>() {
    
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("修改手机号"){nav().navigateUp()}
        mViewBind.tvTitle.text = "旧手机号"
        // If no user is cached, mobile is null and the field is left empty. Disabling it means the
        // old-number code is always requested for the cached number.
        mViewBind.etId.setText(CacheUtil.getUser()?.mobile)
        mViewBind.etId.isEnabled = false
        mViewBind.tvTitle2.visibility = View.VISIBLE
        mViewBind.etId2.visibility  = View.VISIBLE
        mViewBind.tvPwd2.visibility  = View.VISIBLE
        mViewBind.etPwd2.visibility  = View.VISIBLE
        mViewBind.btnCode2.visibility  = View.VISIBLE
        mViewBind.button.text = "修改绑定"

        // No emptiness check here: the trimmed old number is sent as it stands, even when blank.
        mViewBind.btnCode.setOnClickListener { mViewModel.getMobileCodeChangePhone(mViewBind.etId.text.toString().trim()) }

        // Checks run in order (old code, then new number), and the first empty field shows a toast
        // and stops the request. The new-code request passes the new number, the old number and
        // the old code.
        mViewBind.btnCode2.setOnClickListener {
            if (TextUtils.isEmpty(mViewBind.etPwd.text))ToastUtils.showToast("请输入旧手机验证码")
            else if (TextUtils.isEmpty(mViewBind.etId2.text)) ToastUtils.showToast("请输入新手机号")
            else mViewModel.getNewMobileCodeChangePhone(mViewBind.etId2.text.toString().trim(),
                    mViewBind.etId.text.toString().trim(),mViewBind.etPwd.text.toString().trim())
        }

        // All three fields must be filled, but only the new number and the new code are passed to
        // changePhone.
        mViewBind.button.setOnClickListener {
            if (TextUtils.isEmpty(mViewBind.etPwd.text))ToastUtils.showToast("请输入旧手机验证码")
            else if (TextUtils.isEmpty(mViewBind.etId2.text)) ToastUtils.showToast("请输入新手机号")
            else if (TextUtils.isEmpty(mViewBind.etPwd2.text)) ToastUtils.showToast("请输入新手机验证码")
            else mViewModel.changePhone(mViewBind.etId2.text.toString().trim(),
                    mViewBind.etPwd2.text.toString().trim())
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.phoneCodeDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                if (it.success){
                    // start() is called only when the response reports success, so a failed or
                    // errored request leaves the button as it was.
                    mViewBind.btnCode.start()
                    ToastUtils.showToast("验证码发送成功！")
                }else showMessage(it.msg)
            },{
                showMessage(it.errorMsg)
            })
        }
        mViewModel.newPhoneCodeDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                if (it.success){
                    mViewBind.btnCode2.start()
                    ToastUtils.showToast("验证码发送成功！")
                }else showMessage(it.msg)
            },{
                showMessage(it.errorMsg)
            })
        }
        mViewModel.changePhoneDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                if (it.success){
                    // A successful change only shows a toast. The screen stays open and the cached
                    // user's mobile is not touched here.
                    ToastUtils.showToast("修改成功！")
                }else showMessage(it.msg)
            },{
                showMessage(it.errorMsg)
            })
        }
    }
}

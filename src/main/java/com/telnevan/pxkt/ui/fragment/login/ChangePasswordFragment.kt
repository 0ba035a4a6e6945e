/*
 * Shows a change-password screen whose close button navigates back and whose submit button sends
 * the trimmed passwords to the view model's changePwd only after pwdCheck passes. The outcome
 * comes back through changePwdDataState, observed in createObserver: a successful response shows a
 * confirmation toast, an unsuccessful one shows its msg, and a failed request shows its errorMsg.
 */
package com.telnevan.pxkt.ui.fragment.login

import android.os.Bundle
import android.text.TextUtils
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentChangepasswordBinding
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class ChangePasswordFragment : BaseFragment<LoginRegisterViewModel, FragmentChangepasswordBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        this.mViewBind.layoutToolbar.toolbar.initClose("修改密码") {
            nav().navigateUp()
        }

        // The fields are read and trimmed again here, the same way pwdCheck reads them, so the
        // values sent are the ones that were validated.
        mViewBind.button.setOnClickListener {
            if(pwdCheck()){
                val oldPwd = mViewBind.etOldPwd.text.toString().trim()
                val newPwd1 = mViewBind.etNewPwd1.text.toString().trim()
                val newPwd2 = mViewBind.etNewPwd2.text.toString().trim()
                mViewModel.changePwd(oldPwd, newPwd1, newPwd2)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.changePwdDataState.observe(viewLifecycleOwner){
            parseState(it, {
                if (it.success)
                    ToastUtils.showToast("密码修改成功!")
                else
                    showMessage(it.msg)
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    /**
     * Checks the old, new and confirm fields in that order, stops at the first empty one and
     * toasts that field's hint. After trimming, "abc" and "abc " match and pass, while "abc" and
     * "abd" toast the mismatch and return false.
     */
    fun pwdCheck(): Boolean {
        var oldPwd: String = mViewBind.etOldPwd.text.toString().trim()
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(mViewBind.etOldPwd.getHint())
            return false
        }
        val newPwd1: String = mViewBind.etNewPwd1.text.toString().trim()
        if (TextUtils.isEmpty(newPwd1)) {
            ToastUtils.showToast(mViewBind.etNewPwd1.getHint())
            return false
        }
        val newPwd2: String = mViewBind.etNewPwd2.text.toString().trim()
        if (TextUtils.isEmpty(newPwd2)) {
            ToastUtils.showToast(mViewBind.etNewPwd2.getHint())
            return false
        }
        if (!TextUtils.equals(newPwd1, newPwd2)) {
            ToastUtils.showToast("两次密码不一致")
            return false
        }
        return true
    }
}

/*
 * Base activity that routes the framework's loading-dialog show and dismiss calls to the app's
 * shared loading extensions and leaves observer setup empty by default.
 */
package com.telnevan.pxkt.app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.telnevan.pxkt.app.ext.dismissLoadingExt
import com.telnevan.pxkt.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, B : ViewBinding> : BaseVmVbActivity<VM, B>() {

    /**
     * Each subclass must supply its own view setup.
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {

    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

}

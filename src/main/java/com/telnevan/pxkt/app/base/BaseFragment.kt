/*
 * Base fragment that forwards loading-dialog calls to the shared loading extensions, hides the
 * soft keyboard whenever the fragment pauses, and gives subclasses empty defaults for data
 * loading, observers and lazy loading.
 */
package com.telnevan.pxkt.app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.telnevan.pxkt.app.ext.dismissLoadingExt
import com.telnevan.pxkt.app.ext.hideSoftKeyboard
import com.telnevan.pxkt.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:fragment基类
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding> : BaseVmVbFragment<VM, B>() {

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun initData() {

    }


    override fun createObserver() {}

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }


    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun lazyLoadData() {

    }


    /**
     * The keyboard closes after the parent's pause handling, each time the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(activity)
    }

    //延迟500毫秒执行
    fun postDelayed(runnable: Runnable){
        // Posts to the parent's handler with a fixed 500 ms delay, so callers cannot choose their
        // own.
        handler.postDelayed(runnable,500)
    }

}

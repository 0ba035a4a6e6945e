/*
 * Shows the stack-trace text that App's uncaught-exception handler put under EXTRA_ERROR, and
 * offers two buttons. One relaunches the app through its launcher intent and closes this page. The
 * other shares the text as plain text through a chooser.
 */
package com.telnevan.pxkt.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseActivity
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.databinding.ActivityErrorBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 崩溃页：App 的全局异常处理在新任务里打开它，带上错误信息；可重新启动或发送错误日志。
 */
class ErrorActivity : BaseActivity<BaseViewModel, ActivityErrorBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).init("程序出错了")
        // A missing extra becomes an empty string, so sharing still works.
        val error = intent.getStringExtra(EXTRA_ERROR).orEmpty()
        mViewBind.errorRestart.setOnClickListener {
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
            finish()
        }
        mViewBind.errorSendError.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, error)
            startActivity(Intent.createChooser(send, "发送错误日志"))
        }
    }

    companion object {
        const val EXTRA_ERROR = "error"
    }
}

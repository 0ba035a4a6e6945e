/*
 * One file-level dialog reference is shared by every activity and fragment. Showing a new loading
 * dialog dismisses the current one first, and either dismiss helper closes whichever dialog is
 * showing.
 */
package com.telnevan.pxkt.app.ext

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telnevan.pxkt.databinding.LayoutCustomProgressDialogViewBinding

// 当前显示的加载框（同一时间只有一个）
private var loadingDialog: AlertDialog? = null

/** 显示加载框，message 为提示文字 */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中...") {
    if (isFinishing) return
    dismissLoadingExt()
    val binding = LayoutCustomProgressDialogViewBinding.inflate(layoutInflater)
    binding.loadingTips.text = message
    // Back can cancel it, but an outside tap cannot.
    loadingDialog = AlertDialog.Builder(this).setView(binding.root).setCancelable(true).create().apply {
        setCanceledOnTouchOutside(false)
        show()
    }
}

/**
 * Does nothing unless the fragment is hosted in an AppCompatActivity.
 */
fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    (activity as? AppCompatActivity)?.showLoadingExt(message)
}

fun Activity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

/*
 * Builds a one-line description of the device: Build brand, model and OS release, followed by a
 * marker for the active network type. The network type is read through the ConnectivityManager of
 * the App instance.
 */
package com.telnevan.pxkt.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.telnevan.pxkt.app.App

object DeviceUtils {

    /**
     * 获取系统信息
     */
    fun getDeviceInfo(): String {
        val info = StringBuffer()
        val manager = App.instance
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when no network is active; then nothing is appended for the network.
        val networkInfo = manager.activeNetworkInfo
        // 手机品牌
        info.append("" + Build.BRAND)
        // 手机型号
        info.append(" " + Build.MODEL)
        // 系统版本
        info.append("" + Build.VERSION.RELEASE)
        // 网络类型
        info.append("")
        if (networkInfo != null) {
            val type = networkInfo.type
            // Each connection type has its own branch; only TYPE_WIFI appends the "   WIFI" label.
            when (type) {
                ConnectivityManager.TYPE_WIFI -> {
                    info.append("   WIFI")
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    info.append("")
                }
                else -> {
                    info.append("")
                }
            }
        }

        return info.toString()
    }
}

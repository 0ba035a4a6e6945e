/*
 * Sets up the shared HTTP client and starts the face SDK licence check, each through a companion
 * method.
 */
package com.telnevan.oldexam

import android.app.Application
import android.content.Context
import android.util.Log

import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.listener.IInitCallback
import com.telnevan.oldexam.okhttp.ECookieStore
import com.telnevan.oldexam.okhttp.EInterceptor
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode

import java.net.Proxy
import java.util.logging.Level

class ExamPageInit {

    companion object {
        fun initOkGo(application: Application, debug: Boolean) {
            // 必须调用初始化
            OkGo.init(application)
            // Connections go direct and ignore any system proxy.
            OkGo.getInstance().okHttpClientBuilder.proxy(Proxy.NO_PROXY)

            // Connect, read and write timeouts are each 15000 ms (15 s). Failed requests are
            // retried 2 times, and no response is cached.
            OkGo.getInstance().debug("OkGo", Level.WARNING, true)

                .setConnectTimeout(15000).setReadTimeOut(15000).addInterceptor(EInterceptor())
                .setWriteTimeOut(15000)
                .setCookieStore(ECookieStore()).setRetryCount(2)
                .setCacheMode(CacheMode.NO_CACHE)
        }

        //初始化百度授权
        fun initBaiDu(context: Context, licenseID: String, licenseFileName: String) {
            // The result comes back through the callback, and both outcomes are only logged, so
            // the caller gets no signal if the licence check fails.
            FaceSDKManager.getInstance().initialize(context, licenseID, licenseFileName,
                object : IInitCallback {
                    override fun initSuccess() {
                        Log.d("test","百度活体检测初始化成功")
                    }

                    override fun initFailure(errCode: Int, errMsg: String) {
                        Log.d("test","百度活体检测初始化失败:"+errMsg)
                    }
                })
        }
    }
}

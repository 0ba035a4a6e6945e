package com.telnevan.pxkt.app.base

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请替换成自己项目的中base类
 */
data class ApiResponse<out T>(
    val success: Boolean,
    val errorCode: Int,
    val msg: String,
    val data: T
) : BaseResponse<T>() {
    /**
     * success comes from the server's own flag; errorCode and msg are reported separately.
     */
    override fun isSucces() = success
    override fun getResponseCode() = errorCode
    override fun getResponseData() = data
    override fun getResponseMsg() = msg
}

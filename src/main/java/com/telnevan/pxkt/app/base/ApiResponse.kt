package com.telnevan.pxkt.app.base

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请替换成自己项目的中base类
 */
data class ApiResponse<out T>(
    val Success: Boolean,
    val ErrorCode: Int,
    val Msg: String,
    val Data: T
) : BaseResponse<T>() {
    /**
     * Success comes from the server's own flag; ErrorCode and Msg are reported separately.
     */
    override fun isSucces() = Success
    override fun getResponseCode() = ErrorCode
    override fun getResponseData() = Data
    override fun getResponseMsg() = Msg
}

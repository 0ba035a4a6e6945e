package com.telnevan.pxkt.app.base

import com.google.gson.annotations.SerializedName
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 请替换成自己项目的中base类
 */
data class ApiResponse<T>(
    @SerializedName("Success") val success: Boolean,
    @SerializedName("ErrorCode") val errorCode: Int,
    @SerializedName("Msg") val msg: String,
    @SerializedName("Data") val data: T
) : BaseResponse<T>() {
    /**
     * success comes from the server's own flag; errorCode and msg are reported separately.
     */
    override fun isSucces() = success
    override fun getResponseCode() = errorCode
    override fun getResponseData() = data
    override fun getResponseMsg() = msg
}

/*
 * Wraps a bare payload as a response that counts as successful whenever that payload is non-null.
 */
package com.telnevan.pxkt.app.base

import me.hgj.jetpackmvvm.network.BaseResponse

class ApiResponseNoSuccess<T>(val data:T):BaseResponse<T>() {
    override fun isSucces(): Boolean = data != null

    override fun getResponseData(): T= data

    override fun getResponseCode(): Int =0

    override fun getResponseMsg(): String = "请求失败"
}

/*
 * Reports an upload outcome to the compared activity: success, failure with a message, or not
 * logged in.
 */
package com.telnevan.face

import java.io.Serializable

interface FaceComparedCallBack : Serializable {

    fun success()
    fun failed(message: String)
    //未登录 提示用户去登录
    fun login()
}

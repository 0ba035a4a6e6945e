/*
 * Plain result holder with a success flag, error code, message and an untyped data payload that
 * defaults to an empty string.
 */
package com.telnevan.face

class FaceBackBean {
    var success = false
    var errorCode = 0
    var msg: String = ""
    var data: Any? = ""
}

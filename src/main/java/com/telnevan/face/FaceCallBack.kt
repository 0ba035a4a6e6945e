/*
 * Receives two outcomes from the face check: success after it passes or is skipped, and login when
 * the user must sign in.
 */
package com.telnevan.face

interface FaceCallBack {
    fun success()
    fun login()
}

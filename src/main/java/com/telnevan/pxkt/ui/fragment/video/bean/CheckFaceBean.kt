/*
 * Plain holder of a video time string and a type string, both empty by default.
 */
package com.telnevan.pxkt.ui.fragment.video.bean

class CheckFaceBean {
    var videoTime: String = ""
    var type: String = ""
}

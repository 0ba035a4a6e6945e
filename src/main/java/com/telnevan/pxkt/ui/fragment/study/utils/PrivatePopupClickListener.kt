/*
 * Links the privacy popup's OK button to the face check, holding the fragment and video bean until
 * confirmation and then passing both to FaceToPlay.checkFace.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean
import com.telnevan.pxkt.ui.fragment.video.popup.FacePrivatePopupWindow

/**
 * 隐私弹窗点击确定后进行人脸检查
 */
class PrivatePopupClickListener(
    private val fragment: BaseFragment<*, *>,
    private val studyVideoBean: StudyVideoBean
) : FacePrivatePopupWindow.OnClickListener {
    override fun onClickOk() {
        FaceToPlay.checkFace(fragment, studyVideoBean)
    }
}

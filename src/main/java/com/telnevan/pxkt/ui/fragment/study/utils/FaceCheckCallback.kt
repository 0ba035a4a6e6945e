/*
 * Reacts to face-check outcomes for one fragment and study video: success posts playback through
 * FaceToPlay, and a login request posts navigation to the login screen, both through the
 * fragment's postDelayed.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.telnevan.face.FaceCallBack
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean
import me.hgj.jetpackmvvm.ext.nav

class FaceCheckCallback(
    private val fragment: BaseFragment<*, *>,
    private val studyVideoBean: StudyVideoBean
) :
    FaceCallBack {
    override fun success() {
        fragment.postDelayed({
            //3、人脸检测通过，开始播放
            FaceToPlay.playVideo(fragment, studyVideoBean)
        })
    }

    override fun login() {
        fragment.postDelayed({
            fragment.nav().navigate(R.id.action_to_loginFragment)
        })
    }
}

/*
 * Handles face-check outcomes for a video playing in PlayerActivity: success does nothing, while a
 * login request closes the player and then, posted on the fragment, navigates to the login screen.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.edu.hxdd_player.activity.PlayerActivity
import com.telnevan.face.FaceCallBack
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment

import me.hgj.jetpackmvvm.ext.nav

class ToFaceCallBack(
    private val activity: PlayerActivity,
    private val fragment: BaseFragment<*, *>
) : FaceCallBack {
    override fun success() {
    }

    override fun login() {
        FaceToPlay.close(activity)
        fragment.postDelayed {
            fragment.nav()
                .navigate(R.id.action_to_loginFragment)
        }
    }


}

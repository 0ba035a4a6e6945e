package com.telnevan.pxkt.ui.fragment.course.video

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.telnevan.pxkt.R
import com.just.agentweb.AgentWeb
import com.lxj.xpopup.core.CenterPopupView

class PlayVideoPopupView(var fragment: Fragment, var playUrl: String) :
    CenterPopupView(fragment.requireContext()) {
    var agentWeb: AgentWeb? = null

    override fun onCreate() {
        super.onCreate()
        // The popup layout is inflated by super.onCreate(), so the view lookups in initView must
        // run after it.
        initView()
    }

    fun initView() {
        // Tied to the fragment's lifecycle. The web view fills videoLayout and loads playUrl.
        agentWeb = AgentWeb.with(fragment)//传入Activity or Fragment
            .setAgentWebParent(
                findViewById<ViewGroup>(R.id.videoLayout),
                LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            )
            .useDefaultIndicator()// 使用默认进度条
            .createAgentWeb()
            .ready()
            .go(playUrl)


        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Each opening builds a new popup, so the closed one's page (and its video) is destroyed.
        agentWeb?.webLifeCycle?.onDestroy()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_play_video
    }
}

/*
 * Shows the page at the URL passed in the fragment's arguments inside an AgentWeb view. Its
 * toolbar close action steps back through web history before leaving the fragment. When the
 * optional FaceConfigBean argument asks for it, lazy loading starts a TimeUtil whose timeout opens
 * FaceUtils.goFace. A success callback restarts that timer, and a login callback leaves for the
 * login screen. Pause, resume and destroy are forwarded to AgentWeb, and destroy also stops the
 * timer.
 */
package com.telnevan.pxkt.ui.fragment.web

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.telnevan.face.FaceCallBack
import com.telnevan.face.FaceConfigBean
import com.telnevan.face.TimeUtil
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.hideSoftKeyboard
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.util.AndroidBug5497Workaround
import com.telnevan.pxkt.app.weight.toolbar.CenterTitleToolbar
import com.telnevan.pxkt.databinding.FragmentWebBinding
import com.telnevan.pxkt.ui.fragment.web.viewmodel.WebViewModel
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import me.hgj.jetpackmvvm.ext.nav

class WebFragment :BaseFragment<WebViewModel, FragmentWebBinding>() {

    var timeUtil: TimeUtil? =null
    private var mAgentWeb: AgentWeb? = null

    var faceConfigBean:FaceConfigBean? =null
    override fun initView(savedInstanceState: Bundle?) {

        AndroidBug5497Workaround.assistActivity(mActivity)
        val bundle = arguments
        if (bundle != null) {
            bundle.getString("title")?.let { mViewModel.showTitle = it }
            bundle.getString("url")?.let { mViewModel.url = it }

            // The cast yields null when the key is absent, but a stored value of another type
            // would throw ClassCastException.
            faceConfigBean = bundle.getSerializable("faceData") as FaceConfigBean?
        }
        view!!.findViewById<CenterTitleToolbar>(R.id.toolbar).apply {
            (mActivity as AppCompatActivity).setSupportActionBar(this)
            initClose(mViewModel.showTitle) {
                hideSoftKeyboard(activity)
                // The close action does nothing until mAgentWeb is assigned below. With history it
                // goes back one page; otherwise it navigates up.
                if (mAgentWeb != null) {
                    if (mAgentWeb!!.webCreator.webView.canGoBack()) {
                        mAgentWeb!!.webCreator.webView.goBack()
                    } else {
                        nav().navigateUp()
                    }
                }
            }
        }

        // The page loads mViewModel.url, which stays empty when no url argument was passed.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBind.webcontent, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(mViewModel.url)

    }

    override fun lazyLoadData() {


        // Face checks start only on lazy load, after initView has read faceConfigBean.
        initFace()
    }

    override fun createObserver() {


    }

    fun initFace()
    {
        faceConfigBean?.apply {
            stepProcess()
            // Unless needFace() returns true, no timer is created, so toFace is never reached from
            // here.
            if(needFace())
            {
                timeUtil = TimeUtil(intervalseconds)
                timeUtil?.callback = object : TimeUtil.TimeUtilCallback {
                    override fun timesUp() {
                        // The timer is stopped before the face flow so it cannot fire again while
                        // that flow runs. Success restarts this same instance.
                        timeUtil?.stop()
                        toFace()
                    }

                }
                timeUtil?.start()
            }
        }
    }


    fun toFace()
    {
        context?.let {

            // This returns from toFace itself, not just the let block, when no config was passed.
            faceConfigBean?:return

                    FaceUtils.goFace(it,faceConfigBean!!,object :FaceCallBack{
                        override fun success() {
                            timeUtil?.start()
                        }

                        override fun login() {
                            // The fragment navigates up first and then to login, so this page is
                            // popped before the login destination opens.
                            postDelayed{
                                nav().navigateUp()
                                nav().navigate(R.id.action_to_loginFragment)
                            }
                        }



                    })
        }

    }


    override fun onPause() {
        if (mAgentWeb != null) {
            // Each lifecycle forward is skipped when initView has not yet assigned mAgentWeb.
            mAgentWeb!!.webLifeCycle?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onResume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Runs on every destroy, so cookies set by this page do not outlive it, nor does its face timer.
        AgentWebConfig.removeAllCookies()
        timeUtil?.stop()
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onDestroy()
        }
        super.onDestroy()
    }

}

/*
 * Picks one of two layouts by a flavor check. The PXKT branch fills a banner with the
 * welcome_lines string array and waits for a button tap. The other branch opens MainActivity after
 * a 2000 ms delay. Both leave through toMain, which finishes this activity so Back does not return
 * to it.
 */
package com.telnevan.pxkt.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseActivity
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.app.weight.banner.WelcomeBannerAdapter
import com.telnevan.pxkt.app.weight.banner.WelcomeBannerViewHolder
import com.telnevan.pxkt.databinding.ActivityWelcomeBinding
import com.zhpan.bannerview.BannerViewPager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 欢迎页（launcher）：PXKT 显示欢迎语轮播，点“立即进入”进入 MainActivity；
 * 其它版本没有按钮，稍后自动进入。
 */
class WelcomeActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {

    @Suppress("UNCHECKED_CAST")
    override fun initView(savedInstanceState: Bundle?) {
        if (FlavorUtils.isPXKT()) {
            mViewBind.pxktLayout.visibility = View.VISIBLE
            mViewBind.xzyxyLayout.visibility = View.GONE
            (mViewBind.bannerView as BannerViewPager<String, WelcomeBannerViewHolder>).apply {
                // The receiver is cast to the String-item banner type so that this adapter and the
                // welcome_lines string list match its type parameters.
                setAdapter(WelcomeBannerAdapter())
                create(resources.getStringArray(R.array.welcome_lines).toList())
            }
            mViewBind.welcomeJoin.setOnClickListener { toMain() }
        } else {
            mViewBind.pxktLayout.visibility = View.GONE
            mViewBind.xzyxyLayout.visibility = View.VISIBLE
            mViewBind.root.postDelayed({ toMain() }, 2000)
        }
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

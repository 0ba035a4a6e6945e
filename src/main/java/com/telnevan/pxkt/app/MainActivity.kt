/*
 * Adds no code of its own: initView is empty, so everything on this screen comes from the bound
 * activity_main layout.
 */
package com.telnevan.pxkt.app

import android.os.Bundle
import com.telnevan.pxkt.app.base.BaseActivity
import com.telnevan.pxkt.databinding.ActivityMainBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 启动页，承载导航图（activity_main 里的 NavHostFragment，起始页 MainFragment）。
 * 返回键由 NavHostFragment（defaultNavHost）处理：先逐页返回，到起始页后退出。
 */
class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }
}

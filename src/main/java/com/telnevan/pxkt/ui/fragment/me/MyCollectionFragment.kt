/*
 * Favourites screen with two tabs, each backed by a MyCollectionListFragment. Type "1" is the
 * courses list. Type "2" is the second list, whose label depends on whether FlavorUtils reports
 * the PXKT flavour. initTab builds the label list and the page list in matching order and hands
 * both to initTabs to bind the view pager and the tab strip.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.initTabs
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.databinding.FragmentTabViewpageBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 我的收藏
 */
class MyCollectionFragment : BaseFragment<BaseViewModel, FragmentTabViewpageBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("我的收藏") { nav().navigateUp() }

        initTab()


    }

    fun initTab() {
        val tabs = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()

        tabs.add("我的课程")
        if (FlavorUtils.isPXKT()){
            tabs.add("医学继教项目")
        }else{
            tabs.add("我的班级")
        }

        // Index i of fragments pairs with index i of tabs, and the type string decides which
        // collection each page requests.
        fragments.add(MyCollectionListFragment().apply { type="1" })
        fragments.add(MyCollectionListFragment().apply { type="2" })

        mViewBind.viewpager.initTabs(mViewBind.tabs, tabs, fragments, this@MyCollectionFragment)

    }

}

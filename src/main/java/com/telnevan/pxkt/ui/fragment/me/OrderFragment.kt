/*
 * My-orders screen with four tabs: all, awaiting payment, paid and expired. Each tab is an
 * OrderListFragment whose type is "0", "1", "2" or "-2", in the same order as the labels. initTab
 * builds both lists index-aligned and passes them to initTabs, which binds them to the view pager
 * and the tab strip.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.initTabs

import com.telnevan.pxkt.databinding.FragmentTabViewpageBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 我的订单
 */
class OrderFragment : BaseFragment<BaseViewModel, FragmentTabViewpageBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("我的订单") { nav().navigateUp() }
        initTab()
    }

    fun initTab() {
        val tabs = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()

        tabs.add("全部")
        tabs.add("待付款")
        tabs.add("已付款")
        tabs.add("已失效")

        // Keep this order in step with the labels above, because reordering either list pairs a
        // tab with the wrong order filter.
        fragments.add(OrderListFragment().apply { type = "0" })
        fragments.add(OrderListFragment().apply { type = "1" })
        fragments.add(OrderListFragment().apply { type = "2" })
        fragments.add(OrderListFragment().apply { type = "-2" })

        mViewBind.viewpager.initTabs(mViewBind.tabs, tabs, fragments, this@OrderFragment)

    }



}

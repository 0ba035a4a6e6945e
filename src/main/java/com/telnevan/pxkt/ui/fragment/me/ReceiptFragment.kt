/*
 * Shows the invoice screen: a toolbar whose close action navigates up, above a tab bar and view
 * pager holding two ReceiptListFragment pages, orders awaiting an invoice (type "0") and invoice
 * records (type "1").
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

class ReceiptFragment : BaseFragment<BaseViewModel, FragmentTabViewpageBinding>() {
  override fun initView(savedInstanceState: Bundle?) {
    mViewBind.layoutToolbar.toolbar.initClose("我的发票") {
      nav().navigateUp()
    }
    initTab()
  }

  fun initTab() {
    val title = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()
    title.add("待开票")
    title.add("开票记录")
    // Titles and fragments are matched by index, so the two lists must stay in the same order.
    fragments.add(ReceiptListFragment().apply { type = "0" })
    fragments.add(ReceiptListFragment().apply { type = "1" })
    mViewBind.viewpager.initTabs(mViewBind.tabs, title, fragments, this)
  }
}

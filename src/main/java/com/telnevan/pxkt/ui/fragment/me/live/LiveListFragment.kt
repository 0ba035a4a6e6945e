/*
 * Shows a refreshable list from MeViewModel and opens LivePlanFragment for a tapped row. The list
 * is requested by getLiveList in lazyLoadData and on each swipe-to-refresh. The result arrives
 * through liveListDataState, where the observer stops the refresh spinner and either fills the
 * adapter or shows the error message.
 */
package com.telnevan.pxkt.ui.fragment.me.live

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.FragmentRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.me.adapter.LiveListAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class LiveListFragment : BaseFragment<MeViewModel, FragmentRecyclerviewBinding>() {

    val adapter: LiveListAdapter by lazy { LiveListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("我的直播") { nav().navigateUp() }
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        adapter.run {
            addChildClickViewIds(R.id.button)
            // Only clicks on views registered with addChildClickViewIds reach this listener, so
            // the when has a single branch.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.button -> {
                        // The keys "productType" and "productId" must match what LivePlanFragment
                        // reads from its arguments, or its fields stay empty strings.
                        nav().navigate(R.id.action_to_LivePlanFragment, Bundle().apply {
                            putString("productType", adapter.getItem(position).productType)
                            putString("productId", adapter.getItem(position).productId)
                        })
                    }
                }
            }
            // The adapter shows this layout whenever setList leaves it with no items.
            setEmptyView(R.layout.view_empty)
        }
        mViewBind.swipeRefresh.init {
            mViewModel.getLiveList()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getLiveList()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.liveListDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The spinner is cleared in both the success and error branches, so a failed
                // refresh does not leave it spinning.
                mViewBind.swipeRefresh.isRefreshing = false
                // The payload wraps the rows, so they are taken from livedata.
                adapter.setList(it.livedata)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)
            })
        }
    }

}

/*
 * Shows a refreshable plan list from MeViewModel for the product picked in LiveListFragment.
 * initView copies productType and productId from the navigation arguments into fields.
 * lazyLoadData and each swipe-to-refresh pass those fields to getLivePlan. The result arrives
 * through livePlanDataState, where the observer stops the spinner and either replaces the
 * adapter's list or shows the error message.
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
import com.telnevan.pxkt.ui.fragment.me.adapter.LivePlanAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class LivePlanFragment : BaseFragment<MeViewModel, FragmentRecyclerviewBinding>() {

    val adapter: LivePlanAdapter by lazy { LivePlanAdapter() }
    /**
     * These stay empty strings when the matching argument is absent, and are still sent to
     * getLivePlan in that case.
     */
    var productType: String = ""
    var productId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("直播计划") { nav().navigateUp() }
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        adapter.run {
            addChildClickViewIds(R.id.button)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.button -> {

                    }
                }
            }
            setEmptyView(R.layout.view_empty)
        }
        arguments?.let {
            // A key is copied only when present, so a missing one keeps the field's empty default.
            it.getString("productType")?.let { type -> productType = type }
            it.getString("productId")?.let { id -> productId = id }
        }
        mViewBind.swipeRefresh.init {
            mViewModel.getLivePlan(productType,productId)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
            mViewModel.getLivePlan(productType,productId)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.livePlanDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                mViewBind.swipeRefresh.isRefreshing = false
                // Unlike LiveListFragment, the payload here is the list itself and is passed to
                // setList without unwrapping.
                adapter.setList(it)
            }, {
                // Stopping the spinner on error as well keeps the refresh gesture usable for a
                // retry.
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)
            })
        }
    }
    
}

/*
 * Shows the user's evaluations in a pull-to-refresh list with a closable toolbar, backed by
 * MeViewModel. Data is requested through getPingGu on the first lazy load and on each pull. The
 * pingGuDataState observer replaces the list and stops the spinner on both outcomes. A row's
 * button opens the evaluation's detail page in the web fragment, only for rows whose isJoin is
 * false.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.databinding.FragmentRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.me.adapter.PingGuAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class PingGuFragment : BaseFragment<MeViewModel, FragmentRecyclerviewBinding>() {

    val adapter by lazy { PingGuAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar's close action pops this page off the navigation stack.
        mViewBind.layoutToolbar.toolbar.initClose("我的评估") {
            nav().navigateUp()
        }
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        adapter.setOnItemClickListener { _, _, _ ->
        }
        // Only this id reaches the child click listener below.
        adapter.addChildClickViewIds(R.id.button)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.button) {
                // Only evaluations not yet joined open the detail page
                if (!adapter.getItem(position).isJoin) {
                    // The detail URL carries the row's paperEvalId and the token from getToken,
                    // not the no-bearer token the order pay page uses.
                    nav().navigate(
                        R.id.action_to_webFragment, bundleOf(
                            "title" to "我的评估",
                            "url" to "https://static.example/b2c-static/ly/2024-1-24/#/pages/appMyEstimateDetail?PaperEvalId=${
                                adapter.getItem(
                                    position
                                ).paperEvalId
                            }&token=${CacheUtil.getToken()}"
                        )
                    )
                }
            }
        }
        // Shown whenever setList receives an empty list.
        adapter.setEmptyView(R.layout.view_empty)
        mViewBind.swipeRefresh.init {
            // A pull repeats the same request; the observer clears the spinner.
            mViewModel.getPingGu()
        }

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // First load of the list, made only when the fragment's lazy load runs.
        mViewModel.getPingGu()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.pingGuDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    mViewBind.swipeRefresh.isRefreshing = false
                    // Replaces the whole list rather than appending.
                    adapter.setList(data.data)
                },
                {
                    // The spinner is cleared on failure as well, so a failed pull does not leave
                    // it running.
                    mViewBind.swipeRefresh.isRefreshing = false
                    showMessage(it.errorMsg)
                }
            )
        }
    }

}

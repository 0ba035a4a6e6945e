/*
 * Shows the user's learning-duration details, fetched through MeViewModel on lazy load and on
 * pull-to-refresh. Every result arrives through learningDurationDataState. On success the adapter
 * takes the list inside the payload's data field, and on failure the error message is shown. Both
 * outcomes stop the refresh spinner.
 */
package com.telnevan.pxkt.ui.fragment.me.certificate

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.me.adapter.LearningDurationAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 学时明细
 */
class LearningDurationFragment : BaseFragment<MeViewModel, LayoutRecyclerviewBinding>() {

    /**
     * Built on first access, which happens in initView when the recycler view is set up.
     */
    val adapter by lazy { LearningDurationAdapter() }

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        adapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_pay)
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
            }
        }
        adapter.setEmptyView(R.layout.view_empty)

        // 下拉刷新
        mViewBind.swipeRefresh.init {
            mViewModel.getLearningDuration()
            // The spinner is stopped right after the request is issued, before any result. The
            // observer stops it again once the state arrives.
            mViewBind.swipeRefresh.isRefreshing = false
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        mViewModel.getLearningDuration()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.learningDurationDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                mViewBind.swipeRefresh.isRefreshing = false

                // The success value wraps the rows, so the list is read from its data field.
                // setList replaces the current rows.
                adapter.setList(it.data)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false

                showMessage(it.errorMsg)
            })
        }
    }
}

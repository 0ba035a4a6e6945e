/*
 * Lists the user's certificates, fetched through MeViewModel on lazy load and again on
 * pull-to-refresh. Every result arrives through certificateListDataState. On success it replaces
 * the adapter's list, and on failure it shows the error message. Both outcomes stop the refresh
 * spinner.
 */
package com.telnevan.pxkt.ui.fragment.me.certificate

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.me.adapter.CertificateAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的证书列表
 */
class CertificateListFragment : BaseFragment<MeViewModel, LayoutRecyclerviewBinding>() {

    /**
     * Built on first access, which happens in initView when the recycler view is set up.
     */
    val adapter by lazy { CertificateAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        adapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_pay)
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
            }
        }
        // Shown by the adapter whenever the list it holds is empty.
        adapter.setEmptyView(R.layout.view_empty)

        // 下拉刷新
        mViewBind.swipeRefresh.init {
            mViewModel.getCertificateList()
            // The spinner is stopped as soon as the request is issued, not when data returns. The
            // observer stops it again on either outcome.
            mViewBind.swipeRefresh.isRefreshing = false
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        mViewModel.getCertificateList()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.certificateListDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                mViewBind.swipeRefresh.isRefreshing = false

                // setList replaces the whole list instead of appending, so a refresh shows only
                // the latest result.
                adapter.setList(it)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false

                showMessage(it.errorMsg)
            })
        }
    }
}

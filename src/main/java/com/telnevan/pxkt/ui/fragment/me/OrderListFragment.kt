/*
 * Shows the orders of one type in a pull-to-refresh list, backed by MeViewModel. Loading starts on
 * the first lazy load and on each pull, both through getOrder(type). The orderDataState observer
 * fills the adapter and stops the spinner. Each row's cancel button sends cancelOrder, and a
 * successful cancel reloads the same type. The pay button opens the web fragment with the order
 * number and session values in the query.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.me.adapter.OrderAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class OrderListFragment : BaseFragment<MeViewModel, LayoutRecyclerviewBinding>() {

    /**
     * Created on first use and kept for the fragment's lifetime, so a rebuilt view reattaches the
     * same adapter.
     */
    val adapter by lazy { OrderAdapter() }
    // Kept in the arguments, so a tab restored after a rotation or a restart keeps its type.
    var type: String
        get() = arguments?.getString("type") ?: "0"
        set(value) { arguments = bundleOf("type" to value) }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        // Child clicks only reach the listener below for the ids registered here.
        adapter.addChildClickViewIds(R.id.btn_cancel, R.id.btn_pay)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_cancel) {
                // A row with a null orderNo sends no cancel request.
                adapter.getItem(position).orderNo?.let { mViewModel.cancelOrder(it) }
            } else if (view.id == R.id.btn_pay) {
                // Payment page opened in the in-app web view
                val url =
                    "https://pay.example/#/pages/appPay?OrderNo=${adapter.getItem(position).orderNo}&token=${CacheUtil.getTokenNoBearer()}&Guid=${CacheUtil.getGuid()}"
                // The pay URL carries the order number, the token without its bearer prefix and
                // the guid; a null orderNo is written into it as text.
                nav().navigate(
                    R.id.action_to_webFragment,
                    bundleOf("title" to "支付", "url" to url)
                )
            }
        }
        // Shown whenever setList receives an empty list.
        adapter.setEmptyView(R.layout.view_empty)
        mViewBind.swipeRefresh.init {
            // A pull reloads the same type; the spinner is cleared by the orderDataState observer.
            mViewModel.getOrder(type)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The type falls back to "0" when no arguments were set.
        mViewModel.getOrder(type)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.orderDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { data ->
                    mViewBind.swipeRefresh.isRefreshing = false
                    // Replaces the whole list rather than appending.
                    adapter.setList(data.data)
                },
                {
                    // Both branches clear the spinner, or a failed pull would leave it spinning.
                    mViewBind.swipeRefresh.isRefreshing = false
                    showMessage(it.errorMsg)
                }
            )
        }
        mViewModel.cancelOrderDataState.observe(viewLifecycleOwner) { resultState ->
            // A result kept from before the view was recreated (back from the pay page) is not handled again.
            if (!isResumed) return@observe
            parseState(
                resultState,
                { data ->
                    if (data.success) {
                        ToastUtils.showToast("订单取消成功！")
                        // Reloads the current type so the cancelled order's new state is shown.
                        mViewModel.getOrder(type)
                    } else showMessage(data.msg)
                },
                {
                    // Covers request failures; a reply with success false is shown through its msg
                    // above.
                    showMessage(it.errorMsg)
                }
            )
        }
    }

}

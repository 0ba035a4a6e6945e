/*
 * Lists either orders still awaiting an invoice or issued invoice records, chosen by the type
 * argument. initView binds the RecyclerView to one of two adapters according to type and hooks
 * pull-to-refresh to getData, while lazyLoadData triggers the first fetch. getData asks
 * MeViewModel for the matching list. createObserver handles both result streams, stopping the
 * refresh spinner and then either filling the matching adapter or showing the error message.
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
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.me.adapter.OrderAdapter
import com.telnevan.pxkt.ui.fragment.me.adapter.ReceiptAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class ReceiptListFragment :
  BaseFragment<MeViewModel, LayoutRecyclerviewBinding>() {
  /**
   * Lazy, so an adapter is created only when first used; initView touches only the one that
   * matches type.
   */
  val adapter by lazy { OrderAdapter() }
  val adapter_list by lazy { ReceiptAdapter() }

  // "0": orders awaiting an invoice, otherwise: issued invoice records. Kept in the arguments, so
  // a tab restored after a rotation or a restart keeps its type.
  var type: String
    get() = arguments?.getString("type") ?: "0"
    set(value) { arguments = bundleOf("type" to value) }

  override fun initView(savedInstanceState: Bundle?) {
    if (type == "0") {
      adapter.isReceipt = true
      mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
      adapter.addChildClickViewIds(R.id.btn_pay)
      adapter.setOnItemChildClickListener { a, v, p ->
        when (v.id) {
          R.id.btn_pay -> {
            // The %s placeholders are filled in order with the tapped row's order id and order
            // number, then the cached token and guid, all as query parameters.
            val url = String.format(
              "https://invoice-portal.example/#/pages/appInvoicing?OrderId=%s&OrderNo=%s&token=%s&Guid=%s",
              adapter.getItem(p).orderId, adapter.getItem(p).orderNo, CacheUtil.getTokenNoBearer(), CacheUtil.getGuid()
            )
            nav().navigate(R.id.action_to_webFragment, Bundle().apply {
              putString("title", "申请开票")
              putString("url", url)
            })
          }
        }
      }
      adapter.setEmptyView(R.layout.view_empty)
    } else {
      mViewBind.recyclerView.init(LinearLayoutManager(context), adapter_list)
      adapter_list.addChildClickViewIds(R.id.btn_pay)
      adapter_list.setOnItemChildClickListener { a, v, p ->
        when (v.id) {

        }
      }
      adapter_list.setEmptyView(R.layout.view_empty)
    }

    // Pulling to refresh reloads whichever list type selects; the observers clear the spinner on
    // both success and failure.
    mViewBind.swipeRefresh.init {
      getData()
    }


  }

  fun getData() {
    if (type == "0")
      mViewModel.getNeedReceiptOrders()
    else
      mViewModel.getReceiptList()
  }

  override fun lazyLoadData() {
    super.lazyLoadData()
    getData()
  }

  override fun createObserver() {
    super.createObserver()
    mViewModel.needReceiptDataState.observe(viewLifecycleOwner, { resultState ->
      parseState(resultState,
        {
          mViewBind.swipeRefresh.isRefreshing = false
          // The pending-order result wraps its list in data, while the invoice-record result below
          // is set on its adapter as it is.
          adapter.setList(it.data)
        },
        {
          mViewBind.swipeRefresh.isRefreshing = false
          showMessage(it.errorMsg)
        })
    })
    mViewModel.receiptListDataState.observe(viewLifecycleOwner, { resultState ->
      parseState(resultState,
        {
          mViewBind.swipeRefresh.isRefreshing = false
          adapter_list.setList(it)
        },
        {
          mViewBind.swipeRefresh.isRefreshing = false
          showMessage(it.errorMsg)
        })
    })
  }
}

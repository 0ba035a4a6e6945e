/*
 * Shows one list of collected items, chosen by a type that the parent sets before the fragment is
 * shown. Type "1" uses a two-column grid with ClassAdapter, and any other value uses a
 * single-column list with ClassWideAdapter. Tapping an item opens course detail with the item's id
 * and a proType of 1 or 2. Data is requested on lazy load and on pull-to-refresh, and one observer
 * fills whichever adapter matches the type.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.ClassWideAdapter
import com.telnevan.pxkt.ui.fragment.home.adapter.ClassAdapter
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MyCollectionListFragment : BaseFragment<MeViewModel, LayoutRecyclerviewBinding>() {

    /**
     * Because both adapters are lazy and each is touched only inside its own type branch, only the
     * matching one is ever built.
     */
    val adapter by lazy { ClassAdapter(this@MyCollectionListFragment) }
    val adapter_wide by lazy { ClassWideAdapter() }

    /**
     * This must be set before initView runs, since it fixes the layout and adapter and is sent as
     * the getCollection argument.
     */
    var type: String = "1"

    override fun initView(savedInstanceState: Bundle?) {
        if (type == "1") {
            // Only left and top padding are set, 15dp and 10dp, converted to pixels.
            mViewBind.recyclerView.setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(10f), 0, 0)
            mViewBind.recyclerView.init(GridLayoutManager(context, 2), adapter)
            adapter.setOnItemClickListener { _, _, position ->
                nav().navigateAction(R.id.action_to_courseDetailFragment, bundleOf(Pair("courseId", adapter.getItem(position).id), Pair("proType", 1)))
            }

            adapter.setEmptyView(R.layout.view_empty)
        } else {
            mViewBind.recyclerView.init(LinearLayoutManager(context), adapter_wide)
            adapter_wide.setOnItemClickListener { _, _, position ->
                nav().navigateAction(R.id.action_to_courseDetailFragment, bundleOf(Pair("courseId", adapter_wide.getItem(position).id), Pair("proType", 2)))
            }
            adapter_wide.setEmptyView(R.layout.view_empty)

        }
        mViewBind.swipeRefresh.init {
            mViewModel.getCollection(type)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getCollection(type)
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.collectionDataState.observe(viewLifecycleOwner) { dataState ->
            parseState(dataState, {
                // Both result branches stop the refresh spinner, so a pull-to-refresh ends on
                // success and on failure alike.
                mViewBind.swipeRefresh.isRefreshing = false
                // The same type test as in initView routes the data to the adapter attached to the
                // RecyclerView.
                if (type == "1")
                    adapter.setList(it.data)
                else
                    adapter_wide.setList(it.data)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)
            })
        }
    }

}

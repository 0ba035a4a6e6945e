/*
 * Shows a paged list of teachers and opens a web detail page when a row is tapped. The index field
 * is the shared page cursor. The load-more footer and swipe refresh set it before calling
 * getTeacherList, and the teacherState observer reads it to decide whether the results replace the
 * rows (page 1) or are added after them.
 */
package com.telnevan.pxkt.ui.fragment.teacher

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.initFooter
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.weight.recyclerview.DefineLoadMoreView
import com.telnevan.pxkt.databinding.FragmentRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class TeacherListFragment : BaseFragment<TeacherViewModel, FragmentRecyclerviewBinding>() {
    private lateinit var footView: DefineLoadMoreView

    val adapter: TeacherAdapter by lazy { TeacherAdapter(null) }
    /**
     * The page number of the latest request: 1 means the result replaces the rows, and any higher
     * page adds to them.
     */
    var index = 1

    override fun initView(savedInstanceState: Bundle?) {
        // A view built again (back from a detail) starts over at page 1, which replaces the rows.
        index = 1
        mViewBind.layoutToolbar.toolbar.initClose("名师风采") { nav().navigateUp() }

        footView = mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
            .initFooter {
                // The cursor moves forward before the request goes out, and the error branch in
                // createObserver moves it back.
                index ++
                mViewModel.getTeacherList(index)
            }

        mViewBind.swipeRefresh.init {
            index = 1
            mViewModel.getTeacherList(index)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as TeacherBean
            // The tapped teacher's id goes into the detail URL, which is passed with a title as
            // arguments to the web fragment.
            nav().navigate(R.id.action_to_webFragment, Bundle().apply {
                putString("title", "名师风采")
                putString("url", "https://www.academy.example/b2c-static/ly/2024-1-24/#/pages/appTeacherDetail?id=${item.id}")
            })
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getTeacherList(index)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.teacherState.observe(viewLifecycleOwner) {
            resultState -> parseState(resultState, {
                if (index == 1) {
                    mViewBind.swipeRefresh.isRefreshing = false
                    adapter.data.clear()
                    it.data?.let { list -> adapter.data.addAll(list) }
                } else {
                    it.data?.let { list -> adapter.data.addAll(list) }
                }
                // A page of 15 or more rows keeps load-more open for another page, while a shorter
                // or null page closes it; for example, 9 rows ends paging.
                if (it.data != null && it.data?.size!! >= 15) {
                    mViewBind.recyclerView.loadMoreFinish(false,true)
                } else {
                    mViewBind.recyclerView.loadMoreFinish(false,false)
                }
                // adapter.data is changed in place, so the whole list has to be redrawn.
                adapter.notifyDataSetChanged()
            },{
                // The spinner stops; a failed page is asked for again at the next load-more.
                mViewBind.swipeRefresh.isRefreshing = false
                if (index > 1) {
                    index--
                    mViewBind.recyclerView.loadMoreFinish(false, true)
                }
                showMessage(it.errorMsg)
            })
        }
    }
}

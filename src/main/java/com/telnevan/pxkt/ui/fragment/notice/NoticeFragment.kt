/*
 * Shows a paged list of notices for one catalog, with pull-to-refresh, load-more, and a tap that
 * opens the notice in a web page. The title and catalogId come from the fragment arguments. index
 * holds the page number: the footer raises it and refresh resets it to 1 before each
 * NoticeViewModel.getNoticeList call. Results come back through noticeState in createObserver,
 * which reads the same index to decide whether to replace or append rows. So index must be set
 * before each request is made.
 */
package com.telnevan.pxkt.ui.fragment.notice

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.initFooter
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.FragmentRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class NoticeFragment : BaseFragment<NoticeViewModel, FragmentRecyclerviewBinding>() {

    val adapter by lazy { NoticeAdapter(null) }
    var index = 1
    var catalogId = ""
    var title = ""
    override fun initView(savedInstanceState: Bundle?) {
        // A view built again (back from a detail) starts over at page 1, which replaces the rows.
        index = 1
        arguments?.run {
            getString("title")?.let { title = it }
            getString("catalogId")?.let { catalogId = it }
        }

        mViewBind.layoutToolbar.toolbar.initClose(title) {
            nav().navigateUp()
        }

        mViewBind.recyclerView.init(LinearLayoutManager(context),adapter)
            .initFooter {
                // The page is raised before the request, so the first scroll to the end asks for
                // page 2.
                index++
                mViewModel.getNoticeList(index,catalogId)
            }
        mViewBind.swipeRefresh.init{
            index = 1
            mViewModel.getNoticeList(index,catalogId)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as NoticeBean

            nav().navigate(R.id.action_to_webFragment,Bundle().apply {
                putString("title",title)
                // The notice is opened by its id, and the web page takes the list's title, not the
                // item's.
                putString("url","https://www.portal.example/b2c-static/ly/2024-1-24/#/pages/appNewsDetail?id=${item.id}")
            })
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load uses index as initView left it, which is page 1.
        mViewModel.getNoticeList(index,catalogId)
    }
    override fun createObserver() {
        super.createObserver()
        mViewModel.noticeState.observe(viewLifecycleOwner) {
            parseState(it,{
                if (index==1){
                    mViewBind.swipeRefresh.isRefreshing = false
                    adapter.data.clear()
                    adapter.data.addAll(it)
                }else{
                    adapter.data.addAll(it)
                }
                adapter.notifyDataSetChanged()
                // A page of fewer than 15 rows, say 9, is treated as the last and closes
                // load-more. A full page of 15 keeps load-more open.
                if (it.size<15){
                    mViewBind.recyclerView.loadMoreFinish(false, false)
                }else{
                    mViewBind.recyclerView.loadMoreFinish(false, true)

                }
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

/*
 * Searches courses by keyword within a selectable search type and shows either the search history
 * or the results in one shared RecyclerView. The type list arrives in the "data" argument, and the
 * first entry becomes the active type. Submitting from the keyboard or tapping a history tag sends
 * the query and type key to the view model and saves the query at the front of the cached history.
 * Results arrive through courseDataState, and showClassView swaps the list's layout and adapter to
 * match the active type. The cancel button clears the query and swaps the history adapter back in.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.databinding.FragmentSearchCourseBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.ClassWideAdapter
import com.telnevan.pxkt.ui.fragment.course.adapter.SearchHistoryAdapter
import com.telnevan.pxkt.ui.fragment.course.adapter.SearchHistoryAdapter.SearchHistorySection
import com.telnevan.pxkt.ui.fragment.course.bean.CourseBean
import com.telnevan.pxkt.ui.fragment.course.bean.TopSearch
import com.telnevan.pxkt.ui.fragment.course.viewmodel.SearchCourseViewModel
import com.telnevan.pxkt.ui.fragment.home.adapter.ClassAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 *
 *  搜索课程
 */
class SearchCourseFragment : BaseFragment<SearchCourseViewModel, FragmentSearchCourseBinding>() {

    /**
     * Active search type; its keyValue is sent with every query and its keyName labels the type
     * selector and the empty view.
     */
    var checkSearch: TopSearch? = null
    val searchHistoryAdapter by lazy{SearchHistoryAdapter()}
    val adapter_v by lazy{ClassAdapter(this)}
    val adapter_wide by lazy{ClassWideAdapter()}
    /**
     * Options offered by the type popup; while this stays null, the popup never opens.
     */
    var topSearchList:ArrayList<TopSearch>?=null

    override fun initView(savedInstanceState: Bundle?) {

        arguments?.let {
            var list =it.getParcelableArrayList<TopSearch>("data")
            list?.let {
                topSearchList = list
                // The let above already rules out null, so only an empty list leaves checkSearch
                // unset and the selector label untouched.
                if(!list.isNullOrEmpty()){
                    checkSearch = list[0]
                    showSearchType()
                }
            }
        }


        mViewBind.layoutToolbar.toolbar.initClose(""){
            nav().navigateUp()
        }

        mViewBind.tvSearchT.setOnClickListener {
            showPopup()
        }

        mViewBind.tvCancel.setOnClickListener {
            mViewBind.etQuery.setText("")
            showHistory()
        }

        // The search action is consumed even when the query is empty, so nothing is sent then;
        // other IME actions return false and keep their default handling.
        mViewBind.etQuery.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if(mViewBind.etQuery.text.toString().isNotEmpty()){
                    // Without an active type no request is made, but the query is still saved to
                    // history.
                    checkSearch?.keyValue?.let {
                        mViewModel.searchCourse(mViewBind.etQuery.text.toString(), it)
                    }
                    saveSearch()
                }
                true
            }else{
                false
            }
        }
        showHistory()
    }

    override fun createObserver() {

        // parseState routes a successful CourseBean to showClassView and a failure to a message
        // showing its errorMsg.
        mViewModel.courseDataState
            .observe(viewLifecycleOwner, Observer {
                parseState(it, {
                    showClassView(it)
                },{
                    showMessage(it.errorMsg)
                })
            })
    }

    fun showClassView(bean:CourseBean) {

        val list = bean.list
        if(!list.isNullOrEmpty()){
            mViewBind.tvResult.visibility = View.VISIBLE
            // For query "java" with 3 items, this shows "java" in quotes and red, followed by text
            // giving the total count of 3 results.
            var str = "\"<font color=\"#D7000F\">${mViewBind.etQuery.text}</font>\""+"共有${list.size}个相关结果"
            mViewBind.tvResult.text = Html.fromHtml(str)
        }else{
            mViewBind.tvResult.visibility = View.GONE
        }


        // "OrgCourse" gets a two-column grid with ClassAdapter and opens details with proType 1;
        // any other key, or no active type, gets a single-column ClassWideAdapter list with
        // proType 2.
        if(checkSearch?.keyValue =="OrgCourse"){
            mViewBind.recyclerView.init(GridLayoutManager(context,2),adapter_v)
            adapter_v.setList(bean.list)
            adapter_v.setEmptyView(getEmptyView())
            adapter_v.setOnItemClickListener { adapter, view, i ->
                nav().navigateAction(R.id.action_to_courseDetailFragment, Bundle().apply {
                    putString("courseId",adapter_v.getItem(i).id)
                    putInt("proType",1)
                })
            }
        }else{
            mViewBind.recyclerView.init(LinearLayoutManager(context),adapter_wide)
            adapter_wide.setList(bean.list)
            adapter_wide.setEmptyView(getEmptyView())
            adapter_wide.setOnItemClickListener { adapter, view, i ->
                nav().navigateAction(R.id.action_to_courseDetailFragment, Bundle().apply {
                    putString("courseId",adapter_wide.getItem(i).id)
                    putInt("proType",2)
                })
            }
        }
    }


    /**
     * Builds a new empty view on each call, so its text reflects the query and type name at that
     * moment.
     */
    fun getEmptyView(): View {
        val view = layoutInflater.inflate(com.telnevan.pxkt.R.layout.view_empty, null)
        val textView = view.findViewById<TextView>(com.telnevan.pxkt.R.id.tv)
        textView.text = Html.fromHtml("暂无 <font color=\"#D7000F\">"+ mViewBind.etQuery.text+"</font> 相关"+checkSearch?.keyName)
        return view
    }

    fun showSearchType(){
        mViewBind.tvSearchT.text = checkSearch?.keyName
    }

    /**
     * History is deduplicated and most-recent-first: with [a, b, c] cached, searching b stores [b,
     * a, c].
     */
    fun saveSearch(){
        var searchHistoryData= CacheUtil.getSearchHistoryData()
        if(searchHistoryData.contains(mViewBind.etQuery.text.toString())){
            searchHistoryData.remove(mViewBind.etQuery.text.toString())
        }
        searchHistoryData.add(0,mViewBind.etQuery.text.toString())
        CacheUtil.setSearchHistoryData(searchHistoryData)
    }

    fun showPopup(){
        if(topSearchList==null) return
        // Labels are filled in list order, so a popup position maps straight back to the same
        // index of topSearchList.
        val arrays = arrayOfNulls<String>(topSearchList!!.size)
        for ((i,v) in topSearchList!!.withIndex()){
            arrays[i] = topSearchList!![i].keyName
        }
        XPopup.Builder(context)
            .atView(mViewBind.tvSearchT)
            .asAttachList(arrays,null,object :OnSelectListener{
                override fun onSelect(position: Int, text: String?) {
                    checkSearch = topSearchList!![position]
                    showSearchType()
                }
            })
            .show()
    }

    fun showHistory(){
        mViewBind.tvResult.visibility = View.GONE

        // History and results share this RecyclerView, so each switch calls init again with the
        // matching adapter and layout manager.
        mViewBind.recyclerView.init(LinearLayoutManager(context),searchHistoryAdapter)
        // A tag tap fills the field with the cursor at the end, then searches and saves it like a
        // keyboard search.
        searchHistoryAdapter?.setOnTagClickListener(object : SearchHistoryAdapter.OnTagClickListener{
            override fun onTagClick(key: String?) {
                mViewBind.etQuery.setText(key)
                key?.let { mViewBind.etQuery.setSelection(it.length) }
                checkSearch?.keyValue?.let {
                    key?.let { it1 -> mViewModel.searchCourse(it1, it) }
                }
                saveSearch()
            }
        })
        searchHistoryAdapter.addChildClickViewIds(R.id.txt_clear)
        searchHistoryAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.txt_clear) {
                // After clearing the cache, only the header section is kept, so the history list
                // shows no entries.
                CacheUtil.setSearchHistoryData("")
                val list = ArrayList<SearchHistorySection>()
                list.add(SearchHistorySection(true, "搜索记录",null))
                searchHistoryAdapter.setList(list)
            }
        }

        // The history list always has two sections: a header row and one row holding the cached
        // history entries.
        val list = ArrayList<SearchHistorySection>()
        list.add(SearchHistorySection(true, "搜索记录",null))
        list.add(SearchHistorySection(false, "",CacheUtil.getSearchHistoryData()))
        searchHistoryAdapter.setList(list)
    }
}

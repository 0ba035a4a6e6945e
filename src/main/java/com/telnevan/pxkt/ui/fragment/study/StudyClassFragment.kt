/*
 * Shows the user's study classes in a refreshable list, filtered by three dropdown tabs for year,
 * category and completion. The first lazy load asks the view model for filter options. When they
 * arrive, the tabs are rebuilt and the list is fetched. Picking an option in a tab's popup stores
 * it in that tab's checkItem field, writes the matching filter on the view model and fetches
 * again. A login event reloads the options, and a token-out event empties the list.
 */
package com.telnevan.pxkt.ui.fragment.study

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.databinding.FragmentStudyCourseBinding
import com.telnevan.pxkt.databinding.IncludeCourseSelectBinding
import com.telnevan.pxkt.ui.fragment.study.adapter.StudyClassAdapter
import com.telnevan.pxkt.ui.fragment.study.bean.StudySearchBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudySearchBean.SearchItem
import com.telnevan.pxkt.ui.fragment.study.popup.StudyPopupView
import com.telnevan.pxkt.ui.fragment.study.viewmodel.StudyViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 *  @Description:     我学的课界面
 */
class StudyClassFragment : BaseFragment<StudyViewModel, FragmentStudyCourseBinding>() {

    /**
     * Pull-to-refresh refetches with whatever filter values the view model already holds; at this
     * point studySearchBean is usually still null, so the tabs get their titles but no option
     * lists yet.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.swipeRefresh.init {
            mViewModel.getStudyClassList()
        }
        initSearchTab()
        mViewBind.recyclerView.init(LinearLayoutManager(context), studyClassAdapter)
        studyClassAdapter.setEmptyView(R.layout.view_empty)
        studyClassAdapter.addChildClickViewIds(R.id.button)
        // Only taps on the row's button navigate, passing that row's stuClassId under the key
        // "data" to the class course screen.
        studyClassAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.button) {
                nav().navigateAction(R.id.action_to_studyClassCourseFragment, Bundle().apply {
                    putString("data", studyClassAdapter.getItem(position).stuClassId)
                })
            }
        }
        //该渠道不显示排序功能
        if (FlavorUtils.isXZYXY()) {
            mViewBind.layoutSort.visibility = View.GONE
        }
    }

    /**
     * Filter options are requested here rather than in initView, so the first request waits for
     * the lazy load.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getSearch("2")
    }

    override fun createObserver() {
        // Reloading the options after login also refreshes the list, because the search observer
        // calls getStudyClassList on success.
        appViewModel.doLogin.observeInFragment(this) {
            mViewModel.getSearch("2")
        }
        // After a token-out the list is emptied, so rows from the previous session are no longer
        // shown.
        appViewModel.tokenOut.observeInFragment(this) {
            studyClassAdapter.setList(null)
        }
        //搜索数据状态
        mViewModel.studySearchDataState.observe(viewLifecycleOwner) { it ->
            parseState(it, {
                // The bean is stored before initSearchTab so the tabs bind the new option lists;
                // checkItem1 to checkItem3 and the view model filters are left as they were.
                studySearchBean = it
                initSearchTab()
                mViewModel.getStudyClassList()
            }, {
                showMessage(it.errorMsg)
            })
        }
        //我学的课列表数据
        mViewModel.studyClassDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                // The refresh spinner is stopped on both success and error, so a failed load does
                // not leave it spinning.
                mViewBind.swipeRefresh.isRefreshing = false
                studyClassAdapter.setList(it)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)
            })
        }
    }

    /**
     * Options from the last successful search load; stays null until one succeeds.
     */
    var studySearchBean: StudySearchBean? = null
    var studyPopupView: StudyPopupView? = null
    /**
     * The current choices for layout1, layout2 and layout3; each is passed to the popup so it can
     * mark the current choice, and null means no filter.
     */
    var checkItem1: SearchItem? = null
    var checkItem2: SearchItem? = null
    var checkItem3: SearchItem? = null

    fun initSearchTab() {
        mViewBind.layout1.addClick("课程年份", studySearchBean?.year)
        mViewBind.layout2.addClick("课程类别", studySearchBean?.costype)
        mViewBind.layout3.addClick("完成情况", studySearchBean?.iscompleted)

        // The fourth tab is always hidden; the `!!` throws if the fragment view does not exist
        // yet.
        view?.findViewById<View>(R.id.layout4)!!.visibility = View.GONE
    }

    /**
     * Each call resets the title and down arrow and replaces the click listener, so calling it
     * again with new options rebinds the tab.
     */
    fun IncludeCourseSelectBinding.addClick(title: String, list: List<SearchItem>?) {

        tvTitle.text = title
        iv.setImageResource(R.mipmap.ic_study_down)
        layoutType.setOnClickListener {
            iv.setImageResource(R.mipmap.ic_study_up)
            // The tab is told apart by the id of the included layout, e.g. tapping layout2 hands
            // checkItem2 to the popup.
            val checkItem = when (root.id) {
                R.id.layout1 -> {
                    checkItem1
                }
                R.id.layout2 -> {
                    checkItem2
                }
                R.id.layout3 -> {
                    checkItem3
                }
                else -> {
                    null
                }
            }
            showPopupWindow(
                layoutType, list, checkItem, object : StudyPopupView.OnTagClickListener {
                    override fun onTagClick(key: SearchItem?) {
                        // A null key means the choice was cleared: the default title and text
                        // colour come back; otherwise the option name is shown in the primary
                        // colour.
                        if (key == null) {
                            tvTitle.text = title
                            context?.resources?.getColor(R.color.primaryTextColor)?.let {
                                tvTitle.setTextColor(it)
                            }
                        } else {
                            tvTitle.text = key.name
                            context?.resources?.getColor(R.color.colorPrimary)?.let {
                                tvTitle.setTextColor(it)
                            }
                        }
                        when (root.id) {
                            R.id.layout1 -> {
                                checkItem1 = key
                                // A cleared choice is sent to the view model as "" rather than
                                // null. layout2 sets costype and layout3 sets iscompleted.
                                mViewModel.year = if (key == null) "" else checkItem1?.value
                            }
                            R.id.layout2 -> {
                                checkItem2 = key
                                mViewModel.costype = if (key == null) "" else checkItem2?.value
                            }
                            R.id.layout3 -> {
                                checkItem3 = key
                                mViewModel.iscompleted = if (key == null) "" else checkItem3?.value
                            }
                        }
                        // Every pick, including clearing one, refetches with all three current
                        // filter values.
                        mViewModel.getStudyClassList()
                    }
                }
            )
        }
    }

    /**
     * Run from the popup's onDismiss so the arrows point down again; it also resets the hidden
     * layout4.
     */
    fun clearImageUp() {
        mViewBind.layout1.iv.setImageResource(R.mipmap.ic_study_down)
        mViewBind.layout2.iv.setImageResource(R.mipmap.ic_study_down)
        mViewBind.layout3.iv.setImageResource(R.mipmap.ic_study_down)
        mViewBind.layout4.iv.setImageResource(R.mipmap.ic_study_down)
    }

    fun showPopupWindow(
        v: View,
        list: List<SearchItem>?,
        checkItem: SearchItem?,
        onTagClickListener: StudyPopupView.OnTagClickListener?
    ) {
        // A new popup anchored under the tapped tab is built on every tap and replaces the one
        // held in studyPopupView.
        studyPopupView = XPopup.Builder(context)
            .atView(v)
            .autoOpenSoftInput(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    clearImageUp()
                }
            })
            .asCustom(context?.let { StudyPopupView(it) }) as StudyPopupView
        // With no option list no popup is shown, e.g. when a tab is tapped before the search
        // options have loaded.
        if (list != null) {
            studyPopupView!!.setOnTagClickListener(
                list,
                checkItem,
                onTagClickListener
            )
            studyPopupView?.show()
        }

    }

    /**
     * Created on first use in initView and kept for the life of the fragment instance, so the
     * observers update the same adapter.
     */
    val studyClassAdapter: StudyClassAdapter by lazy {
        StudyClassAdapter()
    }
}

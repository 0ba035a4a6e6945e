/*
 * Shows a two-column grid of study courses, narrowed by four dropdown filter tabs. The fragment
 * first requests the filter options when it becomes visible. When they arrive, it rebuilds the
 * tabs and loads the course list. Picking a tag in a tab's popup stores the item in the matching
 * checkItem field, writes its value into the view model's filter and reloads the list. Buttons on
 * a course card either request play data, whose result goes to FaceToPlay.checkShowPrivate, or
 * fill FaceToPlay's fields and open the face records screen.
 */
package com.telnevan.pxkt.ui.fragment.study

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.databinding.FragmentStudyCourseBinding
import com.telnevan.pxkt.databinding.IncludeCourseSelectBinding
import com.telnevan.pxkt.ui.fragment.study.adapter.StudyCourseAdapter
import com.telnevan.pxkt.ui.fragment.study.bean.StudySearchBean
import com.telnevan.pxkt.ui.fragment.study.popup.StudyPopupView
import com.telnevan.pxkt.ui.fragment.study.utils.FaceToPlay
import com.telnevan.pxkt.ui.fragment.study.viewmodel.StudyViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class StudyCourseFragment : BaseFragment<StudyViewModel, FragmentStudyCourseBinding>() {
    val courseAdapter: StudyCourseAdapter by lazy { StudyCourseAdapter() }
    /**
     * Stays null until the search data arrives, so tabs built before then carry null option lists.
     */
    var studySearchBean: StudySearchBean? = null
    /**
     * checkItem1 to checkItem4 belong to layout1 to layout4. Null means no filter on that tab. The
     * stored item is passed as the preselected item the next time that tab's popup opens.
     */
    var checkItem1: StudySearchBean.SearchItem? = null
    var checkItem2: StudySearchBean.SearchItem? = null
    var checkItem3: StudySearchBean.SearchItem? = null
    var checkItem4: StudySearchBean.SearchItem? = null
    /**
     * Replaced with a new popup on every tab tap.
     */
    var studyPopupView: StudyPopupView? = null

    override fun initView(savedInstanceState: Bundle?) {
        //刷新
        mViewBind.swipeRefresh.init {
            // Pull-to-refresh reloads the list using whatever filter values the view model
            // currently holds.
            mViewModel.getStudyCourseList()
        }
        // Runs here with studySearchBean still null, so titles and down arrows appear at once but
        // tapping shows no popup. It runs again when the search data arrives, which replaces these
        // click listeners.
        initSearchTab()

        //recyclerView
        mViewBind.recyclerView.init(GridLayoutManager(context, 2), courseAdapter)
        courseAdapter.setEmptyView(R.layout.view_empty)
        // Only these two child ids reach the listener below.
        courseAdapter.addChildClickViewIds(R.id.button, R.id.button_upload)
        courseAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.button) {
                // Play button: requests play data for product type "1"; the result is handled by
                // the studyVideoDataState observer. Here the item's id is sent as the product id,
                // while the upload branch stores the item's productId field.
                mViewModel.getPlayData(
                    "1",
                    courseAdapter.getItem(i).id,
                    courseAdapter.getItem(i).basecourseId
                )
                FaceToPlay.productType = "1"
                FaceToPlay.productId = courseAdapter.getItem(i).id
                FaceToPlay.basecourseId = courseAdapter.getItem(i).basecourseId
                FaceToPlay.id = courseAdapter.getItem(i).id
            } else if (view.id == R.id.button_upload) {
                // The Bundle passed to navigate is empty, so the target screen gets the course
                // only through these FaceToPlay fields.
                FaceToPlay.productType = "1"
                FaceToPlay.productId = courseAdapter.getItem(i).productId
                FaceToPlay.basecourseId = courseAdapter.getItem(i).basecourseId
                FaceToPlay.id = courseAdapter.getItem(i).id
                nav().navigate(R.id.action_to_FaceRecordsFragment, Bundle())
            }
        }
        // In this flavor the filter row is hidden, so none of the tabs can be tapped and this
        // screen never sets the filter fields.
        if (FlavorUtils.isXZYXY()) {
            //不显示筛选条件
            mViewBind.layoutSort.visibility = View.GONE
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Runs when the fragment is first shown. A successful reply chains into the course list
        // load through the studySearchDataState observer.
        mViewModel.getSearch("1")
    }

    override fun createObserver() {
        // After a login, the options are reloaded, which also reloads the list.
        appViewModel.doLogin.observeInFragment(this) {
            mViewModel.getSearch("1")
        }
        appViewModel.tokenOut.observeInFragment(this) {
            // On token expiry the list is emptied, which brings up the empty view set in initView.
            courseAdapter.setList(null)
        }
        ///观察筛选条件数据
        mViewModel.studySearchDataState.observe(viewLifecycleOwner) {
            // On success, addClick resets each tab's title text and arrow. The checkItem fields
            // and the view model's filter values are left as they were.
            parseState(it, {
                studySearchBean = it
                initSearchTab()
                mViewModel.getStudyCourseList()
            }, {
                showMessage(it.errorMsg)
            })
        }
        ///观察课程列表数据
        mViewModel.studyCourseDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                courseAdapter.setList(it)
                // The refresh spinner is stopped on both success and error.
                mViewBind.swipeRefresh.isRefreshing = false
            }, {
                showMessage(it.errorMsg)
                mViewBind.swipeRefresh.isRefreshing = false
            })
        }
        ///观察播放数据
        mViewModel.studyVideoDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                FaceToPlay.checkShowPrivate(this, it)
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    /**
     * Binds each tab to one option list from studySearchBean, in tab order.
     */
    fun initSearchTab() {
        addClick(mViewBind.layout1, "课程年份", studySearchBean?.year)
        addClick(mViewBind.layout2, "岗位分类", studySearchBean?.jobtype)
        addClick(mViewBind.layout3, "课程类别", studySearchBean?.costype)
        addClick(mViewBind.layout4, "完成情况", studySearchBean?.iscompleted)
    }

    fun addClick(
        binding: IncludeCourseSelectBinding,
        title: String,
        list: List<StudySearchBean.SearchItem>?
    ) {
        binding.tvTitle.text = title
        binding.iv.setImageResource(R.mipmap.ic_study_down)
        // Tapping turns the arrow up. The popup's onDismiss turns all four arrows back down.
        binding.layoutType.setOnClickListener {
            binding.iv.setImageResource(R.mipmap.ic_study_up)
            ///默认选中项
            val checkItem: StudySearchBean.SearchItem? = when (binding.root.id) {
                R.id.layout1 -> checkItem1
                R.id.layout2 -> checkItem2
                R.id.layout3 -> checkItem3
                R.id.layout4 -> checkItem4
                else -> null
            }
            showPopupWindow(binding.layoutType,
                list,
                checkItem,
                object : StudyPopupView.OnTagClickListener {
                    override fun onTagClick(key: StudySearchBean.SearchItem?) {
                        // A null key means the selection was cleared: the default title and text
                        // color come back. Otherwise the item's name is shown in the primary
                        // color.
                        if (key == null) {
                            binding.tvTitle.text = title
                            context?.resources?.getColor(R.color.primaryTextColor)?.let {
                                binding.tvTitle.setTextColor(it)
                            }
                        } else {
                            binding.tvTitle.text = key.name
                            context?.resources?.getColor(R.color.colorPrimary)?.let {
                                binding.tvTitle.setTextColor(it)
                            }
                        }

                        // The else branch covers layout4 and any other root id. A cleared tab sets
                        // its field to "" rather than null. For example, picking a year item
                        // stores its value in mViewModel.year, and clearing it stores "".
                        when (binding.root.id) {
                            R.id.layout1 -> {
                                checkItem1 = key
                                if (checkItem1 == null) {
                                    mViewModel.year = ""
                                } else {
                                    mViewModel.year = checkItem1?.value
                                }
                            }
                            R.id.layout2 -> {
                                checkItem2 = key
                                if (checkItem2 == null) {
                                    mViewModel.jobType = ""
                                } else {
                                    mViewModel.jobType = checkItem2?.value
                                }
                            }
                            R.id.layout3 -> {
                                checkItem3 = key
                                if (checkItem3 == null) {
                                    mViewModel.costype = ""
                                } else {
                                    mViewModel.costype = checkItem3?.value
                                }
                            }
                            else -> {
                                checkItem4 = key
                                if (checkItem4 == null) {
                                    mViewModel.iscompleted = ""
                                } else {
                                    mViewModel.iscompleted = checkItem4?.value
                                }
                            }
                        }
                        // The list is reloaded after every tag click, including one that picks the
                        // item already selected.
                        mViewModel.getStudyCourseList()
                    }
                })
        }
    }

    ///清除向上图标
    fun clearImageUp() {
        mViewBind.layout1.iv.setImageResource(R.mipmap.ic_study_down)
        mViewBind.layout2.iv.setImageResource(R.mipmap.ic_study_down)
        mViewBind.layout3.iv.setImageResource(R.mipmap.ic_study_down)
        mViewBind.layout4.iv.setImageResource(R.mipmap.ic_study_down)
    }

    fun showPopupWindow(
        v: View,
        list: List<StudySearchBean.SearchItem>?,
        checkItem: StudySearchBean.SearchItem?,
        onTagClickListener: StudyPopupView.OnTagClickListener
    ) {
        // Each call builds a new popup anchored at v and overwrites the earlier reference.
        studyPopupView =
            XPopup.Builder(context)
                .atView(v)
                .autoOpenSoftInput(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        // All four arrows are reset, not only the tapped tab's arrow.
                        clearImageUp()
                    }
                })
                .asCustom(context?.let { StudyPopupView(it) }) as StudyPopupView
        // With a null list the popup is built but never shown, so onDismiss never runs and the
        // tapped tab's arrow stays pointing up.
        if (list != null) {
            studyPopupView?.setOnTagClickListener(
                list,
                checkItem,
                onTagClickListener
            )
           studyPopupView?.show()
        }
    }
}

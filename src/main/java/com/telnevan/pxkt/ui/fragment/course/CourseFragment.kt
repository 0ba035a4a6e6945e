/*
 * Shows the course-selection screen: two tabs of courses, a grid (checkType 0) and a single-column
 * list (checkType 1), each sortable by several fields and filtered through a reusable popup.
 * Loading starts with the search data, whose observer stores it in searchItemBean, fills the popup
 * for the active tab, copies the popup's selections into the view model and fires the default
 * sort, whose click handler requests page 1. The course result observer clears the active tab's
 * adapter on page 1 and appends each page, while footer load-more and pull-to-refresh move
 * pageIndex. Sort fields, filters, page index and checkType all live on the view model and must be
 * set before searchData is called. A separate cart request drives a count badge on the cart icon.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initFooter
import com.telnevan.pxkt.app.ext.jumpByLogin
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.databinding.FragmentSelecttionCourseBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.ClassWideAdapter
import com.telnevan.pxkt.ui.fragment.course.bean.SearchItemBean
import com.telnevan.pxkt.ui.fragment.course.viewmodel.SelectCourseViewModel
import com.telnevan.pxkt.ui.fragment.home.adapter.ClassAdapter
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 *           描述：选课
 */
class CourseFragment : BaseFragment<SelectCourseViewModel, FragmentSelecttionCourseBinding>() {
    /**
     * Null until the search data request succeeds; the popup, sort highlighting and search hint
     * all read it, and initPopupData, getPopupSearch and showPopup do nothing while it is null.
     */
    var searchItemBean: SearchItemBean? = null
    /**
     * Kept for the fragment's life and reused across openings, so filter choices persist between
     * popups and are read again on each tab switch.
     */
    var selectClassPopupView: CoursePopupView? = null
    val adapter: ClassAdapter by lazy { ClassAdapter(this) }
    val adapter_wide: ClassWideAdapter by lazy { ClassWideAdapter() }
    /**
     * Set by the toCourse event to make clickKCCS run even when the course tab is already active;
     * initPopupData clears it after using jumpIndex for the second filter group.
     */
    var isJump = false
    var jumpIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        initSearch()

        mViewBind.etQuery.setOnClickListener {
            toSearch()
        }
        mViewBind.tvSearchT.setOnClickListener {
            toSearch()
        }
        mViewBind.ivSearch.setOnClickListener {
            toSearch()
        }
        mViewBind.swipeRefresh.init {
            mViewModel.pageIndex = 1
            mViewModel.searchData()
        }

        // Starts on the grid tab; tab switches call init again with the other layout manager and
        // adapter. Grid items open course detail with proType 1, list items with proType 2.
        mViewBind.recyclerView.init(GridLayoutManager(context, 2), adapter).let {
            adapter.setOnItemClickListener { _, view, position ->
                nav().navigateAction(
                    R.id.action_to_courseDetailFragment, bundleOf(
                        "courseId" to adapter.getItem(
                            position
                        ).id, "proType" to 1
                    )
                )
            }
        }
        // Scrolling to the end of a full page asks for the next one, which the observer appends.
        mViewBind.recyclerView.initFooter {
            mViewModel.pageIndex++
            mViewModel.searchData()
        }
        adapter_wide.setOnItemClickListener { _, view, position ->
            nav().navigateAction(
                R.id.action_to_courseDetailFragment, bundleOf(
                    "courseId" to adapter_wide.getItem(
                        position
                    ).id, "proType" to 2
                )
            )
        }
        mViewBind.tvScreen.setOnClickListener {
            showPopup()
        }
        selectClassPopupView = context?.let { CoursePopupView(it) }

        mViewBind.layoutCar.setOnClickListener {
            nav().jumpByLogin {
                it.navigateAction(R.id.action_to_shopCartFragment)
            }

        }
        // The cart count is fetched only for a logged-in user; the login and logout observers
        // fetch it or hide the badge later.
        mViewModel.getSearchData()
        if (CacheUtil.isLogin()) {
            mViewModel.getShopCartList()
        }
    }

    /**
     * Hands the hot-search list to the search screen under "data"; it is null while search data
     * has not loaded.
     */
    fun toSearch() {
        nav().navigateAction(
            R.id.action_to_searchCourseFragment,
            Bundle().apply { putParcelableArrayList("data", searchItemBean?.topSearch) }
        )
    }


    /**
     * Dark status bar icons are used only while this screen is visible; onPause switches them
     * back.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            BarUtils.setStatusBarLightMode(it, true);
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            BarUtils.setStatusBarLightMode(it, false);
        }
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.doLogin.observeInFragment(this, Observer {
            mViewModel.getSearchData()
            mViewModel.getShopCartList()

        })
        // On token expiry the search data is reloaded and the badge hidden, with no cart request.
        appViewModel.tokenOut.observeInFragment(this, Observer{
            mViewModel.getSearchData()
            badge?.hide(false)
        })
        mViewModel.searchDataState.observe(viewLifecycleOwner) {
            parseState(it, { searchItemBean ->
                this.searchItemBean = searchItemBean
                initPopupData()
                getPopupSearch()
                // Once search data arrives, the default sort is chosen and the first list load is
                // triggered.
                mViewBind.tvS1.performClick()
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.courseDataState.observe(viewLifecycleOwner) {
            parseState(it, { courseBeans ->
                if (mViewModel.pageIndex == 1) {
                    mViewBind.swipeRefresh.isRefreshing = false

                    if (mViewModel.checkType == 0) {
                        adapter.data.clear()
                    } else {
                        adapter_wide.data.clear()
                    }

                }
                // Results go to whichever adapter checkType names when the response arrives.
                if (mViewModel.checkType == 0) {
                    courseBeans.list?.let { adapter.data.addAll(it) }
                    adapter.notifyDataSetChanged()
                } else {
                    courseBeans.list?.let { adapter_wide.data.addAll(it) }
                    adapter_wide.notifyDataSetChanged()
                }

                // Example: a page of 15 leaves load-more on; a page of 9, or a null list counted
                // as 0, ends it.
                val size = courseBeans.list?.size ?: 0
                if (size >= 15) {//一页满15条时认为还有更多数据
                    mViewBind.recyclerView.loadMoreFinish(false, true)
                } else {
                    mViewBind.recyclerView.loadMoreFinish(false, false)
                }

            }, {
                // The spinner stops; a failed page is asked for again at the next load-more.
                mViewBind.swipeRefresh.isRefreshing = false
                if (mViewModel.pageIndex > 1) {
                    mViewModel.pageIndex--
                    mViewBind.recyclerView.loadMoreFinish(false, true)
                }
                showMessage(it.errorMsg)
            })
        }
        mViewModel.addShopCartListDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                // A badge is attached only for a positive total; an empty cart hides it. The one
                // badge is bound again (to the view shown now), not another added over it.
                if (it.total > 0) {
                    badge = ((badge as? QBadgeView) ?: QBadgeView(context)).bindTarget(mViewBind.ivCar)
                    badge?.setBadgeGravity(Gravity.END or Gravity.TOP);
                    badge?.setBadgeNumber(it.total)
                } else {
                    badge?.hide(false)
                }

            }, {
                showMessage(it.errorMsg)
            })
        }
        appViewModel.addShopCart.observeInFragment(this, Observer {
            mViewModel.getShopCartList()
        })

        // 0 and 1 pick the course tab and pass the index for its second filter group; 2 picks the
        // other tab, which switches only when the course tab is active unless isJump is still set.
        // Other values are ignored.
        appViewModel.toCourse.observeInFragment(this, Observer {
            when (it) {
                0 -> {
                    isJump = true
                    jumpIndex = 0
                    clickKCCS()
                }
                1 -> {
                    isJump = true
                    jumpIndex = 1
                    clickKCCS()
                }
                2 -> {
                    clickYXJJ()
                }
            }
        })
    }


    /**
     * Each sort click sets sortField and sortType on the view model first, because selectTextView
     * then sends the request with them.
     */
    fun initSearch() {
        mViewBind.tvKecs.setOnClickListener { clickKCCS() }
        mViewBind.tvYxjj.setOnClickListener { clickYXJJ() }
        mViewBind.tvS1.setOnClickListener {
            mViewModel.sortField = "time"
            mViewModel.sortType = "1"
            selectTextView(mViewBind.tvS1, null)
        }
        mViewBind.tvS2.setOnClickListener {
            mViewModel.sortField = "stuNum"
            mViewModel.sortType = "1"
            selectTextView(mViewBind.tvS2, null)
        }
        // The first tap on price sorts with type "1". Later taps switch between "2" and "1" until
        // another sort field is chosen.
        mViewBind.layoutPrice.layoutType.setOnClickListener {
            if (mViewModel.sortField == "price") {
                mViewModel.sortType = if (mViewModel.sortType == "1") "2" else "1"
            } else {
                mViewModel.sortType = "1"
                mViewModel.sortField = "price"
            }

            selectTextView(mViewBind.layoutPrice.tvTitle, mViewBind.layoutPrice.iv)
        }

        mViewBind.layoutTime.tvTitle.text = "学时"
        // Hours follow the same toggle as price: chosen after another field it starts at "1" with
        // an up arrow, a second tap gives "2" and a down arrow, a third returns to "1".
        mViewBind.layoutTime.layoutType.setOnClickListener {
            if (mViewModel.sortField == "duration") {
                mViewModel.sortType = if (mViewModel.sortType == "1") "2" else "1"
            } else {
                mViewModel.sortType = "1"
                mViewModel.sortField = "duration"
            }

            selectTextView(mViewBind.layoutTime.tvTitle, mViewBind.layoutTime.iv)
        }

        mViewBind.layoutCredit.tvTitle.text = "学分"
        // The credit sort is shown only on the list tab (clickYXJJ shows it, clickKCCS hides it);
        // a tab switch always resets sorting to time through tvS1, so a credit sort never carries
        // over.
        mViewBind.layoutCredit.layoutType.setOnClickListener {
            if (mViewModel.sortField == "credit") {
                mViewModel.sortType = if (mViewModel.sortType == "1") "2" else "1"
            } else {
                mViewModel.sortType = "1"
                mViewModel.sortField = "credit"
            }

            selectTextView(mViewBind.layoutCredit.tvTitle, mViewBind.layoutCredit.iv)
        }
    }

    fun clickKCCS() {
        // Runs only when leaving the list tab or when isJump is set. Order matters: checkType is
        // set before initPopupData so the course filters are built, and the popup selections are
        // copied before tvS1 requests page 1 with the default time sort.
        if (mViewModel.checkType != 0||isJump) {
            mViewBind.tvKecs.setTextSize(16F)
            mViewBind.tvKecs.setTextColor(resources.getColor(R.color.primaryTextColor))
            mViewBind.tagKecs.visibility = View.VISIBLE
            mViewBind.tvYxjj.setTextSize(14F)
            mViewBind.tvYxjj.setTextColor(resources.getColor(R.color.secondaryTextColor))
            mViewBind.tagYxjj.visibility = View.GONE
            mViewModel.checkType = 0
            mViewBind.layoutCredit.layoutType.visibility = View.GONE
            mViewBind.recyclerView.init(GridLayoutManager(context, 2), adapter)
            initPopupData()
            getPopupSearch()
            mViewBind.tvS1.performClick()
        }
    }

    fun clickYXJJ() {
        // Mirror of clickKCCS for the list tab, which builds the class filter groups and shows the
        // credit sort; isJump can also force it to run.
        if (mViewModel.checkType == 0||isJump) {
            mViewBind.tvYxjj.setTextSize(16F)
            mViewBind.tvYxjj.setTextColor(resources.getColor(R.color.primaryTextColor))
            mViewBind.tagYxjj.visibility = View.VISIBLE
            mViewBind.tvKecs.setTextSize(14F)
            mViewBind.tvKecs.setTextColor(resources.getColor(R.color.secondaryTextColor))
            mViewBind.tagKecs.visibility = View.GONE
            mViewModel.checkType = 1
            mViewBind.layoutCredit.layoutType.visibility = View.VISIBLE
            mViewBind.recyclerView.init(
                LinearLayoutManager(context), adapter_wide
            )
            initPopupData()
            getPopupSearch()
            mViewBind.tvS1.performClick()

        }
    }

    /**
     * Returns every sort label, and both tab titles, to the plain color and the three arrow icons
     * to the neutral image; after it the tabs differ only by text size and tag.
     */
    fun reSetTextView() {
        val textColor = resources.getColor(R.color.primaryTextColor)
        mViewBind.tvKecs.setTextColor(textColor)
        mViewBind.tvYxjj.setTextColor(textColor)
        mViewBind.tvS1.setTextColor(textColor)
        mViewBind.tvS2.setTextColor(textColor)
        mViewBind.layoutPrice.tvTitle.setTextColor(textColor)
        mViewBind.layoutTime.tvTitle.setTextColor(textColor)
        mViewBind.layoutCredit.tvTitle.setTextColor(textColor)
        mViewBind.layoutPrice.iv.setImageResource(R.mipmap.ic_course)
        mViewBind.layoutTime.iv.setImageResource(R.mipmap.ic_course)
        mViewBind.layoutCredit.iv.setImageResource(R.mipmap.ic_course)
    }

    /**
     * Common end of every sort click: sets the search hint to the first hot keyword (empty if
     * none), highlights only tv, shows an up arrow for sortType "1" and a down arrow otherwise
     * when an arrow is given, then resets to page 1 and requests. It does not check
     * searchItemBean, so a request can go out before search data exists, using the filters last
     * copied into the view model.
     */
    fun selectTextView(tv: TextView, iv: ImageView?) {
        if (searchItemBean != null && searchItemBean?.topSearch?.isNotEmpty() == true) {
            mViewBind.tvSearchT.text = searchItemBean?.topSearch?.get(0)?.keyName ?: ""
        } else {
            mViewBind.tvSearchT.text = ""
        }
        val textColor = resources.getColor(R.color.colorPrimary)
        reSetTextView()
        if (iv != null) {
            if (mViewModel.sortType == "1") {
                iv.setImageResource(R.mipmap.ic_course_up)
            } else {
                iv.setImageResource(R.mipmap.ic_course_down)
            }
        }

        tv.setTextColor(textColor)
        mViewModel.pageIndex = 1
        mViewModel.searchData()
    }

    fun initPopupData() {
        // Without search data (not there yet, or failed) the filters wait for it; its observer
        // builds them.
        if (searchItemBean == null) return
        selectClassPopupView?.mutableList?.clear()
        if (mViewModel.checkType == 0) {
            // The popup list is rebuilt from scratch for the active tab.
            selectClassPopupView?.mutableList?.addAll(searchItemBean?.cosItem!!)
            // jumpIndex chooses which group getCosItem2 returns; isJump is cleared here so later
            // rebuilds use index 0.
            if (isJump) {
                selectClassPopupView?.mutableList?.addAll(searchItemBean?.getCosItem2(jumpIndex)!!)
                isJump = false
            } else {
                selectClassPopupView?.mutableList?.addAll(searchItemBean?.getCosItem2(0)!!)

            }

        } else {
            selectClassPopupView?.mutableList?.addAll(searchItemBean?.classItem!!)
            selectClassPopupView?.mutableList?.addAll(searchItemBean?.classItem2!!)
        }
    }

    fun getPopupSearch() {
        if (searchItemBean == null) return
        // Copies the popup's four selections, by position 0 to 3, into the view model's filter
        // fields; each caller runs it after initPopupData so the selections come from the list
        // just rebuilt.
        mViewModel.jobType = selectClassPopupView?.getSelected(0)!!
        mViewModel.year = selectClassPopupView?.getSelected(1)!!
        mViewModel.classOne = selectClassPopupView?.getSelected(2)!!
        mViewModel.classTwo = selectClassPopupView?.getSelected(3)!!
    }

    fun showPopup() {
        if (searchItemBean == null) {
            return
        }
        // The listener is set again on every opening. Confirming applies the popup choices and
        // reruns the search from page 1.
        selectClassPopupView?.onSearchListener = object : CoursePopupView.OnSearchListener {
            override fun onSearch() {
                getPopupSearch()
                mViewModel.pageIndex = 1
                mViewModel.searchData()
            }
        }
        // The adapter is refreshed because initPopupData may have replaced the list since the last
        // opening.
        selectClassPopupView?.adapter?.notifyDataSetChanged()
        // isDestroyOnDismiss(false) keeps the same popup view alive for later openings.
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .isViewMode(true)
            .autoOpenSoftInput(false)
            .asCustom(selectClassPopupView)
            .show()
    }
    /**
     * Shared by the cart observer, which creates or rebinds it, and the logout observer, which
     * hides it; null until the first positive cart total.
     */
    var badge: Badge? = null



}

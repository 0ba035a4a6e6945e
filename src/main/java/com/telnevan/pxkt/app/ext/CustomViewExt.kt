/*
 * Extension helpers that set up pagers, tabs, toolbars, lists, refresh layouts and theme colors,
 * plus one that hides the keyboard. Several of them return their receiver so that calls can be
 * chained.
 */
package com.telnevan.pxkt.app.ext

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.weight.recyclerview.DefineLoadMoreView
import com.telnevan.pxkt.ui.fragment.course.CourseFragment
import com.telnevan.pxkt.ui.fragment.home.HomeFragment
import com.telnevan.pxkt.ui.fragment.me.MeFragment
import com.telnevan.pxkt.ui.fragment.study.StudyFragment
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 主页的 ViewPager2：0 首页、1 选课、2 学习、3 我的，与底部导航 menu_main/menu_choice/menu_study/menu_mine
 * 对应；只能点底部导航切换，不能滑动。四页一起建好并保持存活，未显示过的页也收得到跳转（如 toCourse）。
 */
fun ViewPager2.initMain(fragment: Fragment): ViewPager2 {
    isUserInputEnabled = false
    // A limit of 3 on each side of the current page covers the other three of the four pages, so
    // all of them stay created.
    offscreenPageLimit = 3
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 4

        // Positions 0 to 2 map as listed; any other position, in practice 3, gives MeFragment.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> CourseFragment()
            2 -> StudyFragment()
            else -> MeFragment()
        }
    }
    return this
}

/** ViewPager2 与 TabLayout 联动：第 i 页是 fragments[i]，标签文字是 titles[i] */
fun ViewPager2.initTabs(tabs: TabLayout, titles: List<String>, fragments: List<Fragment>, fragment: Fragment): ViewPager2 {
    // The adapter is set before the mediator because attach() needs the pager to have an adapter.
    adapter = object : FragmentStateAdapter(fragment) {
        // titles needs at least as many entries as fragments, since titles[position] is read for
        // every page.
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]
    }
    TabLayoutMediator(tabs, this) { tab, position -> tab.text = titles[position] }.attach()
    return this
}

fun Toolbar.init(titleStr: String = ""): Toolbar {
    title = titleStr
    return this
}

/** 带返回按钮的标题栏，点返回执行 onBack */
fun Toolbar.initClose(titleStr: String = "", backImg: Int = R.mipmap.ic_back, onBack: (toolbar: Toolbar) -> Unit): Toolbar {
    title = titleStr
    setNavigationIcon(backImg)
    setNavigationOnClickListener { onBack(this) }
    return this
}

fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    // Passing false turns off nested scrolling, for lists placed inside another scrolling parent.
    isNestedScrollingEnabled = isScroll
    return this
}

fun SwipeRecyclerView.init(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): SwipeRecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** 列表底部的加载更多：滑到底或点击底部时调用 loadMoreListener */
fun SwipeRecyclerView.initFooter(loadMoreListener: SwipeRecyclerView.LoadMoreListener): DefineLoadMoreView {
    // The same footer view is added as a list footer and registered as the load-more view, and it
    // also keeps the listener for its own use.
    val footerView = DefineLoadMoreView(context)
    footerView.loadMoreListener = loadMoreListener
    addFooterView(footerView)
    setLoadMoreView(footerView)
    setLoadMoreListener(loadMoreListener)
    return footerView
}

fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setColorSchemeResources(R.color.colorPrimary)
    setOnRefreshListener { onRefreshListener() }
}

/** 按主题色设置控件：底部导航的选中项用该颜色，其它控件用作背景色 */
fun setUiTheme(color: Int, vararg anyList: Any?) {
    anyList.forEach {
        // BottomNavigationView is tested first because it is also a View and would otherwise only
        // get a background color; nulls and non-views pass through untouched.
        when (it) {
            is BottomNavigationView -> {
                // States are tried in order: checked items take the given color, and the empty
                // state set then matches every other item, which gets gray.
                val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
                val colors = ColorStateList(states, intArrayOf(color, Color.GRAY))
                it.itemIconTintList = colors
                it.itemTextColor = colors
            }
            is View -> it.setBackgroundColor(color)
        }
    }
}

fun hideSoftKeyboard(activity: Activity?) {
    // Does nothing without an activity or a focused view, since the window token comes from that
    // view.
    activity?.currentFocus?.let {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

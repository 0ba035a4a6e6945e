/*
 * Builds the study screen: a toolbar and a tab strip over a view pager that holds a class list
 * page and a course list page. initView sets the toolbar title and then calls initTab to fill the
 * pager. createObserver listens to app-wide events on appViewModel. These events let other screens
 * pick the visible page, and they swap the tabs for a not-logged-in panel whenever the login state
 * changes.
 */
package com.telnevan.pxkt.ui.fragment.study

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initTabs
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.databinding.FragmentTabViewpageBinding
import com.telnevan.pxkt.ui.fragment.study.viewmodel.StudyViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class StudyFragment : BaseFragment<StudyViewModel, FragmentTabViewpageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.init("学习")

        initTab()

    }

    fun initTab() {
        val tabTitles = ArrayList<String>()

        val fragments = ArrayList<Fragment>()

        // Only the first tab title depends on the build flavor; the second is fixed. Titles and
        // fragments are matched by position, so both lists must keep the same order and length.
        if (FlavorUtils.isPXKT()){
            tabTitles.add("我的医学继教项目")
        }else{
            tabTitles.add("我的班级")
        }
        tabTitles.add("我的课程")

        fragments.add(StudyClassFragment())
        fragments.add(StudyCourseFragment())

        mViewBind.viewpager.initTabs(mViewBind.tabs, tabTitles, fragments, this)

    }

    override fun createObserver() {
        super.createObserver()

        // Switch to the requested tab
        appViewModel.toStudy.observeInFragment(this){
            // The event value is the index of the page to show: 0 for the class page, 1 for the
            // course page.
            mViewBind.viewpager.currentItem = it
        }

        // Logged in: show the tabs again
        appViewModel.doLogin.observeInFragment(this) {
            mViewBind.tabs.visibility = View.VISIBLE
            mViewBind.viewpager.visibility = View.VISIBLE
            mViewBind.layoutNoLogin.layout.visibility = View.GONE
        }

        // Token expired: hide the tabs and offer the login button
        appViewModel.tokenOut.observeInFragment(this) {
            mViewBind.tabs.visibility = View.GONE
            mViewBind.viewpager.visibility = View.GONE
            mViewBind.layoutNoLogin.layout.visibility = View.VISIBLE
            // The listener is set again each time the token expires, replacing the previous one,
            // and opens the login screen through a navigation action.
            mViewBind.layoutNoLogin.btn.setOnClickListener {
                nav().navigateAction(R.id.action_to_loginFragment)
            }
        }

    }

}

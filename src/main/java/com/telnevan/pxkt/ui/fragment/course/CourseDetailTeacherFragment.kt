/*
 * Lists a course's teachers, choosing the adapter by proType: 1 uses CourseTeacherAdapter, 2 uses
 * TeacherAdapter, and any other value leaves the list without an adapter. proType and teacherList
 * must be set before initView, since the list is copied into the adapter only there.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.CourseTeacherAdapter
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean
import com.telnevan.pxkt.ui.fragment.teacher.TeacherAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CourseDetailTeacherFragment : BaseFragment<BaseViewModel, LayoutRecyclerviewBinding>() {

    var proType = 1

    var teacherList: List<TeacherBean>? = null

    val adapter: CourseTeacherAdapter by lazy { CourseTeacherAdapter(null) }

    val teacherAdapter: TeacherAdapter by lazy { TeacherAdapter(null) }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.swipeRefresh.isEnabled = false
        when (proType) {
            1 -> {
                mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
                // The adapter's data is cleared before copying, so a second initView does not
                // duplicate rows; a null teacherList leaves it empty.
                adapter.data.clear()
                teacherList?.let { adapter.data.addAll(it) }
                adapter.notifyDataSetChanged()
            }
            2 -> {
                mViewBind.recyclerView.init(LinearLayoutManager(context), teacherAdapter)
                teacherAdapter.data.clear()
                teacherList?.let { teacherAdapter.data.addAll(it) }
                teacherAdapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Shows the courses of one class in a two-column grid, where the class id comes from the "data"
 * argument and is loaded through StudyViewModel on first lazy load and on each pull-to-refresh.
 * Loaded courses arrive through studyCourseDataState and fill courseAdapter. Each item's play and
 * upload buttons write the item's ids into the shared FaceToPlay object. Play also requests play
 * data, and its result is handed to FaceToPlay.checkShowPrivate. The exam button passes the whole
 * item to the exam screen.
 */
package com.telnevan.pxkt.ui.fragment.study

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.FragmentRecyclerviewPaddingBinding
import com.telnevan.pxkt.ui.fragment.study.adapter.StudyCourseAdapter
import com.telnevan.pxkt.ui.fragment.study.utils.FaceToPlay
import com.telnevan.pxkt.ui.fragment.study.viewmodel.StudyViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 班级课程列表
 */
class StudyClassCourseFragment : BaseFragment<StudyViewModel, FragmentRecyclerviewPaddingBinding>() {

    /**
     * Starts as an empty string, not null, so if the "data" argument is missing the course list is
     * still requested with "".
     */
    var stuClassId: String? = ""
    val courseAdapter by lazy { StudyCourseAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("班级课程") {
            nav().navigateUp()
        }
        // Must be read here, before lazyLoadData runs, or the first request would use the default
        // id.
        arguments?.getString("data")?.let {
            stuClassId = it
        }
        courseAdapter.showExam = true
        mViewBind.recyclerView.init(GridLayoutManager(context, 2), courseAdapter)
        courseAdapter.setEmptyView(R.layout.view_empty)
        // Only clicks on these three child views reach the listener below.
        courseAdapter.addChildClickViewIds(R.id.button,R.id.button_exam,R.id.button_upload)
        courseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.button->{
                    mViewModel.getPlayData("2",courseAdapter.getItem(position).productId,courseAdapter.getItem(position).basecourseId)
                    FaceToPlay.productType="2"
                    FaceToPlay.productId=courseAdapter.getItem(position).productId
                    FaceToPlay.basecourseId=courseAdapter.getItem(position).basecourseId
                    // These four FaceToPlay fields are shared state, and they are set again on
                    // every play or upload click.
                    FaceToPlay.id=courseAdapter.getItem(position).id
                }
                R.id.button_upload -> {
                    FaceToPlay.productType="2"
                    FaceToPlay.productId=courseAdapter.getItem(position).productId
                    FaceToPlay.basecourseId=courseAdapter.getItem(position).basecourseId
                    FaceToPlay.id=courseAdapter.getItem(position).id
                    nav().navigate(
                        R.id.action_to_FaceRecordsFragment,
                        Bundle()
                    )
                }
                R.id.button_exam -> {
                    nav().navigate(
                        R.id.action_to_ExamFragment,
                        Bundle().apply {
                            // Passes the whole course item as a Parcelable, so the exam screen
                            // receives it without another request.
                            putParcelable("classInfoBean", courseAdapter.getItem(position))
                        }
                    )
                }
            }
        }
        // A pull-to-refresh reloads the same class, and its result comes back through the same
        // observer as the first load.
        mViewBind.swipeRefresh.init {
            stuClassId?.let { mViewModel.getStudyClassCourseList(it) }
        }

    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        stuClassId?.let { mViewModel.getStudyClassCourseList(it) }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.studyCourseDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                // Both the success and the error branch stop the refresh spinner, so it never
                // stays spinning after a failed load.
                mViewBind.swipeRefresh.isRefreshing = false
                courseAdapter.setList(it)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)

            })
        }
        mViewModel.studyVideoDataState.observe(viewLifecycleOwner) {
            parseState(it, {
               // Play data is shown only through FaceToPlay, using the fields set by the click
               // that made the request.
               FaceToPlay.checkShowPrivate(this, it)
            }, {
                showMessage(it.errorMsg)
            })
        }
    }


}

/*
 * Runs course searches: searchCourse sends the name and search type to apiService with the fixed
 * arguments 1 and 1000, shows a loading dialog, and posts the ResultState into courseDataState for
 * the screen to observe.
 */
package com.telnevan.pxkt.ui.fragment.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.course.bean.CourseBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 *
 *@Description:课程搜索
 *
 */
class SearchCourseViewModel : BaseViewModel() {


    //课程列表
    var courseDataState: MutableLiveData<ResultState<CourseBean>> = MutableLiveData()

    fun searchCourse(name: String, searchTypeValue: String) {
        request(
            { apiService.searchCourse(name, searchTypeValue, 1, 1000) }, courseDataState,
            true, "正在加载中..."
        )
    }


}

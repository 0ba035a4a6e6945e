/*
 * Keeps the filter, sort and paging values for a course or class search and sends network requests
 * through the library's request helper, which posts each outcome as a ResultState to LiveData for
 * the fragment to observe. getSearchData loads the filter options into searchDataState. searchData
 * reads checkType and calls one of two list endpoints. Both endpoints publish into
 * courseDataState, so one observer receives course and class results alike.
 */
package com.telnevan.pxkt.ui.fragment.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.course.bean.CourseBean
import com.telnevan.pxkt.ui.fragment.course.bean.SearchItemBean
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SelectCourseViewModel : CourseViewModel() {

    //查询类型：0:课程查询,1:班级查询
    var checkType: Int = 0
    var jobType: String = "1"
    var year: String = "2024"
    var classOne: String = ""
    var classTwo: String = ""
    var sortField: String = "time"
    var sortType: String = "1"
    /**
     * Paging starts at 1. Callers set these fields before calling searchData, because the request
     * lambdas read them when they run.
     */
    var pageIndex: Int = 1
    var pageSize: Int = 15

    var courseDataState: MutableLiveData<ResultState<CourseBean>> = MutableLiveData()
    var searchDataState: MutableLiveData<ResultState<SearchItemBean>> = MutableLiveData()
    /**
     * 获取远程 搜索条件
     */
    fun getSearchData() {
        request(
            { apiService.getSearchItem() },
            searchDataState,
            true, "正在加载中..."
        )
    }

    /**
     * 搜索查询
     */
    fun searchData() {
        // Only 0 selects course search. Any other value, not just 1, falls through to the class
        // query.
        if (checkType == 0) {
            getCourseData()
        } else {
            getClassData()
        }
    }

    /**
     * 获取远程 搜索课程结果
     */
    fun getCourseData() {
        request(
            { apiService.getCourseList(jobType, year, classOne, classTwo, sortField, sortType, pageIndex, pageSize) },
            courseDataState,
            true, "正在加载中..."
        )
    }

    /**
     * 获取远程 搜索班级结果
     */
    fun getClassData() {
        // Class results go into courseDataState, the same LiveData that getCourseData uses, typed
        // as CourseBean.
        request(
            { apiService.getClassList(jobType, year, classOne, classTwo, sortField, sortType, pageIndex, pageSize) },
            courseDataState,
            true, "正在加载中..."
        )
    }
}

/*
 * Loads course and class data from apiService, each method launching one request whose loading,
 * success or error state is posted to its own LiveData for the screen to observe. The methods
 * share no state and can be called in any order, and calling one again posts to the same LiveData.
 * Detail and collection requests show a loading dialog, while catalog requests do not.
 */
package com.telnevan.pxkt.ui.fragment.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.base.ApiResponse
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.course.bean.ClassCatalogTeacherBean
import com.telnevan.pxkt.ui.fragment.course.bean.CourseCatalogBean
import com.telnevan.pxkt.ui.fragment.course.bean.CourseDetailBean
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

class CourseDetailViewModel : CourseViewModel() {
    var courseDetailDataState: MutableLiveData<ResultState<CourseDetailBean>> = MutableLiveData()
    var courseCatalogDataState: MutableLiveData<ResultState<List<CourseCatalogBean>>> = MutableLiveData()
    var classDetailDataState: MutableLiveData<ResultState<ClassInfoBean>> = MutableLiveData()
    /**
     * EventLiveData delivers each collection result once instead of replaying it to new observers;
     * it holds the whole ApiResponse because requestNoCheck does not unwrap the data.
     */
    var saveCollectionDataState : EventLiveData<ResultState<ApiResponse<CourseDetailBean>>> = EventLiveData()
    var classCatalogDataState : MutableLiveData<ResultState<ClassCatalogTeacherBean>> = MutableLiveData()
    fun getCourseDetailData(courseId: String) {
        request({ apiService.getCourseDetail(courseId) }, courseDetailDataState, true, "正在加载中...")

    }

    fun getCourseCatalogData(courseId: String) {
        // false means no loading dialog, so the message goes unused here.
        request({ apiService.getCourseCatalog(courseId) }, courseCatalogDataState, false, "正在加载中...")
    }

    fun getClassDetailData(courseId: String) {
        request({ apiService.getClassDetail(courseId) }, classDetailDataState, true, "正在加载中...")
    }

    fun saveCollection(productId: String,proType:String,type: String) {
        requestNoCheck({apiService.saveCollection(productId,proType,type)},saveCollectionDataState,true,"正在处理...")
    }

    fun getClassCatalogAndTeacherData(courseId: String) {
        request({apiService.getClassCatalogAndTeacher(courseId)},classCatalogDataState,isShowDialog = false, loadingMessage = "正在加载中...")
    }

}

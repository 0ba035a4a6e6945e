/*
 * Fetches the data behind the study screens: each public method builds one apiService call from
 * its arguments or from the filter fields, and passes it to the library's request helper. The
 * helper publishes the outcome as a ResultState into the matching LiveData, which the UI observes.
 * The filter fields are read inside the request lambdas, so they must be set before
 * getStudyCourseList or getStudyClassList is called. Two methods write to studyCourseDataState, so
 * its observers see only the latest course list.
 */
package com.telnevan.pxkt.ui.fragment.study.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.course.bean.FaceRecordsBean
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudyClassBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudySearchBean
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class StudyViewModel : BaseViewModel() {
    /**
     * These filters are read when a request is built and sent as they are; null goes as empty.
     * getStudyClassList ignores jobType.
     */
    var year: String? = ""// 年份，选填
    var jobType: String? = ""// 专业目录id，选填
    var costype: String? = ""// 课程类型编码，选填
    var iscompleted: String? = ""// 是否完成，选填

    //搜索课程
    var studySearchDataState: MutableLiveData<ResultState<StudySearchBean>> = MutableLiveData()

    //获取学习课程（混合）
    var studyCourseDataState: MutableLiveData<ResultState<List<ClassInfoBean>>> = MutableLiveData()

    //课程单元（课程学习）
    var studyClassDataState: MutableLiveData<ResultState<List<StudyClassBean>>> = MutableLiveData()

    //播放获取视频信息
    var studyVideoDataState: MutableLiveData<ResultState<StudyVideoBean>> = MutableLiveData()

    //人脸识别记录
    var stuLearnPeriodDataState: MutableLiveData<ResultState<List<FaceRecordsBean>>> = MutableLiveData()

    //投喂人脸信息
    var hebeiSuppleFaceCheckDataState: MutableLiveData<ResultState<Any>> = MutableLiveData()

    /**
     * @explain  搜索课程
     */
    fun getSearch(proType: String) {
        // The true flag and the message ask the request helper to show a loading dialog while the
        // call runs. Success and failure both arrive as a ResultState in studySearchDataState.
        request({
            apiService.getStudySearch(proType)
        }, studySearchDataState, true, "正在处理...")
    }

    /**
     * @explain  学习课程
     */
    fun getStudyCourseList() {
        request({
            apiService.getStudyCourse(year.orEmpty(), jobType.orEmpty(), costype.orEmpty(), iscompleted.orEmpty())
        }, studyCourseDataState, true, "正在处理...")
    }

    /**
     * @explain  学习班级
     */
    fun getStudyClassList() {
        request({
            apiService.getStudyClass(year.orEmpty(), costype.orEmpty(), iscompleted.orEmpty())
        }, studyClassDataState, true, "正在处理...")
    }

    /**
     * @explain  学习班级下的课程
     */
    fun getStudyClassCourseList(stuClassId: String) {
        // This writes into studyCourseDataState, the same LiveData that getStudyCourseList fills,
        // so an observer cannot tell from the value which of the two calls produced it.
        request({
            apiService.getStudyClassCourse(stuClassId)
        }, studyCourseDataState, true, "正在处理...")
    }

    /**
     * 课程播放 获取视频信息
     */
    fun getPlayData(productType: String?, productId: String?, basecourseId: String?) {
        request({
            // Each null id is sent as an empty string, so the request is still made when the
            // caller has nothing set.
            apiService.getPlayData(productType.orEmpty(), productId.orEmpty(), basecourseId.orEmpty())
        }, studyVideoDataState, true, "正在处理...")
    }

    /**
     *  人脸识别记录
     */
    fun getStuLearnPeriodData(productType: String?, productId: String?, basecourseId: String?, id: String?) {
        request({
            apiService.getStuLearnPeriodData(productType.orEmpty(), productId.orEmpty(), basecourseId.orEmpty(), id.orEmpty())
        }, stuLearnPeriodDataState, true, "正在处理...")
    }

    /**
     * 投喂人脸信息
     * productId 与 catalogId 各传两次
     */
    fun hebeiSuppleFaceCheck(productId:String?,productType:String? ,courseId: String?, id: String?,
                             facecheckNum: String?, catalogId: String?,
                             base64_img:String?,currentCheckVideoTime:String?) {
        request({
            // The leading "android" is a fixed value sent ahead of the caller's fields. Every
            // nullable argument is sent as an empty string when null.
            apiService.hebeiSuppleFaceCheck("android",productId.orEmpty(),productId.orEmpty(),productType.orEmpty(),
                courseId.orEmpty(), id.orEmpty(), facecheckNum.orEmpty(), catalogId.orEmpty(), catalogId.orEmpty(),
                base64_img.orEmpty(),currentCheckVideoTime.orEmpty(),
            )
        }, hebeiSuppleFaceCheckDataState, true, "正在加载...")
    }
}

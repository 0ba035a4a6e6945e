/*
 * Fetches exam URLs for a class: each method sends the paper, base course, product and product
 * type from a ClassInfoBean to the API and publishes the result state on its own LiveData for the
 * screen to observe.
 */
package com.telnevan.pxkt.ui.fragment.study.viewmodel

import androidx.lifecycle.MutableLiveData

import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import com.telnevan.pxkt.ui.fragment.study.bean.ExamInfoBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ExamViewModel : BaseViewModel() {
    //开始考试
    var startExamDataState = MutableLiveData<ResultState<ExamInfoBean>>()

    //考试记录
    var examRecordDataState = MutableLiveData<ResultState<ExamInfoBean>>()
    fun getStartExamUrl(bean: ClassInfoBean) {
        // The true flag shows a loading dialog with the given text while the call runs.
        request({
            apiService.getStartExamUrl(
                bean.paperId, bean.basecourseId,
                bean.productId, bean.productType
            )
        }, startExamDataState, true, "正在处理...")
    }

    fun getExamRecordUrl(bean: ClassInfoBean) {
        request({
            apiService.getExamRecordUrl(
                bean.paperId, bean.basecourseId,
                bean.productId, bean.productType
            )
        }, examRecordDataState, true, "正在处理...")
    }
}

/*
 * Fetches one page of teachers through apiService and posts each result, success or error, to
 * teacherState, the single LiveData that TeacherListFragment observes.
 */
package com.telnevan.pxkt.ui.fragment.teacher

import androidx.lifecycle.MutableLiveData

import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class TeacherViewModel : BaseViewModel() {
    var teacherState = MutableLiveData<ResultState<TeacherData>>()
    fun getTeacherList(index: Int) {
        request({ apiService.getTeacherList(index) }, teacherState, true, "正在加载中...")
    }
}

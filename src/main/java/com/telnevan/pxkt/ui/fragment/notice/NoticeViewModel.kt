/*
 * Loads one page of notices for a catalog and posts the result as a ResultState to noticeState,
 * which the notice list observes.
 */
package com.telnevan.pxkt.ui.fragment.notice

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class NoticeViewModel : BaseViewModel() {
    var noticeState = MutableLiveData<ResultState<List<NoticeBean>>>()
    fun getNoticeList(index:Int,catalogId:String) {
        // The true flag and the text make request show a loading dialog with that text while the
        // call runs.
        request({ apiService.getNoticeList(index,catalogId) },noticeState, true, "正在加载中...")
    }
}

/*
 * Holds the home page's request state: getHomeData runs the main-page API call through the request
 * helper, which posts the loading, success or error result to homeDataState.
 */
package com.telnevan.pxkt.ui.fragment.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.home.bean.HomeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHomeViewModel : BaseViewModel() {

    var homeDataState: MutableLiveData<ResultState<HomeBean>> = MutableLiveData()

    fun getHomeData() {
        // The true flag and the text are passed to request for its loading display.
        request({ apiService.getMainPageData() }, homeDataState, true, "正在加载中...")
    }
}

/*
 * Backs the course purchase screens. Each public method starts an apiService call through the
 * library's request helpers, which show a loading dialog with the given text and post a
 * ResultState into one of the LiveData fields the screen observes. createOrder and
 * createOrderByCourse share createOrderDataState, so an observer cannot tell which of them
 * produced a result.
 */
package com.telnevan.pxkt.ui.fragment.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.base.ApiResponse
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.course.bean.CourseDetailBean
import com.telnevan.pxkt.ui.fragment.course.bean.CreateOrderBean
import com.telnevan.pxkt.ui.fragment.me.bean.CollectionBean
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType
import okhttp3.RequestBody

open class CourseViewModel : BaseViewModel() {

    //购物车列表
    var addShopCartListDataState: MutableLiveData<ResultState<CollectionBean>> = MutableLiveData()

    fun getShopCartList() {
        request(
            { apiService.getShopCartList("1", 1, 1000) }, addShopCartListDataState,
            true, "正在加载中..."
        )
    }


    //加入购物车（一次性结果：重建的界面不再收到旧结果）
    var addShopCartDataState: EventLiveData<ResultState<ApiResponse<CourseDetailBean>>> = EventLiveData()

    fun addShopCart(productId: String, proType: String, type: String) {
        // requestNoCheck hands the whole ApiResponse to the state without checking its success
        // code, so the observer must inspect the response itself.
        requestNoCheck(
            {
                apiService.addShopCart(productId, proType, type)
            }, addShopCartDataState,
            true, "正在处理..."
        )
    }

    //创建订单（一次性结果：从支付页返回时不再打开支付页）
    var createOrderDataState: EventLiveData<ResultState<CreateOrderBean>> = EventLiveData()

    fun createOrder(list: List<String>) {

        // The id list is serialized to a JSON array, for example ["a","b"], and sent as the raw
        // request body.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(list)
        )
        request(
            { apiService.createOrder(body) }, createOrderDataState,
            true, "正在加载中..."
        )
    }


    //根据课程创建订单
    fun createOrderByCourse(productId: String, productType: String) {
        request(
            { apiService.createOrderByCourse(productId, productType) }, createOrderDataState,
            true, "正在加载中..."
        )
    }


}

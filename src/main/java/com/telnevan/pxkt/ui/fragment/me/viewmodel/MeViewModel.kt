/*
 * Runs each personal-page request against apiService and posts its loading, success or error state
 * into one LiveData field per request, which the screens observe. Each method starts one call, or
 * for getUserInfo and getTrain a short chain, so a repeated call posts its new result into the
 * same field. Calls made through request get their ApiResponse checked and unwrapped before the
 * data is posted. Calls made through requestNoCheck post the whole ApiResponse, so their observers
 * must read its status themselves. The boolean argument chooses whether a loading dialog shows the
 * given message.
 */
package com.telnevan.pxkt.ui.fragment.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.base.ApiResponse
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.me.bean.CertificateBean
import com.telnevan.pxkt.ui.fragment.me.bean.CollectionBean
import com.telnevan.pxkt.ui.fragment.me.bean.LearningDurationBean
import com.telnevan.pxkt.ui.fragment.me.bean.LiveBean
import com.telnevan.pxkt.ui.fragment.me.bean.LivePlanBean
import com.telnevan.pxkt.ui.fragment.me.bean.OrderBean
import com.telnevan.pxkt.ui.fragment.me.bean.PingGuBean
import com.telnevan.pxkt.ui.fragment.me.bean.ReceiptBean
import com.telnevan.pxkt.ui.fragment.me.bean.TrainBean
import com.telnevan.pxkt.ui.fragment.me.bean.TrainTypeBean
import com.telnevan.pxkt.ui.fragment.me.bean.UserInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 个人页面 各子页面共用的请求
 */
class MeViewModel: BaseViewModel(){

    //个人信息
    var userInfoDataState : MutableLiveData<ResultState<UserInfo>> = MutableLiveData()
    //我的收藏
    var collectionDataState : MutableLiveData<ResultState<CollectionBean>> = MutableLiveData()
    //我的测评
    var pingGuDataState : MutableLiveData<ResultState<PingGuBean>> = MutableLiveData()
    //我的订单
    var orderDataState : MutableLiveData<ResultState<OrderBean>> = MutableLiveData()
    //取消订单
    var cancelOrderDataState : MutableLiveData<ResultState<ApiResponse<Any>>> = MutableLiveData()
    //待开票
    var needReceiptDataState : MutableLiveData<ResultState<OrderBean>> = MutableLiveData()
    //开票管理
    var receiptListDataState : MutableLiveData<ResultState<List<ReceiptBean>>> = MutableLiveData()
    //我的培训
    var trainDataState : MutableLiveData<ResultState<List<TrainBean>>> = MutableLiveData()
    //我的培训 培训类型
    var trainTypeDataState : MutableLiveData<ResultState<List<TrainTypeBean>>> = MutableLiveData()
    //保存培训类型 岗位类型
    var saveTypeDataState : MutableLiveData<ResultState<ApiResponse<Any>>> = MutableLiveData()
    //注销登录
    var logoutDataState : MutableLiveData<ResultState<ApiResponse<Any>>> = MutableLiveData()
    //我的课程 点播课程
    var liveListDataState : MutableLiveData<ResultState<LiveBean>> = MutableLiveData()
    //我的课程 听课计划
    var livePlanDataState : MutableLiveData<ResultState<List<LivePlanBean>>> = MutableLiveData()
    //我的证书
    var certificateListDataState : MutableLiveData<ResultState<List<CertificateBean>>> = MutableLiveData()
    //我的时长
    var learningDurationDataState : MutableLiveData<ResultState<LearningDurationBean>> = MutableLiveData()
    //我的时长 上传身份证
    var uploadCardDataState : MutableLiveData<ResultState<Any>> = MutableLiveData()
    //我的时长 人脸识别认证
    var verfiyFaceAuthDataState : MutableLiveData<ResultState<Any>> = MutableLiveData()
    //绑定账号
    var addBindingDataState : MutableLiveData<ResultState<Any>> = MutableLiveData()
    //解绑账号
    var removeBindingDataState : MutableLiveData<ResultState<Any>> = MutableLiveData()

    /**
     * 获取个人信息
     */
    fun getUserInfo(){
        // No loading dialog here (false), because this call also starts the training and
        // training-type requests below.
        request({ apiService.userInfo() },userInfoDataState,false,"正在处理...")
        // Starts right after the user-info request without waiting for it, so the three results
        // may arrive in any order, each in its own field.
        getTrain()
    }
    /**
     * 我的收藏
     */
    fun getCollection(productType:String){
        // Fixed paging arguments 1 and 1000; no later page is ever asked for, so the screen shows
        // only what this single call returns.
        request({ apiService.getStuCollect(productType,1,1000) },collectionDataState,true,"正在加载...")
    }

    /**
     * 我的测评
     */
    fun getPingGu(){
        // Same single fixed page as the collection list, with no paging beyond it.
        request({ apiService.getPingGu(1,1000) },pingGuDataState,true,"正在加载...")
    }

    /**
     * 我的订单 orderState 订单状态
     */
    fun getOrder(orderState:String){
        // orderState is sent unchanged, and every order status posts into the same orderDataState,
        // so the latest response replaces the previous one.
        request({ apiService.getOrder(orderState, 1, 1000) },orderDataState,true,"正在加载...")
    }

    /**
     * 取消订单
     */
    fun cancelOrder(orderNo:String){
        // Uses requestNoCheck, so a cancel the server rejects still arrives as a success state
        // holding the raw ApiResponse; the observer must check its code.
        requestNoCheck({ apiService.cancelOrder(orderNo) },cancelOrderDataState,true,"正在处理...")
    }

    /**
     * 获取待开票订单
     */
    fun getNeedReceiptOrders (){
        // Posts into needReceiptDataState, a field separate from orderDataState, so this list and
        // the order list do not overwrite each other.
        request({ apiService.getNeedReceiptOrders(1, 1000) },needReceiptDataState,true,"正在加载...")
    }

    /**
     * 获取开票列表
     */
    fun getReceiptList(){
        request({ apiService.getReceiptList(1, 1000) },receiptListDataState,true,"正在加载...")
    }

    /**
     * 我的培训 表格数据
     */
    fun getTrain(){
        // Also loads silently, because getUserInfo calls it as part of its chain.
        request({ apiService.getTrain() },trainDataState,false,"正在加载...")
        // Each call to getTrain also refreshes the training types, so both lists are requested
        // together.
        getTrainType()
    }

    /**
     * 我的培训 培训类型
     */
    fun getTrainType(){
        request({ apiService.getTrainType() },trainTypeDataState,false,"正在加载...")
    }

    /**
     * 保存培训类型 岗位类型
     */
    fun saveTrainType(year:String,jobType:String,jobTypeName:String){
        // requestNoCheck again, so saveTypeDataState holds the raw response whether or not the
        // save succeeded.
        requestNoCheck({ apiService.saveTrainType(year,jobType,jobTypeName) },saveTypeDataState,true,"正在加载...")
    }

    /**
     * 注销登录
     */
    fun logout(){
        // Posts the raw response of the userDelete call, so callers must read its status before
        // they treat the user as logged out.
        requestNoCheck({ apiService.userDelete() },logoutDataState,true,"正在加载...")
    }

    /**
     * 点播课程
     */
    fun getLiveList(){
        // Uses 999 rather than 1000 as its size argument, and, like the other lists here, asks for
        // no later page.
        request({ apiService.getLiveList(1,999) },liveListDataState,true,"正在加载...")
    }
    /**
     * 听课计划
     */
    fun getLivePlan(productType:String,productId:String){
        request({ apiService.getLivePlan(productType, productId) },livePlanDataState,true,"正在加载...")
    }
    /**
     * 我的证书
     */
    fun getCertificateList(){
        // The string "true" goes to the service as given.
        request({ apiService.getCertificateList(1,999,"true") },certificateListDataState,true,"正在加载...")
    }
    /**
     * 我的时长
     */
    fun getLearningDuration(){
        request({ apiService.getStuLearnHoursList(1,999,"true") },learningDurationDataState,true,"正在加载...")
    }
    /**
     * 我的时长 上传身份证
     */
    fun uploadCard(base64:String){
        // base64 is forwarded as is; the result is typed Any, so observers only learn success or
        // failure.
        request({ apiService.uploadCard(base64) },uploadCardDataState,true,"正在加载...")
    }
    /**
     * 我的时长 人脸识别认证
     */
    fun verfiyFaceAuth(base64:String){
        request({ apiService.verfiyFaceAuth(base64) },verfiyFaceAuthDataState,true,"正在加载...")
    }
    /**
     * 绑定账号
     */
    fun addBinding(id:String,authCode:String,openId:String){
        // All three values are passed straight to the service, and nothing is checked here first.
        request({ apiService.addBinding(id,authCode,openId) },addBindingDataState,true,"正在加载...")
    }
    /**
     * 解绑账号
     */
    fun removeBinding(id:String){
        // Like addBinding, its result is typed Any and is read only as success or failure.
        request({ apiService.removeBinding(id) },removeBindingDataState,true,"正在加载...")
    }


}

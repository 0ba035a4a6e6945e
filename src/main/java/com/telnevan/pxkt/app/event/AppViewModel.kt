/*
 * Holds state shared across screens as LiveData: the current user, seeded from the cache, plus
 * event channels for re-login, token expiry, color, animation, cart and study or course
 * navigation.
 */
package com.telnevan.pxkt.app.event

import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.ui.fragment.me.bean.UserInfo
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class AppViewModel : BaseViewModel() {
    // 重新登录
    var doLogin = EventLiveData<Boolean>()

    // token过期
    var tokenOut = EventLiveData<Boolean>()

    // 用户信息
    var userInfo =
        UnPeekLiveData.Builder<UserInfo>()
            .setAllowNullValue(true)
            .create()

    // app颜色
    var appColor = EventLiveData<Int>()

    // app动画
    var appAnimation = EventLiveData<Int>()

    // 提交购物车
    var addShopCart = EventLiveData<Long>()

    // 去学习
    var toStudy = EventLiveData<Int>()

    // 课程分类
    var toCourse = EventLiveData<Int>()


    /**
     * Runs at construction, and the user holder accepts null, so an empty cache still sets a
     * value.
     */
    init {
        // 初始获取用户信息
        userInfo.value = CacheUtil.getUser()
    }
}

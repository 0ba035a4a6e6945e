package com.telnevan.pxkt.ui.fragment.me.bean

class UserInfo {

    var UserName: String? = ""
    var RealName: String? = ""
    var Gender: String? = ""

    // 账号信息
    var Mobile: String? = ""

    var StuTypeId: String? = ""
    var StudentSource: String? = "" // 学员来源
    var LastLoginDateTime: String? = "" // 最近登录时间
    var LoginTimes: String? = "" // 登录次数
    var RegDatetime: String? = "" // 注册时间
    var CardImgUrl: String? = ""
    var CardImgCoreUrl: String? = ""

    // 完善资料
    var HeadImg: String? = ""
    /**
     * Nullable flags have three states (null, false, true), so test with == true rather than
     * relying on the default.
     */
    var IsFactAuth: Boolean? = false // 实名认证状态
    var IDCard: String? = ""

    var IsBindWeChat: Boolean? = false // 微信
    var IsBindQQ: Boolean? = false // QQ
    var IsBindDingTalk: Boolean? = false // 钉钉
}

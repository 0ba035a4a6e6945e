/*
 * Holds a user's profile, account and binding status as parsed by Gson. Properties with
 * SerializedName take their JSON key from the annotation, and the rest use the property name
 * itself as the key, so renaming one changes which key it reads.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

import com.google.gson.annotations.SerializedName

class UserInfo {

    var UserName: String? = ""
    @SerializedName("RealName") var realName: String? = ""
    var Gender: String? = ""

    // 账号信息
    @SerializedName("Mobile") var mobile: String? = ""

    var StuTypeId: String? = ""
    var StudentSource: String? = "" // 学员来源
    var LastLoginDateTime: String? = "" // 最近登录时间
    var LoginTimes: String? = "" // 登录次数
    var RegDatetime: String? = "" // 注册时间
    var CardImgUrl: String? = ""
    @SerializedName("CardImgCoreUrl") var cardImgCoreUrl: String? = ""

    // 完善资料
    @SerializedName("HeadImg") var headImg: String? = ""
    /**
     * These Booleans are nullable, and their false default stays only when the key is absent; a
     * JSON null can still set them to null.
     */
    @SerializedName("IsFactAuth") var isFactAuth: Boolean? = false // 实名认证状态
    @SerializedName("IDCard") var iDCard: String? = ""

    @SerializedName("IsBindWeChat") var isBindWeChat: Boolean? = false // 微信
    @SerializedName("IsBindQQ") var isBindQQ: Boolean? = false // QQ
    @SerializedName("IsBindDingTalk") var isBindDingTalk: Boolean? = false // 钉钉
}

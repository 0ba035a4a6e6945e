/*
 * Holds one course or class as a mutable bean whose fields all have defaults, and passes it
 * between Android components as a Parcelable by writing the whole object as a single Gson JSON
 * string. CREATOR rebuilds a ClassInfoBean from that string.
 */
package com.telnevan.pxkt.ui.fragment.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * 课程、班级的通用信息（列表、详情、购物车、收藏、学习中心）
 */
open class ClassInfoBean() : Parcelable {
    var id: String? = ""
    var productId: String = ""
    var productType: String = ""
    var basecourseId: String = ""
    var paperId: String = ""
    var cartId: String? = ""
    var name: String? = ""
    var year: String? = ""
    var classOneName: String = ""
    var classTwoName: String? = ""
    var cosNum: Int = 0
    var duration: Double = 0.0 // 学时
    var price: Double = 0.0
    var showPrice: String? = ""
    var photoUrl: String? = ""
    var content: String? = "" // 介绍（html）
    var credit: String? = ""
    var creditTypeName: String? = ""
    var videoTime: String? = ""
    var percentage: String? = ""
    var isJoinCart: Boolean = false
    var isCollection: Boolean? = false
    var isBuy: Boolean? = false
    var check: Boolean = false // 购物车中是否选中

    /**
     * 整个对象以 JSON 写入，CREATOR 读回
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Gson writes the fields by reflection, so a field added to the class travels through the
        // parcel with no change here.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassInfoBean> {
        override fun createFromParcel(parcel: Parcel): ClassInfoBean {
            // This reads back the single string written above. The target type is fixed, so an
            // instance of a subclass comes back as a plain ClassInfoBean.
            return Gson().fromJson(parcel.readString(), ClassInfoBean::class.java)
        }

        override fun newArray(size: Int): Array<ClassInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}

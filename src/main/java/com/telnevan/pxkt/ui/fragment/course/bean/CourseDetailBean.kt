/*
 * Extends ClassInfoBean with related courses and teacher info. Its own CREATOR returns this
 * subtype when parceling, but only a marker integer is written and read.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

import android.os.Parcel
import android.os.Parcelable

import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean

class CourseDetailBean: ClassInfoBean(){
    var relCourses:List<ClassInfoBean>?=null
    var teacherInfo:List<TeacherBean>?=null

    /**
     * Does not call the inherited writeToParcel, so neither these lists nor the inherited fields
     * are written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CourseDetailBean> {
        override fun createFromParcel(parcel: Parcel): CourseDetailBean {
            parcel.readInt()
            return CourseDetailBean()
        }

        override fun newArray(size: Int): Array<CourseDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}

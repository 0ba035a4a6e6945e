/*
 * Holds a class id with its catalog entries and teacher list, and implements Parcelable.
 * writeToParcel writes only the integer 1. createFromParcel reads that integer back and returns a
 * new default instance, so classid, data and teacherInfos are not carried across a parcel.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

import android.os.Parcel
import android.os.Parcelable

import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean

class ClassCatalogTeacherBean : Parcelable {
    var classid: String? = ""
    /**
     * Inside this class CatalogBean resolves to the inner class below, not the package-level one,
     * so these entries have name, credit, teacher and duration fields.
     */
    var data: List<CatalogBean>? = null
    var teacherInfos: List<TeacherBean>? = null

    /**
     * 课程目录
     */
    inner class CatalogBean {
        var name:String?=""
        var credit:String?=""
        var photoUrl:String?=""
        var catalogIds:String?=""
        var duration:Double=0.0
        var teacherId:String?=""
        var teacherName:String?=""
        var id:String?=""
        var IsMoocCos:Boolean?=false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassCatalogTeacherBean> {
        override fun createFromParcel(parcel: Parcel): ClassCatalogTeacherBean {
            // Consumes the one integer that writeToParcel wrote, so the parcel position stays
            // aligned; the value is ignored.
            parcel.readInt()
            return ClassCatalogTeacherBean()
        }

        override fun newArray(size: Int): Array<ClassCatalogTeacherBean?> {
            return arrayOfNulls(size)
        }
    }
}

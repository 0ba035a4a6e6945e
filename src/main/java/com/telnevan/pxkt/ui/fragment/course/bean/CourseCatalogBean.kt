/*
 * Holds a courseware entry with its name, code, module name and a list of package-level catalog
 * periods. Parceling writes one marker integer and restores a default instance, so none of these
 * fields survive the round trip.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

import android.os.Parcel
import android.os.Parcelable

class CourseCatalogBean:Parcelable {
    var cwName:String?=""
    var cwCode:String?=""
    /**
     * These are package-level CatalogBean entries, each of which can nest further periods through
     * childPeriod.
     */
    var cosPeriodList:List<CatalogBean>?=null
    var modulesName:String?=""
    var IsMoocCos:Boolean=false
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseCatalogBean> {
        override fun createFromParcel(parcel: Parcel): CourseCatalogBean {
            // Reads back the marker integer to keep the parcel aligned, then returns an empty
            // bean.
            parcel.readInt()
            return CourseCatalogBean()
        }

        override fun newArray(size: Int): Array<CourseCatalogBean?> {
            return arrayOfNulls(size)
        }
    }
}

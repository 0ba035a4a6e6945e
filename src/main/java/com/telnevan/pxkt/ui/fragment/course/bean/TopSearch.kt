/*
 * Holds one hot-search keyword with its name, code and value, with Gson reading keyValue from the
 * key KeyValue. Parceling writes only a marker integer and restores a default instance, so the
 * keyword fields are not carried through a parcel.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TopSearch() : Parcelable {
    //关键字标题名称
    var keyName:String?=""
    //关键字Code
    var keyCode:String?=""
    //关键字Value
    @SerializedName("KeyValue") var keyValue:String?=""
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopSearch> {
        override fun createFromParcel(parcel: Parcel): TopSearch {
            // Consumes the marker integer and returns a keyword with empty fields.
            parcel.readInt()
            return TopSearch()
        }

        override fun newArray(size: Int): Array<TopSearch?> {
            return arrayOfNulls(size)
        }
    }
}

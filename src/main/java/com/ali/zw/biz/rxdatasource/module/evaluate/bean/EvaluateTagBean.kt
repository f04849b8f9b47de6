/*
 * An evaluation tag with an id and a name that can be passed between Android components as a
 * Parcel. Its fields are written and read back in the same order.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate.bean

import android.os.Parcel
import android.os.Parcelable

data class EvaluateTagBean(
        val id: Int,
        val name: String
) : Parcelable {

    /**
     * Reads id and then name, matching the order used in writeToParcel; changing either order
     * alone would mix up the fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateTagBean> = object : Parcelable.Creator<EvaluateTagBean> {
            override fun createFromParcel(parcel: Parcel): EvaluateTagBean {
                return EvaluateTagBean(parcel)
            }

            override fun newArray(size: Int): Array<EvaluateTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

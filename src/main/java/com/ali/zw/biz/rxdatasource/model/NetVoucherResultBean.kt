/*
 * Carries four identity strings and implements Parcelable, so instances can cross Android
 * component boundaries through a Parcel.
 */
package com.ali.zw.biz.rxdatasource.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class NetVoucherResultBean(
   val name: String,
   val idcard: String,
   val loginName: String,
   val mobile: String)
    : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; changing either order would swap
     * values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(idcard)
        parcel.writeString(loginName)
        parcel.writeString(mobile)
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable framework looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetVoucherResultBean> = object : Parcelable.Creator<NetVoucherResultBean> {
            override fun createFromParcel(parcel: Parcel): NetVoucherResultBean {
                return NetVoucherResultBean(parcel)
            }

            override fun newArray(size: Int): Array<NetVoucherResultBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

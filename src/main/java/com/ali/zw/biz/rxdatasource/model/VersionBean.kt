/*
 * Carries the details of an available app update and lets them pass between Android components as
 * a Parcelable. writeToParcel and the private Parcel constructor must handle the five strings in
 * the same order, title first and version last.
 */
package com.ali.zw.biz.rxdatasource.model

import android.os.Parcel
import android.os.Parcelable

data class VersionBean(
    val title: String = "发现新版本",
    val mustUpdate: String,
    val downloadUrl: String,
    val description: String,
    val version: String
) :
    Parcelable {
    /**
     * Only the exact string "1" marks the update as mandatory; "0", "true" or an empty string
     * return false.
     */
    fun isMustUpdate(): Boolean {
        return mustUpdate == "1"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(mustUpdate)
        dest.writeString(downloadUrl)
        dest.writeString(description)
        dest.writeString(version)
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null string in the parcel throws
     * here.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        mustUpdate = parcel.readString()!!,
        downloadUrl = parcel.readString()!!,
        description = parcel.readString()!!,
        version = parcel.readString()!!
    )


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionBean> = object : Parcelable.Creator<VersionBean> {

            override fun createFromParcel(source: Parcel): VersionBean {
                return VersionBean(source)
            }

            override fun newArray(size: Int): Array<VersionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}

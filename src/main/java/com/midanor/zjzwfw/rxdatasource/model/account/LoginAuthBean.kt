/*
 * Carries a login auth result as an Android Parcelable. The private Parcel constructor and
 * writeToParcel must keep the same field order and types, because CREATOR rebuilds instances by
 * reading fields back in that order.
 */
package com.midanor.zjzwfw.rxdatasource.model.account

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class LoginAuthBean(
        val ticket: String,
        val mobilePhone: String,
        val privateMobilePhone: String,
        val authLevel: Int,
        val username: String?,
        val privateUsername: String?,
        val idnum: String?,
        val privateIdnum: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the first three use !!, so a
     * null string in any of those positions throws.
     */
    private constructor(ins: Parcel) : this(ins.readString()!!,
            ins.readString()!!,
            ins.readString()!!,
            ins.readInt(),
            ins.readString(),
            ins.readString(),
            ins.readString(),
            ins.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ticket)
        writeString(mobilePhone)
        writeString(privateMobilePhone)
        writeInt(authLevel)
        writeString(username)
        writeString(privateUsername)
        writeString(idnum)
        writeString(privateIdnum)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginAuthBean> {

            override fun createFromParcel(ins: Parcel) = LoginAuthBean(ins)

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<LoginAuthBean?> = arrayOfNulls(size)

        }

    }

}

/*
 * Carries the state of a password-recovery flow (account, serial and step numbers, contact
 * details, security questions and card info) between Android components as a Parcelable.
 * writeToParcel and the private constructor are a matched pair and must keep the same field order.
 * fromMainland is stored as an int, 1 or 0.
 */
package com.ali.zw.biz.account.ui.password

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

class ForgetPwdParam(
        val account: String,
        val personalAuthLevel: String,
        val serialNum: String,
        val stepNum: String,
        val phone: String,
        val email: String,
        val questionIds: String?,
        val questionTitles: String?,
        val cardType: String? = null,
        val fromMainland: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(account)
        parcel.writeString(personalAuthLevel)
        parcel.writeString(serialNum)
        parcel.writeString(stepNum)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(questionIds)
        parcel.writeString(questionTitles)
        parcel.writeString(cardType)
        // Parcel has no boolean writer here, so true goes in as 1 and is read back as non-zero.
        parcel.writeInt(if (fromMainland) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgetPwdParam> = object : Parcelable.Creator<ForgetPwdParam> {
            override fun createFromParcel(parcel: Parcel): ForgetPwdParam = ForgetPwdParam(parcel)

            override fun newArray(i: Int): Array<ForgetPwdParam?> = arrayOfNulls(i)
        }
    }
}

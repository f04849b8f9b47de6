/*
 * Carries the password-recovery account data between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor form a pair that must read and write the same
 * fields in the same order. The first six strings are required and the last three may be null.
 */
package com.midanor.zjzwfw.account.ui.password

import android.os.Parcel
import android.os.Parcelable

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
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(account)
        dest.writeString(personalAuthLevel)
        dest.writeString(serialNum)
        dest.writeString(stepNum)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(questionIds)
        dest.writeString(questionTitles)
        dest.writeString(cardType)
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0 and read back
        // with != 0.
        dest.writeInt(if (fromMainland) 1 else 0)
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null in any of the first six
     * throws on !!.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0)

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgetPwdParam> {
            override fun createFromParcel(source: Parcel): ForgetPwdParam {
                return ForgetPwdParam(source)
            }

            override fun newArray(size: Int): Array<ForgetPwdParam?> {
                // Gives the framework an array of nulls to fill.
                return Array(size) { null }
            }
        }
    }
}

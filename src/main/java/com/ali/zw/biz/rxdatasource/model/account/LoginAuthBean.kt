package com.ali.zw.biz.rxdatasource.model.account

import android.os.Parcel
import android.os.Parcelable

/**
 * 二次校验登录Bean
 *
 * @param ticket 传递过来的ticket
 * @param mobilePhone 获取绑定的手机后四位
 * @param privateMobilePhone 未绑定显示该字段
 * @param authLevel 认证等级 0-未认证 1-已实名 2-已核验
 * @param username auth=1 时才传
 * @param idnum auth=1 时才传
 * @param privateUsername auth=0 时才传
 * @param privateIdnum auth=0 时才传
 *
 */
class LoginAuthBean(
    val ticket: String,
    val mobilePhone: String, //后四位
    val privateMobilePhone: String,
    val authLevel: Int,
    val username:String?,
    val privateUsername:String?,
    val idnum:String?,
    val privateIdnum: String?): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the first three use !! so a
     * null ticket or phone field throws when the parcel is read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the private constructor's read order, with authLevel as an int
     * between the strings; reordering silently shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticket)
        parcel.writeString(mobilePhone)
        parcel.writeString(privateMobilePhone)
        parcel.writeInt(authLevel)
        parcel.writeString(username)
        parcel.writeString(privateUsername)
        parcel.writeString(idnum)
        parcel.writeString(privateIdnum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginAuthBean> = object : Parcelable.Creator<LoginAuthBean> {
            override fun createFromParcel(parcel: Parcel): LoginAuthBean {
                return LoginAuthBean(parcel)
            }

            override fun newArray(size: Int): Array<LoginAuthBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

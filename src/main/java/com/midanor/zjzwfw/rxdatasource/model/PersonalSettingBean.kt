/*
 * Holds one user's profile and account fields as an immutable Kotlin data class, which gives
 * value-based equals, hashCode, toString and copy.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * With no default values, all 31 properties must be passed on construction; each is a non-null
 * String except isbindqa and type, which are Int.
 */
data class PersonalSettingBean(
    val homephone : String,
	val nation : String,
	val loginname : String,
	val sex : String,
	val homeaddress : String,
	val headpicture : String,
	val userid : String,
	val passport : String,
	val permitlicense : String,
	val mobilephone : String,
	val authlevel : String,
	val isbindemail : String,
	val officerlicense : String,
	val idnum : String,
	val email : String,
	val driverlicense : String,
	val username : String,
	val originalName : String,
	val originalIdnum : String,
	val originalPhone : String,
	val originalLoginname : String,
	val credit : String,
	val isbindqa :Int,
	val nickName : String,
	val auditHeadpic : String,
	val headStatus : String,
	val rp_status : String,
	val alipayAuthStatus : String,
	val isresetpwd : String,
	val issiteauth : String,
	val type : Int
)

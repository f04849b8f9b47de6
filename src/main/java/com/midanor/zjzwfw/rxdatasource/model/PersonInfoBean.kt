/*
 * Holds one person's account and profile record as an immutable value, with an integer type code
 * and every other attribute stored as a non-null string.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * Every property is a constructor val with no default, so all 32 values must be supplied to build
 * an instance. The data class modifier derives equals, hashCode, toString and copy from all of
 * them, so two beans are equal only when every field matches, and a changed record is made with
 * copy rather than by mutation.
 */
data class PersonInfoBean(val type:Int
                          ,val homephone:String
                          ,val nation:String
                          ,val loginname:String
                          ,val sex:String
                          ,val homeaddress:String
                          ,val headpicture:String
                          ,val userid:String
                          ,val passport:String

                          ,val permitlicense:String
                          ,val mobilephone:String
                          ,val authlevel:String
                          ,val isbindemail:String
                          ,val officerlicense:String
                          ,val idnum:String
                          ,val email:String
                          ,val driverlicense:String
                          ,val username:String
                          ,val rp_status:String
                          ,val token:String
                          ,val nickName:String
                          ,val useable:String
                          ,val auditHeadpic:String
                          ,val headStatus:String
                          ,val originalName:String
                          ,val originalIdnum:String
                          ,val originalPhone:String
                          ,val originalLoginname:String
                          ,val alipayAuthStatus:String
                          ,val regtype:String
                          ,val isresetpwd:String
                          ,val issiteauth:String
)

/*
 * Groups twelve non-null String values in one immutable type; as a data class it gets value-based
 * equals, hashCode, toString and copy.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ConfirmAccountBean(val serialnum: String, val loginname: String, val mobilephone: String, val isbindemail: String,
                              val idcard: String, val isbindqa: String, val questionids: String, val email: String,
                              val authlevel: String, val setupnum1: String, val questionTitles: String,
                              val isbindalipay: String)

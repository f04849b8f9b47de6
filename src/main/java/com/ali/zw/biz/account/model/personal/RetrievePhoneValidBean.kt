/*
 * Read-only holder of ten account strings, with the step values serialnum and setupnum1 kept next
 * to the login name, phone, id card, email, authlevel and regtype.
 */
package com.ali.zw.biz.account.model.personal

class RetrievePhoneValidBean(val serialnum:String,val setupnum1:String,val loginname:String,
                             val mobilephone:String,val isbindemail:String,val idcard:String,
                             val email:String,val authlevel:String,val regtype:String,val username:String) {
}

/*
 * Carries three question and answer pairs; serialnum and setupnum1 are nullable and may be sent as
 * null.
 */
package com.ali.zw.biz.account.model.personal

class SavePwdQuestionBody(val q1:String,val a1:String,val q2:String,val a2:String,
                          val q3:String,val a3:String,val serialnum:String?,
                          val setupnum1:String?) {
}

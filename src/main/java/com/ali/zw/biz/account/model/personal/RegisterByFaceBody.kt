/*
 * Holds the fields of a face-based registration request as read-only properties, each copied from
 * the same-named constructor parameter.
 */
package com.ali.zw.biz.account.model.personal

class RegisterByFaceBody(idtype:String,idnum:String,userName:String,bizno:String,media:String,
                         alideviceid:String,phonedeviceid:String,personaldeviceid:String?,
                         area:String? = null,registerType:String){
    val idtype=idtype
    val idnum=idnum
    val userName=userName
    val bizno=bizno
    val media=media
    val alideviceid=alideviceid
    val phonedeviceid=phonedeviceid
    /**
     * personaldeviceid and area are the only nullable fields, and area is null when the caller
     * leaves it out.
     */
    val personaldeviceid=personaldeviceid
    val area=area
    val registerType=registerType
}

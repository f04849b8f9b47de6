/*
 * Describes one registration form row, where itemType holds one of the two companion strings;
 * after construction only leftDesc, rightDescColor and initContent can change.
 */
package com.alibaba.zjzwfw.account.legallogin.data

data class RegisterItemInfo(var leftDesc:String, val itemType:String,val rightDesc:String?,val rightDescBg:Int,val key:String?){
    var rightDescColor: String = ""
    var initContent: String = ""
    companion object RegisterItemType{
        val inputType = "TYPE_REGISTER_ITEM_INPUT"
        val selectType = "TYPE_REGISTER_ITEM_SELECT"
    }

    fun updateLeftDesc(desc: String) {
        this.leftDesc = desc
    }
}

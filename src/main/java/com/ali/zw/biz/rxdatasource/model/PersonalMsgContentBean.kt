/*
 * Holds one personal message entry as an immutable value: identifiers, app details, process and
 * timeline text, payment and bill data, and action links, all set through the single constructor
 * with no behavior of its own.
 */
package com.ali.zw.biz.rxdatasource.model

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property,
 * including the nested BillBean and the Any-typed mid, folder and appLabel. Comparing two entries
 * therefore compares all of these fields. Each property is a non-null val, so every value must be
 * supplied at construction. The Any fields accept any non-null object, so callers must check its
 * type before use.
 */
data class PersonalMsgContentBean(
        val title: String,
        val origin: String,
        val id : Int, //条目id
        val officeId: String, //单位id
        val userId: String,// 人员id
        val url: String, //url
        val createAt: String,  //创建时间
        val modifyAt: String, // 更新时间
        val deleted: Int,
        val type: String,
        val mid: Any, // 消息id
        val appId: String, //申请id
        val appName: String, //申请名称
        val appIcon: String,
        val appIdBack: String,
        val appNameBack: String,
        val appIconBack: String,
        val text: String,
        val imgUrl: String,
        val process : String, //流程状态
        val currentProcess: Int,
        val timePoint: String,
        val serialNumber: String,
        val paymentType: Int,
        val paymentMoney : Int,
        val paymentTime : String,
        val paymentObject : String,
        val paymentExplain : String,
        val actionName1 : String,
        val actionName2 : String,
        val actionUrl1 : String,
        val actionUrl2 : String,
        val contentUrl : String, //内容跳转url
        val messageType : String,
        val createTime : String,
        val folder: Any, //文件夹
        val appLabel : Any, //应用标签
        val processList : String,
        val timePointList : String,
        val handleDept : String,
        val addDate : String,
        val cxm : String,
        val status: String,
        val evaluateStatus : String,//评价状态
        val wayName : String ,
        val tradeNo : String ,
        val payTime : String ,
        val bill : BillBean ,
        val certificateNo : String ,
        val checkCode : String ,
        val tradeName : String ,
        val payMoney : String ,
        val certificateType : String ,
        val payDate : String ,
        val payTimestamp : String ,
        val replyAdvice : String
          //回复意见
)

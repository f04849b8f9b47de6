/*
 * Immutable record with a title, status, department, dates, an integer current step with its
 * time-point and process lists, and three name/URL action pairs.
 */
package com.ali.zw.biz.rxdatasource.model

data class OfficeRecordContentBean(
    val timePoints: String,
    val handleDept: String,
    val officeId: String,
    val title: String,
    val aStatus: String,
    val addDate: String,
    val currentProcess: Int,
    val timePointList: List<String>,
    val processList: List<String>,
    val actionUrl1: String,
    val actionUrl2: String,
    val actionUrl3: String,
    val actionName1: String,
    val actionName2: String,
    val actionName3: String
)

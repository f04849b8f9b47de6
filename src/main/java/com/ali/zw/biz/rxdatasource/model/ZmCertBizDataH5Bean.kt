/*
 * Holds a business number, URL and ticket ID as immutable values.
 */
package com.ali.zw.biz.rxdatasource.model

class ZmCertBizDataH5Bean(val bizNo:String, val url: String, val ticketId: String)

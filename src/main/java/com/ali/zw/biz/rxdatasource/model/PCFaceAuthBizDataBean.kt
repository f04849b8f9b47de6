/*
 * Plain holder of a url and a bizno, without data-class equality or copy.
 */
package com.ali.zw.biz.rxdatasource.model

class PCFaceAuthBizDataBean constructor(val url: String, val bizno: String)

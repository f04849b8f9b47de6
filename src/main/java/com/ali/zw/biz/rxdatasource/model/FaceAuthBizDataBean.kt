/*
 * Pairs bizno and merchantid as two required, immutable strings.
 */
package com.ali.zw.biz.rxdatasource.model

class FaceAuthBizDataBean(val bizno: String, val merchantid: String)

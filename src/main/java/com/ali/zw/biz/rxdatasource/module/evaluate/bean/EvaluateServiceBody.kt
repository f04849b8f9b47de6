/*
 * Holds the fields of one service rating request; info may be null.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate.bean

class EvaluateServiceBody(
        val token: String,
        val score: Int,
        val appId: Long,
        val tagIdStr: String,
        val info: String?
)

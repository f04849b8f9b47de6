/*
 * Request body holding a token and app id; version defaults to 1.
 */
package com.ali.zw.biz.rxdatasource.model

class MicroAppAuthCodeBody(
        val token: String,
        val appId: String,
        val version: Int = 1
)

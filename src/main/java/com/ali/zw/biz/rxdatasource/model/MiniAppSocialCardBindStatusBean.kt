/*
 * Wraps one integer, userOwn, with no other state or behavior.
 */
package com.ali.zw.biz.rxdatasource.model

class MiniAppSocialCardBindStatusBean(val userOwn: Int)

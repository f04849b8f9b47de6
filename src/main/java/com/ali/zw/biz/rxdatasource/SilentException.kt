package com.ali.zw.biz.rxdatasource

/**
 * 消耗该异常不应该给予任何提示（toast或页面提示）
 */
class SilentException : RuntimeException()

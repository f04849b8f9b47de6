package com.midanor.zjzwfw.rxdatasource.model.card

/**
 * 网络身份使用情况的使用措施
 * 0：对整个网络身份登录流程做限制，用户点击后无法登录，只保留隐私政策或客服电话等信息
 * 1：目前正常逻辑
 */
data class CardInfoBean(val userOwn: Int)

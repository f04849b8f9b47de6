/*
 * Data class with one non-null Int, compared by value in equals and hashCode.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

data class CardInfoBean(
    val userOwn: Int//是否有证
)

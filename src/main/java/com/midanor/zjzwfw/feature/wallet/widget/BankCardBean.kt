/*
 * Data holder for one bank card entry: a nullable name and URL.
 */
package com.midanor.zjzwfw.feature.wallet.widget

/**
 * 银行卡 Bean
 */
class BankCardBean {
    var name: String? = null
    var url: String? = null
}

/*
 * Request body of five caller-supplied strings.
 */
package com.ali.zw.biz.rxdatasource.model

class NetVoucherAuthBody(
        val token: String,
        val ticketId: String,
        val bizNo: String,
        val netVoucherCode: String,
        val picData:String
) {
       /**
        * Constant "2" that callers cannot override.
        */
       val reqType:String = "2"
}

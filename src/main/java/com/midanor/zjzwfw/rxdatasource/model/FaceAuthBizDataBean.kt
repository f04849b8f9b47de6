/*
 * Pairs two required String values; the empty class body adds no members.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class FaceAuthBizDataBean(val bizno: String, val merchantid: String) {
}

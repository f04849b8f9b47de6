/*
 * Immutable holder of name, idCard, business number and token values, all non-null.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ZmCertSyncBody(val name: String,
                          val idCard: String,
                          val bizNo: String,
                          val token: String)

/*
 * Immutable holder of name, idCard, isSelf, token and version values, all non-null.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ZmCertBizDataBody (
        val name: String,
        val idCard: String,
        val isSelf: Int,
        val token: String,
        val version: Int)

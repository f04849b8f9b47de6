/*
 * Describes one service entry with its display, tag, ownership and sharing fields, all immutable;
 * canShare exposes the sharing flag.
 */
package com.midanor.zjzwfw.rxdatasource.model

/**
 * No constructor argument has a default, so callers must supply every field; userType is a String
 * code, while isSharing is an Int flag.
 */
data class MicroServiceBean constructor(val exhibitionId: Int,
                                        val serviceId: Int,
                                        val sort: Int,
                                        val socked: Int,
                                        val tagId: Int,
                                        val tagAt: String,
                                        val serviceName: String,
                                        val serviceImg: String,
                                        val url: String,
                                        val status: Int,
                                        val type: Int,
                                        val level: Int,
                                        val effectiveLength: Int,
                                        val tagImg: String,
                                        val subscribe: Int,
                                        val ownerCityName: String,
                                        val userType: String, //0-个人,1-企业
                                        val isSharing: Int/*是否共享0:不是;1:共享;*/) {
    /**
     * Returns isSharing as is, so any integer besides 0 or 1 passes through unconverted.
     */
    fun canShare(): Int = isSharing
}

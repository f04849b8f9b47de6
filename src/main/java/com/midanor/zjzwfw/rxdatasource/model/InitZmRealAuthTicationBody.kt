/*
 * Read-only fields; ticketId may be null, isSelf defaults to 1, authenticationChannel is constant.
 */
package com.midanor.zjzwfw.rxdatasource.model

class InitZmRealAuthTicationBody(val token: String, val name: String, val idCard: String, val metaInfo: String, val ticketId: String?, val isSelf: Int = 1,val extra: String) {
    val authenticationChannel = "zhimaNew"
}

/*
 * Holds three read-only, non-null strings: token, cardCode and metaInfo.
 */
package com.midanor.zjzwfw.rxdatasource.model

class InitZmRealAuthTicketBody(val token: String, val cardCode: String, val metaInfo: String) {}

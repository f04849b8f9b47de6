/*
 * Holds only a ticketId; as a plain class rather than a data class, equality is by reference.
 */
package com.ali.zw.biz.rxdatasource.model

class PoliceCertH5Bean(val ticketId: String)

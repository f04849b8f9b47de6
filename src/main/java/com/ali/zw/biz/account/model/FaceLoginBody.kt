/*
 * Immutable trio of identity type, identity number and business number strings.
 */
package com.ali.zw.biz.account.model

class FaceLoginBody(
    val idtype: String,
    val idnum: String,
    val bizno: String
)

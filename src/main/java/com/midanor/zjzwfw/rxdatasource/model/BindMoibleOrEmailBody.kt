/*
 * Holds four read-only, non-null strings, all set at construction.
 */
package com.midanor.zjzwfw.rxdatasource.model

class BindMoibleOrEmailBody(val string: String, val type: String, val token: String, val codeToken:String) {
}

/*
 * Same shape as CheckByEmailBean, but pairs the exist value with a phone instead.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckByPhoneBean(val exist: String, val phone: String)

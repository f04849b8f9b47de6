/*
 * Pairs an email with its exist value, which is held as a String rather than a Boolean.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckByEmailBean(val exist: String, val email: String)

/*
 * An unchecked exception with an optional message, open so that other exceptions can extend it.
 */
package com.midanor.zjzwfw.rxdatasource

open class ApiException(msg: String?) : RuntimeException(msg) {

}

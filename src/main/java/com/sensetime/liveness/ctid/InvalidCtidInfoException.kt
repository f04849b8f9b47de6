/*
 * Unchecked exception that the QR methods emit when result codes reject the CTID info.
 */
package com.sensetime.liveness.ctid

class InvalidCtidInfoException(msg: String) : RuntimeException(msg)

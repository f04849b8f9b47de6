/*
 * Gson-filled reply envelope holding a payload, a success flag, a result code and error detail,
 * which callers can read but not set.
 */
package com.sensetime.liveness.api

class PoliceAuthResponse<T>(
    val data: T
) {
    var success: Boolean = false
        private set
    var resultCode: Int = 0
        private set
    var errorDetail: String? = null
        private set
}

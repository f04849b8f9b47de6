/*
 * Wraps a typed data payload in the shared ApiResponse shape.
 */
package com.midanor.zjzwfw.account.api

class SingleApiResponse<T>(val data: T) : ApiResponse()

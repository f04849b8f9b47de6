/*
 * An ApiResponse holding one read-only payload of type T, nullable only when T is.
 */
package com.midanor.zjzwfw.rxdatasource

class SingleApiResponse<T>(val data: T) : ApiResponse()

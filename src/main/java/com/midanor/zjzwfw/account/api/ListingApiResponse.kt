/*
 * Envelope holding a list payload of T on top of ApiResponse's fields.
 */
package com.midanor.zjzwfw.account.api

class ListingApiResponse<T>(
        val data: List<T>
) : ApiResponse()

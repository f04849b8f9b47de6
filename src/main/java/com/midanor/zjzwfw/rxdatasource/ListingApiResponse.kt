/*
 * Response wrapper whose payload is a list, unwrapped by toListingData and toCacheListingData.
 */
package com.midanor.zjzwfw.rxdatasource

class ListingApiResponse<T>(val data: List<T>) : ApiResponse()

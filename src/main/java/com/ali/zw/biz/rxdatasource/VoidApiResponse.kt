/*
 * ApiResponse subtype adding no fields, for responses that carry no data payload.
 */
package com.ali.zw.biz.rxdatasource

class VoidApiResponse : ApiResponse()

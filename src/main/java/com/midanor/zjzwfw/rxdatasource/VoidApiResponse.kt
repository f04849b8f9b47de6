/*
 * An ApiResponse that carries no payload, so its type alone is the result.
 */
package com.midanor.zjzwfw.rxdatasource

class VoidApiResponse : ApiResponse()

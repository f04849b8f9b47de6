package com.midanor.zjzwfw.account.api

/**
 * Fields of a request body, sent as one JSON object (mapOf("token" to token, ...)). Values may be
 * null (an optional idnum or cardType); Gson leaves such entries out.
 */
typealias Params = Map<String, String?>

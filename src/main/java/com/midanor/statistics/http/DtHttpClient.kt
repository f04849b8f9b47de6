/*
 * Builds JSON POST requests for statistics events and runs them on a NoHttp queue. getInstance
 * must run first, because it stores the server base address and creates the queue. The four
 * builders produce identical requests to one path, so the JSON body is the only thing that tells
 * events apart. Callers pass each request to add, and cancelBySign or cancelAll stop requests
 * later.
 */
package com.midanor.statistics.http

import android.content.Context
import com.yanzhenjie.nohttp.InitializationConfig
import com.yanzhenjie.nohttp.Logger
import com.yanzhenjie.nohttp.NoHttp
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.URLConnectionNetworkExecutor
import com.yanzhenjie.nohttp.cache.DBCacheStore
import com.yanzhenjie.nohttp.cookie.DBCookieStore
import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.RequestQueue
import org.json.JSONObject

object DtHttpClient {
    /**
     * These event codes are not read here and are left for callers, for example as the what value
     * given to add.
     */
    val OPEN_APP = 0
    val CLOSE_APP = 1
    val JUMP_PAGE = 2
    val CUSTOM_EVENT = 3
    /**
     * This base address is prefixed to the request path and is set only by getInstance.
     */
    private var mIp: String? = null

    /**
     * The queue stays null until getInstance runs, so add and the cancel methods do nothing before
     * then.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * Returns nothing, and each call replaces the stored address and queue.
     */
    fun getInstance(context: Context, ip: String) {
        val context = context.applicationContext
        mIp = ip
        // The queue runs up to three requests at once.
        requestQueue = NoHttp.newRequestQueue(3)
        Logger.setDebug(true)
        // Log tag.
        Logger.setTag("DtHttpClient")
        // Connect and read timeouts are 30 seconds, and response caching and cookie storage are
        // turned off.
        NoHttp.initialize(InitializationConfig.newBuilder(context)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                .cacheStore(
                        DBCacheStore(context).setEnable(false))
                .cookieStore(
                        DBCookieStore(context).setEnable(false))
                .networkExecutor(
                        URLConnectionNetworkExecutor())
                .build()
        )
    }

    public fun openApp(jsonObject: JSONObject): Request<JSONObject> {
        // All four builders post to this same path.
        val url = mIp + "/v2/customEventDataCollection/happenEvent"
        val request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST)
        // The whole JSON object is sent as the request body.
        request.setDefineRequestBodyForJson(jsonObject)
        return request
    }

    public fun closeApp(jsonObject: JSONObject): Request<JSONObject> {
        val url = mIp + "/v2/customEventDataCollection/happenEvent"
        val request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST)
        request.setDefineRequestBodyForJson(jsonObject)
        return request
    }

    public fun jumpPage(jsonObject: JSONObject): Request<JSONObject> {
        val url = mIp + "/v2/customEventDataCollection/happenEvent"
        val request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST)
        request.setDefineRequestBodyForJson(jsonObject)
        return request
    }

    public fun customEvent(jsonObject: JSONObject): Request<JSONObject> {
        val url = mIp + "/v2/customEventDataCollection/happenEvent"
        val request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST)
        request.setDefineRequestBodyForJson(jsonObject)
        return request
    }

    /**
     * The request is queued here, and the listener receives what so that one listener can handle
     * several kinds of request.
     */
    public fun <T> add(what: Int, request: Request<T>, listener: OnResponseListener<T>) {
        requestQueue?.add(what, request, listener)
    }

    public fun cancelBySign(sign: Any) {
        requestQueue?.cancelBySign(sign)
    }

    public fun cancelAll() {
        requestQueue?.cancelAll()
    }
}

/*
 * Collects device, app and user facts once through getInstance and turns them into JSON payloads
 * for app open, login, close, logout, page jump and custom events. getInstance must run before any
 * generate method, or appKey, deviceKey and the other cached fields stay null, and Android's
 * JSONObject.put drops a key whose value is null. startTime and userStartTime are reset by open
 * and login events and read by generateEntryMap to report runTime and userRuntime in seconds.
 * username decides userType and, for page and custom events, takes the place of deviceKey.
 * generateLoginOut clears the user state after building its payload.
 */
package com.midanor.statistics.common

import android.content.Context
import android.text.TextUtils

import com.midanor.statistics.utils.Utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * 系统信息常量类
 */
internal object SystemInfo {

    /**
     * Set when the object is first loaded and reset by each generateOpenApp; it is the base of
     * runTime.
     */
    private var startTime: Long = System.currentTimeMillis()  //程序启动时间
    /**
     * Zero means no running user timer, and generateEntryMap then reports userRuntime as 0.
     */
    private var userStartTime = 0L      //用户登录时间
    private var appKey: String? = null       //打点app唯一标识
    private var deviceKey: String? = null    //设备唯一标识
    private var version: String? = null  //应用版本号
    private var channel: String? = null //渠道号
    private var machine: String? = null //手机机型
    private var network: String? = null //网络类型
    private var operator: String? = null //手机运营商
    private var resolution: String? = null //手机分辨率
    private var operatingSystem: String? = null //手机操作系统
    private var username: String? = null //用户账号

    /**
     * Returns nothing: it fills every cached field from the application context, overwriting
     * earlier values on a repeat call, and starts the user timer only when a non-empty username is
     * given.
     */
    fun getInstance(context: Context, appKey: String, username: String?) {
        val applicationContext = context.applicationContext
        if (!TextUtils.isEmpty(username)) {
            userStartTime = System.currentTimeMillis()
        }
        this.appKey = appKey
        deviceKey = Utils.getDeviceKey(applicationContext)
        version = Utils.getAppVersionName(applicationContext)
        // The channel comes from the manifest meta-data under this key, so it stays null when the
        // key is absent.
        channel = Utils.getAppMetaData(applicationContext, "UMENG_CHANNEL")
        machine = Utils.getMachine()
        network = Utils.getNetworkType(applicationContext)
        operator = Utils.getSimOperatorByMnc(applicationContext)
        // For example, a width of 1080 and a height of 1920 give "1080*1920".
        resolution = Utils.getScreenWidth(applicationContext).toString() + "*" + Utils.getScreenHeight(applicationContext)
        operatingSystem = "Android" + Utils.getSdkVersion()
        this.username = username

    }

    /**
     * Restarts both clocks, so runTime in this payload is close to 0 and later close events
     * measure from here; operationType is 1.
     */
    fun generateOpenApp(districtId: String? = null, entryMap: Map<String, Any?>? = null): JSONObject {
        startTime = System.currentTimeMillis()
        if (!TextUtils.isEmpty(username)) {
            userStartTime = System.currentTimeMillis()
        }
        return JSONObject().apply {
            put("appKey", appKey)
            put("deviceKey", deviceKey)
            put("eventId", "open_app")
            put("channel", channel)
            put("version", version)
            put("entryMap", generateEntryMap(1, districtId, entryMap = entryMap))
            put("userType", if (!TextUtils.isEmpty(username)) 1 else 0)
        }
    }

    fun generateLogin(districtId: String? = null, username: String, entryMap: Map<String, Any?>? = null): JSONObject {
        // The timer restarts only when no user was set or the name changed, so logging in again
        // with the same name keeps the running userRuntime.
        if (TextUtils.isEmpty(this.username) || !TextUtils.equals(this.username, username)) {//切换账号
            userStartTime = System.currentTimeMillis()
        }
        this.username = username
        return JSONObject().apply {
            put("appKey", appKey)
            put("deviceKey", deviceKey)
            // Login reuses the open_app event id and is told apart by operationType 3, the only
            // type that keeps a loginMode entry.
            put("eventId", "open_app")
            put("channel", channel)
            put("version", version)
            put("entryMap", generateEntryMap(3, districtId, entryMap = entryMap))
            put("userType", 1)
        }
    }

    /**
     * Leaves both clocks untouched, so runTime is the time since the last open; operationType is
     * 2.
     */
    fun generateCloseApp(districtId: String? = null, viewPageNum: Int = 1, entryMap: Map<String, Any?>? = null): JSONObject {
        return JSONObject().apply {
            put("appKey", appKey)
            put("deviceKey", deviceKey)
            put("eventId", "close_app")
            put("channel", channel)
            put("version", version)
            put("entryMap", generateEntryMap(2, districtId, viewPageNum, entryMap))
            put("userType", if (TextUtils.isEmpty(username)) 0 else 1)
        }
    }

    /**
     * 注销
     */
    fun generateLoginOut(districtId: String? = null, viewPageNum: Int = 1, entryMap: Map<String, Any?>? = null): JSONObject {
        // Logout shares the close_app event id and is marked by operationType 4.
        return JSONObject().apply {
            put("appKey", appKey)
            put("deviceKey", deviceKey)
            put("eventId", "close_app")
            put("channel", channel)
            put("version", version)
            put("entryMap", generateEntryMap(4, districtId, viewPageNum, entryMap))
            put("userType", 1)
        }.apply {
            userStartTime = 0
            username = null
        }
    }

    /**
     * The user is identified by username when one is set and by deviceKey otherwise; there is no
     * channel or entryMap here.
     */
    fun generateJumpPage(referUrl: String? = null, toUrl: String? = null, currentPageNum: Int = -1, activeTime: Long = -1): JSONObject {
        return JSONObject().apply {
            put("appKey", appKey)
            put("deviceKey", if (TextUtils.isEmpty(username)) deviceKey else username)
            put("version", version)
            put("referUrl", referUrl)
            put("toUrl", toUrl)
            put("currentPageNum", currentPageNum)
            put("activeTime", activeTime)
        }
    }

    /**
     * Unlike the other events, entryMap holds only the caller's entries, with none of the default
     * device fields.
     */
    fun generateCustomEvent(eventId: String? = null,entryMap: Map<String, Any?>? = null): JSONObject {
        return JSONObject().apply {
            val jsonObject = JSONObject()
            put("appKey", appKey)
            put("deviceKey", if (TextUtils.isEmpty(username)) deviceKey else username)
            put("version", version)
            put("channel", channel)
            put("eventId", eventId)
            // A null entryMap leaves an empty entryMap object. List values are copied element by
            // element into a JSONArray, and any other value is put as it is.
            entryMap?.run {
                entries.forEach {
                    if (it.value is List<*>) {
                        val array = JSONArray()
                        (it.value as List<*>).forEach { value ->
                            array.put(value)
                        }
                        jsonObject.put(it.key, array)
                    } else {
                        jsonObject.put(it.key, it.value)
                    }
                }
            }
            put("entryMap",jsonObject)
            put("userType", if (TextUtils.isEmpty(username)) 0 else 1)
        }
    }

    /**
     *  * entry 实体类组成结构
     *  * 默认属性：
     *  * machine 手机机型
     *  * network 网络类型
     *  * provinceId 省份id
     *  * cityId 城市id
     *  * countryId 国家id
     *  * runTime 使用时长
     *  * operator 手机运营商
     *  * viewPageNum 页面数量
     *  * operatingSystem 操作系统
     *  * resolution 分辨率
     *  * username 用户名
     *  * userRuntime 用户登录时长
     *  * operationType 操作类型
     *  *
     *  * 自定义属性来自entryMap参数，非登录操作时忽略loginMode
     */
    private fun generateEntryMap(type: Int, districtId: String? = null, currentPageNum: Int = 1, entryMap: Map<String, Any?>? = null): JSONObject {
        // Builds the shared entryMap from the cached fields, the two clocks and the operation
        // type.
        return JSONObject().apply {
            put("machine", machine)
            put("network", network)
            // The country id is always the fixed string "86".
            put("countryId", "86")
            // For a districtId of "110105" this gives provinceId "110000" and cityId "110100". An
            // id that is null or shorter than 4 characters sets all three ids to -1.
            if (districtId != null && districtId.length > 3) {
                put("provinceId", districtId.substring(0, 2) + "0000")
                put("cityId", districtId.substring(0, 4) + "00")
                put("districtId", districtId)
            } else {
                put("provinceId", -1)
                put("cityId", -1)
                put("districtId", -1)
            }
            // Whole seconds by integer division: 90500 ms gives 90.
            put("runTime", (System.currentTimeMillis() - startTime) / 1000)
            put("operator", operator)
            put("viewPageNum", currentPageNum)
            put("operatingSystem", operatingSystem)
            put("resolution", resolution)
            put("username", username)
            put("userRuntime", if (userStartTime == 0L) 0L else (System.currentTimeMillis() - userStartTime) / 1000)
            put("operationType", type)
            // Caller entries are added last, so a key such as "network" overrides the default
            // value; loginMode is kept only when the type is 3.
            entryMap?.run {
                entries.forEach {
                    if (type == 3) {
                        put(it.key, it.value)
                    } else if (it.key != "loginMode"){
                        put(it.key, it.value)
                    }
                }
            }
        }
    }
}

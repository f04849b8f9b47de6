/*
 * Collects analytics events such as app open and close, page jumps, login, logout and custom
 * events, and sends each one to a server as JSON. SystemInfo builds the JSON and DtHttpClient
 * sends it. If a send fails, the JSON is written to the DAO under a type tag. Later, queryDb reads
 * those records back and postToServer resends them, deleting each record once the server accepts
 * it. Only one instance exists, created by initialize. The companion functions forward to it and
 * do nothing before initialize runs. districtId and entryMap are kept on the instance so that
 * closeApp and the no-argument openApp reuse the values set by earlier calls.
 */
package com.midanor.statistics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.midanor.statistics.callback.DtActivityLifecycleCallbacks
import com.midanor.statistics.common.SystemInfo
import com.midanor.statistics.db.BaseDao
import com.midanor.statistics.db.BaseDaoImpl
import com.midanor.statistics.db.PointInfo
import com.midanor.statistics.http.DtHttpClient
import com.midanor.statistics.receiver.NetWorkStateReceiver
import com.midanor.statistics.utils.DtLog
import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import org.jetbrains.anko.coroutines.experimental.bg
import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from initialize. appKey, username and ip are
 * used only in init, to set up the SystemInfo and DtHttpClient singletons.
 */
class DtStatistic private constructor(private val mContext: Context, appKey: String, username: String?, ip: String) {
    /**
     * Extra key/value data attached to open, close, login and logout events. It may be null and is
     * replaced by openApp, login, loginOut and setEntryMap.
     */
    private var entryMap: Map<String, Any>? = null
    /**
     * Set only by openApp and login. It stays null until one of them runs, and closeApp reuses it.
     */
    private var districtId: String? = null
    private val netWorkStateReceiver = NetWorkStateReceiver(this)
    /**
     * Assigned only when registerActivityLifecycleCallbacks reaches its Application branch.
     * loginOut reads mPageNum from it, so calling loginOut without that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityLifecycleCallbacks: DtActivityLifecycleCallbacks
    internal val mDao: BaseDao

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DtStatistic? = null
        /**
         * Double-checked creation, locked on the DtHttpClient class object. Once an instance
         * exists, later calls return it and ignore their arguments.
         */
        fun initialize(context: Context, appKey: String, username: String?, ip: String): DtStatistic {
            if (instance == null) {
                synchronized(DtHttpClient::class.java) {
                    if (instance == null) {
                        // The application context is stored, so the static instance does not keep
                        // an Activity alive.
                        instance = DtStatistic(context.applicationContext, appKey, username, ip)
                    }
                }
            }
            // This is non-null here, because the block above assigned it whenever it was still
            // null.
            return instance!!
        }

        /**
         * Each forwarding function returns silently if initialize has not run yet.
         */
        fun customEvent(eventId: String, entryMap: Map<String, Any>) {
            instance?.customEvent(eventId, entryMap)
        }

        @Throws(JSONException::class)
        fun login(username: String, districtId: String?, entryMap: Map<String, Any>? = null) {
            instance?.login(username, districtId, entryMap)
        }

        @Throws(JSONException::class)
        fun loginOut(entryMap: Map<String, Any>? = null) {
            instance?.loginOut(entryMap)
        }

        /**
         * A new map here changes what later closeApp and no-argument openApp calls send.
         */
        fun setEntryMap(entryMap: Map<String, Any>?) {
            instance?.entryMap = entryMap
        }
    }

    internal val TAG = "DtStatistic"

    /**
     * The DAO and the HTTP and SystemInfo singletons are created before the lifecycle callbacks
     * and the network receiver, which both get a reference to this object, are registered.
     */
    init {
        mDao = BaseDaoImpl.getInstance(mContext)
        DtHttpClient.getInstance(mContext, ip)
        SystemInfo.getInstance(mContext, appKey, username)
        registerActivityLifecycleCallbacks()
        registerReceiver()
    }

    private fun registerReceiver() {
        // register receiver
        val filter = IntentFilter()
        // CONNECTIVITY_ACTION broadcasts are delivered to netWorkStateReceiver whenever network
        // connectivity changes.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mContext.registerReceiver(netWorkStateReceiver, filter)
    }

    /**
     * The event is sent immediately. Only onFailed keeps a copy, stored under "customEvent" so
     * that postToServer later rebuilds it with DtHttpClient.customEvent.
     */
    fun customEvent(eventId: String, entryMap: Map<String, Any>) {
        try {
            val jsonObject = SystemInfo.generateCustomEvent(eventId, entryMap)
            val request = DtHttpClient.customEvent(jsonObject)
            DtLog.d(TAG, jsonObject.toString())
            DtHttpClient.add(DtHttpClient.CUSTOM_EVENT, request, object : OnResponseListener<JSONObject> {
                override fun onStart(what: Int) {
                    DtLog.d(TAG, "onStart------customEvent")
                }

                override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                    DtLog.d(TAG, "onSucceed------customEvent$response")

                }

                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    DtLog.d(TAG, "onFailed------customEvent$response")
                    // doAsync runs the database write on a background thread instead of the
                    // callback thread.
                    doAsync {
                        mDao.addJSON(jsonObject, "customEvent")
                    }
                }

                override fun onFinish(what: Int) {
                    DtLog.d(TAG, "onFinish------customEvent")
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * districtId and entryMap are saved before sending, so a later closeApp reports the same
     * values.
     */
    fun openApp(districtId: String?, entryMap: Map<String, Any>?) {
        this.entryMap = entryMap
        this.districtId = districtId
        val openApp1 = SystemInfo.generateOpenApp(districtId, entryMap)
        val request = DtHttpClient.openApp(openApp1)
        DtLog.d(TAG, openApp1.toString())
        DtHttpClient.add(DtHttpClient.OPEN_APP, request, object : OnResponseListener<JSONObject> {
            override fun onStart(what: Int) {
                DtLog.d(TAG, "onStart------openApp")
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onSucceed------openApp$response")
            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onFailed------openApp$response")

                doAsync {
                    DtLog.d(TAG, "Thread------" + Thread.currentThread().name)
                    mDao.addJSON(openApp1, "openApp")
                }
            }

            override fun onFinish(what: Int) {
                DtLog.d(TAG, "onFinish------openApp")
            }

        })
    }

    /**
     * Uses the districtId and entryMap left by the last openApp, login, loginOut or setEntryMap
     * call. Either may be null.
     */
    fun closeApp(pageNum: Int) {
        val closeApp1 = SystemInfo.generateCloseApp(districtId, pageNum, entryMap)
        val request = DtHttpClient.closeApp(closeApp1)
        DtLog.d(TAG, closeApp1.toString())
        DtHttpClient.add(DtHttpClient.CLOSE_APP, request, object : OnResponseListener<JSONObject> {
            override fun onStart(what: Int) {
                DtLog.d(TAG, "onStart------closeApp")
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onSucceed------closeApp$response")
            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onFailed------closeApp$response")

                doAsync {
                    DtLog.d(TAG, "Thread------" + Thread.currentThread().name)
                    mDao.addJSON(closeApp1, "closeApp")
                }
            }

            override fun onFinish(what: Int) {
                DtLog.d(TAG, "onFinish------closeApp")
            }
        })
    }

    /**
     * 页面跳转 | 页面启动时间
     */
    @Throws(JSONException::class)
    fun jumpApp(referUrl: String, toUrl: String, currentPageNum: Int, activeTime: Long) {
        // A failed jump is stored under "jumpPage", so a retry goes through DtHttpClient.jumpPage.
        val jumpPage = SystemInfo.generateJumpPage(referUrl, toUrl, currentPageNum, activeTime)
        val request = DtHttpClient.jumpPage(jumpPage)
        DtLog.d(TAG, jumpPage.toString())
        DtHttpClient.add(DtHttpClient.JUMP_PAGE, request, object : OnResponseListener<JSONObject> {
            override fun onStart(what: Int) {
                DtLog.d(TAG, "onStart------jumpPage")
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onSucceed------jumpPage$response")
            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onFailed------jumpPage$response")

                doAsync {
                    DtLog.d(TAG, "Thread------" + Thread.currentThread().name)
                    mDao.addJSON(jumpPage, "jumpPage")
                }
            }

            override fun onFinish(what: Int) {
                DtLog.d(TAG, "onFinish------jumpPage")
            }
        })
    }

    /**
     * 登出
     */
    @Throws(JSONException::class)
    private fun loginOut(entryMap: Map<String, Any>? = null) {
        // entryMap is replaced, but districtId is left as it was.
        this.entryMap = entryMap
        // The page number comes from the lifecycle callbacks' mPageNum.
        val loginOut1 = SystemInfo.generateLoginOut(pageNum = activityLifecycleCallbacks.mPageNum, entryMap = entryMap)
        // Sent as a jump-page request. If it fails, it is stored under "closeApp", so postToServer
        // resends it through DtHttpClient.closeApp.
        val request = DtHttpClient.jumpPage(loginOut1)
        DtLog.d(TAG, loginOut1.toString())
        DtHttpClient.add(DtHttpClient.JUMP_PAGE, request, object : OnResponseListener<JSONObject> {
            override fun onStart(what: Int) {
                DtLog.d(TAG, "onStart------loginOut")
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onSucceed------loginOut$response")
            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onFailed------loginOut$response")

                doAsync {
                    DtLog.d(TAG, "Thread------" + Thread.currentThread().name)
                    mDao.addJSON(loginOut1, "closeApp")
                }
            }

            override fun onFinish(what: Int) {
                DtLog.d(TAG, "onFinish------loginOut")
            }
        })
    }

    /**
     * 登录
     */
    @Throws(JSONException::class)
    private fun login(username: String, districtId: String?, entryMap: Map<String, Any>? = null) {
        // Both values are saved before sending, so later closeApp and no-argument openApp calls
        // carry them.
        this.districtId = districtId
        this.entryMap = entryMap
        val login1 = SystemInfo.generateLogin(districtId, username, entryMap)
        // Sent as a jump-page request. If it fails, it is stored under "openApp", so postToServer
        // resends it through DtHttpClient.openApp.
        val request = DtHttpClient.jumpPage(login1)
        DtLog.d(TAG, login1.toString())
        DtHttpClient.add(DtHttpClient.JUMP_PAGE, request, object : OnResponseListener<JSONObject> {
            override fun onStart(what: Int) {
                DtLog.d(TAG, "onStart------login")
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onSucceed------login$response")
            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                DtLog.d(TAG, "onFailed------login$response")

                doAsync {
                    DtLog.d(TAG, "Thread------" + Thread.currentThread().name)
                    mDao.addJSON(login1, "openApp")
                }
            }

            override fun onFinish(what: Int) {
                DtLog.d(TAG, "onFinish------login")
            }
        })
    }

    private fun registerActivityLifecycleCallbacks() {
        // API 14 is the level where Application.registerActivityLifecycleCallbacks was added.
        // Below it, nothing is registered and activityLifecycleCallbacks stays unassigned.
        if (Build.VERSION.SDK_INT >= 14) {
            if (mContext.applicationContext is Application) {
                val app = mContext.applicationContext as Application
                activityLifecycleCallbacks = DtActivityLifecycleCallbacks(this)
                app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            } else {
                // Also in this branch, activityLifecycleCallbacks stays unassigned.
                DtLog.i(TAG, "Context is not an Application, We won't be able to automatically flush on an app background.")
            }
        }
    }

    /**
     * All four bg reads start at once on background threads. The await calls then run on the UI
     * context in a fixed order, so resends are queued as openApp, jumpPage, closeApp, customEvent,
     * whichever read finishes first.
     */
    fun queryDb() {
        async(UI) {
            val openAppData = bg {
                mDao.generateOpenAppData()
            }
            val jumpPageData = bg {
                mDao.generateJumpPageData()
            }
            val closeAppData = bg {
                mDao.generateCloseData()
            }
            val customEventData = bg {
                mDao.generateCustomEventData()
            }

            // await suspends until that read has finished.
            postToServer(openAppData.await(), "openApp")
            postToServer(jumpPageData.await(), "jumpPage")
            postToServer(closeAppData.await(), "closeApp")
            postToServer(customEventData.await(), "customEvent")
        }

    }

    @Throws(JSONException::class)
    internal fun postToServer(list: List<PointInfo>, type: String) {
        list.forEach {
            var request : Request<JSONObject>? = null
            when(type) {
                "openApp" -> {
                    request = DtHttpClient.openApp(JSONObject(it.data))
                }
                "closeApp" -> {
                    request = DtHttpClient.closeApp(JSONObject(it.data))
                }
                "jumpPage" -> {
                    request = DtHttpClient.jumpPage(JSONObject(it.data))
                }
                "customEvent" -> {
                    request = DtHttpClient.customEvent(JSONObject(it.data))
                }
            }

            // The record's _id is used as the request's what code, so each resend is queued under
            // its own row id. For example, a row with _id 7 is queued with what 7.
            DtHttpClient.add(it._id, request!!, object : OnResponseListener<JSONObject> {
                override fun onStart(what: Int) {
                    DtLog.d(TAG, "onStart------offline")
                }

                override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                    DtLog.d(TAG, "onSucceed------offline$response")
                    // Only a successful resend deletes the row. A failed resend leaves it in the
                    // database for the next queryDb.
                    doAsync {
                        DtLog.d(TAG, "Thread------" + Thread.currentThread().name)
                        // Here it is the forEach PointInfo captured from the outer lambda, not a
                        // parameter of doAsync.
                        mDao.cleanupEvents(it._id)
                    }

                }

                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    DtLog.d(TAG, "onFailed------offline")
                }

                override fun onFinish(what: Int) {
                    DtLog.d(TAG, "onSucceed------offline")
                }
            })
        }
    }

    /**
     * Resends an open event with the districtId and entryMap stored by earlier calls. Both are
     * null if nothing has set them yet.
     */
    fun openApp() {
        openApp(districtId, entryMap)
    }
}

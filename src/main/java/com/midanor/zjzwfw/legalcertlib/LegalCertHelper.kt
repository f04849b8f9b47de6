/*
 * Wraps a certificate SDK behind three entry points that each build and initialize a fresh SDK
 * option object from the stored agent info, then run one operation on it. Callers must set info
 * first; otherwise init reports failure without touching the SDK. SDK initialization is
 * asynchronous, so each entry point finishes its work inside the init callback. Nothing is cached
 * between calls apart from info.
 */
package com.midanor.zjzwfw.legalcertlib

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.alnerel.eztcertsdk.config.APIConfigeInfo
import com.alnerel.eztcertsdk.config.EZTOptionApi
import com.alnerel.eztcertsdk.config.SdkInitCallback
import com.alnerel.eztcertsdk.optionCertByApi.ICertOperateObserve

object LegalCertHelper {

    data class LegalAgentInfo(
            val userId: String,
            val phone: String,
            val idNum: String,
            val name: String
    )

    /**
     * Read on every init, so a change here only affects later calls.
     */
    @JvmStatic
    var info: LegalAgentInfo? = null

    @JvmStatic
    @JvmOverloads
    fun openCertPage(context: Context, callback: (success: Boolean) -> Unit = {}) {
        // 初始化sdk
        init(context) { success, option ->
            if (success) {
                // Safe to unwrap because init reports success only from initSuccess, which always
                // passes the built option.
                option!!.openLocalCerts()
                callback(true)
            } else {
                Toast.makeText(context, "系统错误，请稍后重试", Toast.LENGTH_SHORT).show()
                callback(false)
            }
        }
    }

    @JvmStatic
    fun qrLogin(
            context: Context,
            json: String,
            callback: (success: Boolean) -> Unit = {}
    ) {
        // 初始化 sdk
        init(context) { success, option ->
            if (success) {
                option!!.useCertByScan(json)
                callback(true)
            } else {
                Toast.makeText(context, "系统错误，请稍后重试", Toast.LENGTH_SHORT).show()
                callback(false)
            }
        }
    }

    @JvmStatic
    fun processData(
            context: Context,
            name: String,
            args: String,
            callback: (result: Map<String, Any>?) -> Unit = {}
    ) {
        init(context) { success, option ->
            if (success) {
                // The observer is registered before processDataWithCert is called, so it is
                // already in place when the operation runs. The result map itself may be null.
                option!!.certOperateObserve(object : ICertOperateObserve {
                    override fun operateResult(result: MutableMap<String, Any>?) {
                        callback(result)
                    }
                })
                option.processDataWithCert(name, args)
            } else {
                // Unlike the other entry points, this one shows no toast; a null result is the
                // only failure signal.
                callback(null)
            }
        }
    }

    /**
     * If info is unset, this calls back with false and a null option. Otherwise it builds the
     * options from info and reports the asynchronous SDK init outcome.
     */
    private fun init(context: Context, callback: (success: Boolean, option: EZTOptionApi?) -> Unit) {
        if (info == null) {
            Log.w("LegalCertHelper", "请设置后 info 之后在调用相关接口")
            callback(false, null)
        } else {
            with(info!!) {
                //构建初始化参数对象
                val option = EZTOptionApi(APIConfigeInfo.Builder().setProgramType(0)
                        .setContext(context as Activity)// Context
                        .setFrMobile(phone)// 个人移动手机号
                        .setFrUserID(userId)// 统一身份id
                        .setFrIdNum(idNum)// 身份证
                        .setFrName(name)// 姓名
                        .setUserType("1")// 用户类型，个人（1）
                        .build())
                option.initSecurecore(object : SdkInitCallback {
                    override fun initSuccess(msg: String?) {
                        callback(true, option)
                    }

                    override fun initFail(msg: String?) {
                        Log.d("LegalCertHelper", "初始化失败：$msg")
                        // The built option is still passed on failure, but every caller here
                        // checks only the flag.
                        callback(false, option)
                    }
                })
            }
        }
    }
}

/*
 * Holds the settings of one service entry and drives a card flow through native methods: opening
 * the card, showing the bind dialog, binding, checking binding and offering a download dialog.
 * Every constructor path first builds a LoadingDialog from the given Context, because the other
 * two delegate to the one-argument constructor. The listener and callback classes in this package
 * take a SheBaoUtil so their native handlers can act on it.
 */
package com.midanor.dtbase.utils

import android.content.Context
import com.midanor.dtbase.dialog.LoadingDialog
import com.j2c.enhance.SoLoad371662184

@Deprecated("5.4.2短暂生存一个版本，5.4.3修改为使用SDK领取社保卡")
class SheBaoUtil{
    private val mContext: Context
    var level:Int= 0
    var status : Int = 0
    /**
     * lateinit, so reading url, serviceName or serviceImg before they are assigned throws
     * UninitializedPropertyAccessException; only the full constructor sets them.
     */
    lateinit var url : String
    lateinit var serviceName :String
    var type = 0
    var serviceId = 0
    /**
     * Defaults to 2, the same value as FROM_GO_TO_UTIL; the two-argument constructor replaces it.
     */
    var openType = 2
    lateinit var serviceImg :String
    /**
     * Private, so code outside this class reaches it only through the native isShared and
     * setShared.
     */
    private var isShared : Int = 0
    var extraParam : String? = null
    private val loadingDialog: LoadingDialog

    constructor(mContext: Context) {
        this.mContext = mContext
        loadingDialog = LoadingDialog(this.mContext)
    }

    /**
     * Sets only openType; every other field keeps its default.
     */
    constructor(mContext: Context, type: Int) : this(mContext) {
        openType = type
    }

    constructor(mContext: Context, level: Int, status: Int, url: String, serviceName: String, type:Int, serviceId:Int, serviceImg:String, isShared:Int, extraParam:String?) : this(mContext) {
        this.level = level
        this.status = status
        this.url = url
        this.serviceName = serviceName
        this.type = type
        this.serviceId = serviceId
        this.serviceImg = serviceImg
        this.isShared = isShared
        this.extraParam = extraParam
    }

    external fun openCard(zjsbk : String)

    external fun showBindDialog(message:String, zjsbk : String)

    private external fun bindSocialCard(zjsbk : String)

    external fun isShared() : Int

    external fun setShared(isShared: Int)

    private external fun showDownloadAlipayDialog()

    private external fun hasApplication() : Boolean

    //校验是否绑卡
    private external fun checkUserCard(zjsbk: String)

    companion object {
        // Runs when SheBaoUtil is first initialized, before any of its native methods are called.
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SheBaoUtil::class.java)
        }

        //从社保卡入口进入
        const val FROM_CARD = 1
        const val FROM_GO_TO_UTIL = 2

        // @JvmField makes this a plain static field shared by all instances, with no getter or
        // setter.
        @JvmField
        var sheBaoCardUrl :String? = ""
    }
}

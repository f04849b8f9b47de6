/*
 * Opens a micro service after checking its status, login, user type and auth level, and keeps a
 * per-user local record of subscribed services. openService first asks checkAllowOpen, which
 * either returns true or shows a dialog, a toast or the login screen and returns false. It then
 * routes by bean.type to a detail page, a mini app or an H5 link. The subscription helpers all go
 * through one ServiceRepo cast to ServiceStatusDataSource, keyed by the user id read at each call.
 */
package com.ali.zw.framework.tools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.rxdatasource.ServiceStatusDataSource
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.search.activity.SpecialDetailsActivity
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch
import com.ali.zw.framework.utils.GotoUtil
import com.ali.zw.framework.widget.MaintainAlertDialog
import com.midanor.dtdataengine.bean.ExhibitionInfo

import org.json.JSONException
import org.json.JSONObject

object MicroServiceUtil {

	@JvmStatic
	fun openService(context: Context, bean: MicroServiceBean) {
		if (checkAllowOpen(context, bean)) {
			// When GotoUtil.canOpenMiniApp reports true for the url, none of the type branches
			// below run.
			if (GotoUtil.canOpenMiniApp(bean.url)) return
			if (bean.type == 3) {
				val intent = Intent()
				val bundle = Bundle()
				bundle.putString("pageId", bean.url)
				bundle.putString("activityName", bean.serviceName)
				bundle.putBoolean("canShare", bean.shareable())
				intent.putExtras(bundle)
				intent.setClass(context, SpecialDetailsActivity::class.java)
				context.startActivity(intent)
			} else if (bean.type == 5) {
				// 跳转到小程序
				try {
					var page: String? = null
					var params: String? = null
					// With an empty extraParam, page and params stay null. A JSON object without
					// those keys gives empty strings from optString, and malformed JSON skips
					// opening the mini app.
					if (!TextUtils.isEmpty(bean.extraParam)) {
						val paramJsonObject = JSONObject(bean.extraParam)
						page = paramJsonObject.optString("page")
						params = paramJsonObject.optString("params")
					}
					GotoUtil.openMiniApp(bean.url, page, params)
				} catch (e: JSONException) {
					e.printStackTrace()
				}
			} else if (bean.type == 1) {
				OpenH5Util.openServiceLink(context, bean)
			} else {
				Tools.showToast("当前版本不支持打开该页面，请升级到最新版本")
			}
		}
	}

	private fun checkAllowOpen(context: Context, bean: MicroServiceBean): Boolean {
		val authLevel = AccountUtil.getAuthLevel()
		val isLoggedIn = !AccountUtil.getTokenOrEmpty().isNullOrEmpty()
		// 服务维护中
		if (bean.status == 4) {
			MaintainAlertDialog(context, bean.serviceId).run {
				setCancelable(false)
				show()
			}
			return false
		}
		if (bean.level >= 2 && !isLoggedIn) {
			//等级2及以上都需要登录
			context.startActivity(LoginActivity.intentFor(context))
			return false
		}
		// Legal-person users may open only level 1 and level 5 services.
		if (AccountUtil.isLegalUser() && bean.level != 5 && bean.level != 1) {
			Tools.showToast("此应用不支持法人用户")
			return false
		}
		if (bean.level == 3) {
			if (authLevel == "1") {
				AppDialogs.confirm(
					context,
					"您的用户认证等级较低，暂无法使用该服务",
					"请立即提升到高级等级",
					positiveBtnListener = { ZWPersonAuthSwitch.showPersonVerify(context) }
				).show()
				return false
			}
		} else if (bean.level == 4) {
			// Level 4 needs an auth level above "2". For example, a logged-in personal user with
			// authLevel "2" gets the upgrade dialog and false here, while the same user passes a
			// level 3 service.
			if (authLevel == "1" || authLevel == "2") {
				AppDialogs.confirm(
					context,
					"您的用户认证等级较低，暂无法使用该服务",
					"请立即提升到高级等级",
					positiveBtnListener = { ZWPersonAuthSwitch.showPersonVerify(context) }
				).show()
				return false
			}
		} else if (bean.level == 5) {
			if (!AccountUtil.isLegalUser()) {
				Tools.showToast("此应用不支持个人用户")
				return false
			}
		}
		return true
	}

	private val mLocalSource = ServiceRepo.getInstance() as ServiceStatusDataSource

	/**
	 * This is a getter rather than a stored value, so each call uses whichever account is logged
	 * in at that moment.
	 */
	private val userId get() = AccountHelper.userId

	/**
	 * 本地插入或者更新
	 */
	@JvmStatic
	fun subscribeLocal(serviceId: Int, lockStatus: Int) {
		mLocalSource.run {
			addSubscribeService(userId, serviceId, lockStatus)
			LogUtil.v("订阅了 $serviceId")
		}
	}

	/**
	 * 删除订阅
	 */
	@JvmStatic
	fun unsubscribeLocal(serviceId: Int) {
		mLocalSource.run {
			removeSubscribeService(userId, serviceId)
		}
	}

	/**
	 * 本地是否已经订阅
	 */
	@JvmStatic
	fun isSubscribed(serviceId: Int): Boolean {
		return mLocalSource.isLocalSubscribed(userId, serviceId)
	}

	/**
	 * 获取本地订阅服务的锁定状态，未订阅时为 null
	 */
	private fun getLockStatus(serviceId: Int): Int? {
		return mLocalSource.getLockStatusOfSubscribeService(userId, serviceId)
	}

	/**
	 * Determine if you can unsubscribe.
	 * 判断是否能够进行取消订阅，不能时弹出提示
	 *
	 * @param serviceId 服务 id
	 */
	@JvmStatic
	fun canUnsubscribeOrToast(serviceId: Int): Boolean {
		val lockStatus = getLockStatus(serviceId)
		// A null status means the service is not subscribed locally, so the method returns true
		// without checking the hot head booth.
		if (lockStatus != null) {
			if (lockStatus == 1) { // 锁定的应用不让取消订阅
				Tools.showToast("锁应用无法进行此操作~")
				return false
			}
			// 首页头部固定展台的服务不让取消订阅
			if (inHotHeadBooth(serviceId)) {
				Tools.showToast("锁定服务无法取消订阅")
				return false
			}
		}
		return true
	}

	/**
	 * 是否是首页头部固定展台的服务
	 */
	private fun inHotHeadBooth(serviceId: Int): Boolean {
		val result = mLocalSource.getHotHeadServiceIds().contains(serviceId)
		if (result) {
			LogUtil.d("是首页头部固定展台: $serviceId")
		}
		return result
	}

	/**
	 * 更新首页头部服务信息
	 */
	@JvmStatic
	fun updateHotHeadService(serviceInfo: ExhibitionInfo) {
		mLocalSource.updateHotHeadService(serviceInfo)
	}
}

/*
 * Builds launch intents and H5 openings for screens named by class-name strings inside
 * APPLICATION_ID, so callers need no compile-time reference to those activities. Every intent in
 * Home uses ACTION_VIEW with setClassName; login and logout target the same login activity and
 * differ only in the value stored under EXTRA_LOGIN_TYPE.
 */
package com.ali.zw.framework.tools

import android.content.Context
import android.content.Intent

import com.ali.zw.biz.account.helper.CoreBrowserSwitch
import com.ali.zw.framework.ktx.bundleOf

import kotlin.jvm.JvmStatic

object ModuleIntent {
    object Home {
        private const val ACTIVITY_INDEX = "com.ali.zw.biz.main.MainActivity"
        private const val ACTIVITY_LOGIN = "com.ali.zw.biz.account.LoginActivity"
        private const val ACTIVITY_WEB = "com.midanor.zhengwuwang.ddhybridengine.BridgeActivity"

        const val EXTRA_LOGIN_TYPE = "classname"
        const val EXTRA_LOGIN_INSTANTLY_LOGOUT = "instantlyLogout"
        const val EXTRA_LOGIN_USER_TYPE = "userType"

        const val EXTRA_WEB_URL = "url"
        const val EXTRA_WEB_TITLE = "classname"
        const val EXTRA_WEB_ENTRY = "fromWhere"

        /**
         * The title defaults to an empty string and the entry extra is always null; the page is
         * opened through CoreBrowserSwitch rather than through an intent.
         */
        fun openH5(context: Context, staticUrl: String, placeholderTitle: String = "") {
            CoreBrowserSwitch.getInstance().openH5Page(context, bundleOf(EXTRA_WEB_URL to staticUrl, EXTRA_WEB_TITLE to placeholderTitle, EXTRA_WEB_ENTRY to null))
        }

        @JvmStatic
        fun index(): Intent = Intent(Intent.ACTION_VIEW).setClassName(APPLICATION_ID, ACTIVITY_INDEX)

        @JvmStatic
        fun login(): Intent = Intent(Intent.ACTION_VIEW)
                .setClassName(APPLICATION_ID, ACTIVITY_LOGIN)
                .putExtra(EXTRA_LOGIN_TYPE, "webNeedLogin")

        @JvmStatic
        fun logout(reason: String = "tokenInvalid"): Intent = Intent(Intent.ACTION_VIEW)
                .setClassName(APPLICATION_ID, ACTIVITY_LOGIN)
                .putExtra(EXTRA_LOGIN_TYPE, reason)
    }

    private const val APPLICATION_ID = "com.eldero.android.zhejiang.activity"
}

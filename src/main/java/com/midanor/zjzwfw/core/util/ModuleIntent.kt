/*
 * Builds explicit ACTION_VIEW intents that open activities in another package by their class-name
 * strings, so callers need no compile-time link to those classes. Home covers the main screen, the
 * login screen and a web screen, and News covers a news screen. Each method returns a new Intent
 * whose component is set with setClassName(APPLICATION_ID, class), plus the extras that screen
 * reads.
 */
package com.midanor.zjzwfw.core.util

import android.content.Intent
import com.ali.zw.framework.ktx.bundleOf
import kotlin.jvm.JvmStatic

@Suppress("unused", "PrivatePropertyName")
object ModuleIntent {

    private const val APPLICATION_ID = "com.eldero.android.zhejiang.activity"

    object Home {

        private const val ACTIVITY_INDEX = "com.midanor.hzzwfw.main.MainActivity"
        private const val ACTIVITY_LOGIN = "com.midanor.zjzwfw.feature.account.LoginActivity"
        private const val ACTIVITY_WEB = "com.midanor.zhengwuwang.ddhybridengine.BridgeActivity"

        /**
         * EXTRA_WEB_TITLE uses the same key string, so the login and web screens both read the
         * "classname" extra.
         */
        const val EXTRA_LOGIN_TYPE = "classname"
        const val EXTRA_LOGIN_INSTANTLY_LOGOUT = "instantlyLogout"
        const val EXTRA_LOGIN_USER_TYPE = "userType"

        const val EXTRA_WEB_URL = "url"
        const val EXTRA_WEB_TITLE = "classname"
        const val EXTRA_WEB_ENTRY = "fromWhere"

        @JvmStatic
        fun index(): Intent {
            return Intent(Intent.ACTION_VIEW).setClassName(APPLICATION_ID, ACTIVITY_INDEX)
        }

        @JvmStatic
        fun login(): Intent {
            // login() and logout() open the same activity and differ only in the value stored
            // under EXTRA_LOGIN_TYPE.
            return Intent(Intent.ACTION_VIEW)
                    .setClassName(APPLICATION_ID, ACTIVITY_LOGIN)
                    .putExtra(EXTRA_LOGIN_TYPE, "webNeedLogin")
        }

        @JvmStatic
        fun logout(reason: String = "tokenInvalid"): Intent {
            return Intent(Intent.ACTION_VIEW)
                    .setClassName(APPLICATION_ID, ACTIVITY_LOGIN)
                    .putExtra(EXTRA_LOGIN_TYPE, reason)
        }

        fun openH5(staticUrl: String, placeholderTitle: String = ""): Intent {
            return Intent(Intent.ACTION_VIEW)
                    .setClassName(APPLICATION_ID, ACTIVITY_WEB)
                    .putExtras(bundleOf(
                            EXTRA_WEB_URL to staticUrl,
                            EXTRA_WEB_TITLE to placeholderTitle,
                            EXTRA_WEB_ENTRY to null
                    ))
        }
    }

    object News {
        private const val ACTIVITY_NEWS = "com.midanor.dtnews.activity.NewsActivity"

        private const val EXTRA_TITLE = "title"

        /**
         * A null title is still put as an extra under EXTRA_TITLE.
         */
        @JvmStatic
        fun openNews(title: String?): Intent {
            return Intent(Intent.ACTION_VIEW)
                    .setClassName(APPLICATION_ID, ACTIVITY_NEWS)
                    .putExtra(EXTRA_TITLE, title)
        }
    }
}

/*
 * Receives a view intent, picks a target screen from the URI's host (and for some hosts its path),
 * starts that screen, then closes itself at once. onCreate calls resolveIntent, which checks login
 * state or account level for some routes before choosing a screen. turnToActivityWithUri is the
 * common exit: it forwards the untouched URI to the target. isMainActivityAlive scans running
 * tasks so that mini-app links can reuse a running MainActivity or start it fresh.
 */
package com.midanor.zhengwuwang

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.midanor.dtbase.utils.GotoUtil
import com.midanor.hzzwfw.card.CredentialsActivity
import com.midanor.hzzwfw.card.SocialCardBridgeActivity
import com.midanor.hzzwfw.card.ZheliyiBridgeActivity
import com.midanor.hzzwfw.main.MainActivity
import com.midanor.zhengwuwang.activity.CityLocationActivity
import com.midanor.zhengwuwang.activity.SearchVoiceActivity
import com.midanor.zhengwuwang.activity.SpecialDetailsActivity
import com.midanor.zhengwuwang.activity.SystemMessageActivity
import com.midanor.zhengwuwang.activity.ZwfwAppIdActivity
import com.midanor.zhengwuwang.activity.ZwfwExhibitionIdActivity
import com.midanor.zhengwuwang.activityuser.UserPersonalActivity
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity
import com.midanor.zhengwuwang.utils.MultiCityUtil
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.OpenH5Util
import com.midanor.zjzwfw.account.ui.legal.authlevel.AuthWaysLegalPersonActivity
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.midanor.zjzwfw.feature.account.UserPersonalSettingActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthHighWaysActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity
import com.midanor.zjzwfw.feature.microservice.navigation.WorkGuideActivity
import com.midanor.zjzwfw.feature.record.RecordCollectionActivity
import com.midanor.zjzwfw.feature.record.RecordComplaintActivity
import com.midanor.zjzwfw.feature.record.RecordConsultationActivity
import com.midanor.zjzwfw.feature.record.RecordOfficeActivity
import com.midanor.zjzwfw.feature.record.SystemExpressScheduleActivity

/**
 * 通用路由Activity：按Uri的host（及path）分发到对应页面，分发后自行关闭。
 */
class RouteActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatch runs before finish so that any startActivity call is issued while this activity
        // is still alive.
        resolveIntent()
        // The router has no UI of its own; finishing right away keeps it off the back stack
        // whether or not a route matched.
        finish()
    }

    @SuppressLint("WrongConstant")
    private fun resolveIntent() {
        val intent = intent
        // The intent's data URI wins; the "url" string extra is parsed only when no data URI was
        // supplied.
        val routeUrl = intent.data ?: Uri.parse(getIntent().getStringExtra("url"))
        LogUtil.i("host = ${routeUrl?.host} , path = ${routeUrl?.path}")
        // The when has no else branch, so an unknown or null host starts nothing and the activity
        // simply finishes.
        when (routeUrl?.host) {
            // 首页
            "" -> {
                MultiCityUtil.turnToIndex(this)
            }

            // 多应用入口
            "workGuide"-> {
                turnToActivityWithUri(MainActivity::class.java, routeUrl)
            }

            // 办事指南多应用入口
            "workGuidePage"-> {
                turnToActivityWithUri(WorkGuideActivity::class.java, routeUrl)
            }

            // 策划展示页
            "exhibition" -> {
                turnToActivityWithUri(ZwfwExhibitionIdActivity::class.java, routeUrl)
            }

            // 应用展示页
            "app" -> {
                turnToActivityWithUri(ZwfwAppIdActivity::class.java, routeUrl)
            }

            // 盒子小程序入口
            "MiniApp" -> {
                // If MainActivity is found in a running task, the full URL goes straight to
                // GotoUtil; otherwise a toast is shown and MainActivity is launched with an intent
                // that carries the URL.
                if (isMainActivityAlive(this, MainActivity::class.java.name)) {
                    GotoUtil.canOpenMiniApp(routeUrl.toString())
                } else {
                    Toast.makeText(this, "正在启动...", Toast.LENGTH_SHORT).show()
                    val intent = MainActivity.intentForStartMiniApp(this, routeUrl.toString());
                    startActivity(intent)
                }
            }

            // 个人中心
            "userCenter" -> {
                // Login here is judged by a non-empty token, and the host name "userCenter" is
                // passed along to the login intent.
                if (AccountUtil.getTokenOrEmpty().isNotEmpty()) {
                    turnToActivityWithUri(UserPersonalActivity::class.java, routeUrl)
                } else {
                    startActivity(LoginActivity.intentForBackIndex(this, "userCenter"))
                }
            }

            //证照夹
            "userCenterCerClamps" -> {
                // Unlike userCenter, this route asks AccountHelper for login state and uses the
                // plain login intent with no host name.
                if (!AccountHelper.isLoggedIn()) {
                    startActivity(LoginActivity.intentFor(this))
                } else {
                    val intent1 = CredentialsActivity.newIntent(this)
                    startActivity(intent1)
                }
            }

            //个人用户资料、账号，设置
            "user" -> {
                // The leading slash is stripped before matching, so "/info" matches "info"; a path
                // such as "/info/" or any unlisted path falls through to the empty else.
                when(routeUrl?.path?.removePrefix("/")) {
                    // 个人资料
                    "info" -> {
                        DataAnalysisHelper.logClickEvent("userInfo")
                        turnToActivityWithUri(UserPersonalSettingActivity::class.java, routeUrl)
                    }

                    // 实名认证
                    "authway" -> {
                        // Legal-person accounts always go to the legal-person screen; only other
                        // accounts are split by auth level.
                        if (AccountUtil.isLegalUser()) {
                            turnToActivityWithUri(AuthWaysLegalPersonActivity::class.java, routeUrl)
                        } else {
                            // Levels "1" and "2" both open AuthLevelActivity with that level
                            // passed on, "3" opens AuthHighWaysActivity, and any other value opens
                            // nothing.
                            when (AccountHelper.accountAuthLevel) {
                                "1" -> {
                                    startActivity(AuthLevelActivity.intentFor(this, "1"))
                                }
                                "2" -> {
                                    startActivity(AuthLevelActivity.intentFor(this, "2"))
                                }
                                "3" -> {
                                    startActivity(AuthHighWaysActivity.intentFor(this, null))
                                }
                            }
                        }
                    }

                    // 支付
                    "payment" -> {
                        DataAnalysisHelper.logClickEvent("column", "我的支付")
                        // The current access token is appended to the page's query string, along
                        // with needTitle=0, before the H5 page opens.
                        OpenH5Util.openH5(this, "https://api.example:7006/app_api/user/userInfoRed?token=" + AccountHelper.accessToken + "&needTitle=0", "支付记录", "zhifu")
                    }

                    "consult" -> {
                        // 我的咨询
                        DataAnalysisHelper.logClickEvent("column", "我的咨询")
                        turnToActivityWithUri(RecordConsultationActivity::class.java, routeUrl)
                    }
                    "complaint" -> {
                        // 我的投诉
                        DataAnalysisHelper.logClickEvent("column", "我的投诉")
                        turnToActivityWithUri(RecordComplaintActivity::class.java, routeUrl)
                    }
                    "collection" -> {
                        // 我的收藏
                        DataAnalysisHelper.logClickEvent("column", "我的收藏")
                        turnToActivityWithUri(RecordCollectionActivity::class.java, routeUrl)
                    }
                    "workguide" -> {
                        // 我的办事
                        DataAnalysisHelper.logClickEvent("column", "我的办事")
                        turnToActivityWithUri(RecordOfficeActivity::class.java, routeUrl)
                    }
                    "express" -> {
                        // 我的快递
                        DataAnalysisHelper.logClickEvent("column", "我的快递")
                        // Besides the URI, this route adds an app id, a title and a fromUserCenter
                        // flag as extras; the messageList route opens the same activity with only
                        // the URI.
                        val bundle = Bundle()
                        bundle.putString("appid", "9999delivery")
                        bundle.putString("activityName", "快递记录")
                        bundle.putBoolean("fromUserCenter", true)
                        val expressIntent = Intent(this, SystemExpressScheduleActivity::class.java)
                        expressIntent.action = Intent.ACTION_VIEW
                        expressIntent.data = routeUrl
                        expressIntent.putExtras(bundle)
                        startActivity(expressIntent)
                    }
                    else -> {}
                }
            }

            // 全部消息
            "messageList" -> {
                // Same target as user/express but with no extras, so the screen gets only the URI.
                turnToActivityWithUri(SystemExpressScheduleActivity::class.java, routeUrl);
            }

            // 系统全部消息
            "personalMessage" -> {
                if (AccountUtil.getTokenOrEmpty().isNotEmpty()) {
                    turnToActivityWithUri(SystemMessageActivity::class.java, routeUrl)
                } else {
                    startActivity(LoginActivity.intentForBackIndex(this, "personalMessage"))
                }
            }

            //电子凭证
            "credentials" -> {
                // No login check is made here, unlike userCenterCerClamps, which opens the same
                // screen only for logged-in users.
                val intent1 = CredentialsActivity.newIntent(this)
                startActivity(intent1)
            }

            // 卡片
            "card" -> {
                // Paths are compared in full, leading slash included; a null path makes equals
                // return false, and an unlisted card path opens nothing.
                if (routeUrl?.path.equals("/socialCard")) {
                    turnToActivityWithUri(SocialCardBridgeActivity::class.java, routeUrl)
                } else if (routeUrl?.path.equals("/zlyCard") || routeUrl?.path.equals("/medicalPayCard")) {
                    turnToActivityWithUri(ZheliyiBridgeActivity::class.java, routeUrl)
                }
            }

            // 地区选择
            "locationSelect" -> {
                turnToActivityWithUri(CityLocationActivity::class.java, routeUrl)
            }

            // 专题详情
            "pageexhibition" -> {
                turnToActivityWithUri(SpecialDetailsActivity::class.java, routeUrl)
            }

            // bridge页面
            "bridge" -> {
                turnToActivityWithUri(BridgeActivity::class.java, routeUrl)
            }

            // 语音搜索页面
            "voiceSearch" -> {
                turnToActivityWithUri(SearchVoiceActivity::class.java, routeUrl)
            }

        }
    }

    /**
     * Builds an explicit ACTION_VIEW intent whose data is the original URI, so the target reads
     * host, path and query parameters itself.
     */
    private fun turnToActivityWithUri(cls: Class<*>, tag: Uri) {
        val intent = Intent(this, cls)
        intent.action = Intent.ACTION_VIEW
        intent.data = tag
        startActivity(intent)
    }

    // 判断Activity是否存活
    private fun isMainActivityAlive(context: Context, activityName: String): Boolean {
        // Stays false unless some task among those returned matches the package and the activity
        // name.
        var isAlive = false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The system returns at most 100 tasks here, so a match is looked for only among those.
        val infoList = am.getRunningTasks(100)
        for (info in infoList) {
            // A task counts when MainActivity is on top of it; the first match ends the loop.
            if (info.topActivity.packageName == "com.eldero.android.zhejiang.activity" && info.topActivity.className == activityName) {
                isAlive = true;
                break;
            }
            // A task also counts when MainActivity is at its root, even if other screens sit above
            // it.
            if (info.baseActivity.packageName == "com.eldero.android.zhejiang.activity" && info.baseActivity.className.equals(activityName)) {
                isAlive = true;
                break;
            }
        }
        // With no tasks returned or no match, this returns false and the caller starts
        // MainActivity anew.
        return isAlive
    }
}

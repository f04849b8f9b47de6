/*
 * Turns generic analytics calls into mPaaS behaviour-log records. logEvent receives an event id
 * and a Bundle, picks a branch by id, reads typed values from fixed Bundle keys and passes them to
 * a private builder. Most builders put their fields into a map and hand it to logMPaaSEvent, which
 * wraps them in a new Behavor and emits it as an "event". logClickEvent and logH5Event build their
 * Behavor directly, and logClickEvent sends it through click(). setup enables automatic page
 * tracking, the login and logout hooks forward the user id to MPaaSInit, and no mutable state is
 * kept between calls.
 */
package com.midanor.zjzwfw.feature.analysis

import android.content.Context
import android.os.Bundle
import android.support.annotation.VisibleForTesting
import android.text.TextUtils
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.behavor.Behavor
import com.alipay.mobile.monitor.track.TrackIntegrator
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.DataAnalysisHelper
import com.ali.zw.framework.tools.RegionUtil
import com.midanor.zjzwfw.core.analysis.DataAnalysis
import com.ali.zw.framework.tools.LogUtil
import com.mpaas.MPaaSInit

class MPaaSDataAnalysis : DataAnalysis {

    companion object {
        /**
         * Ext-param key for the current template name, used by the service-click and card-entry
         * events; logClickEvent writes the same string as a literal.
         */
        private const val KEY_TEMPLATE_NAME = "templateName"
    }


    /**
     * Only delegates to the interface's default exit; no mPaaS resource is released here.
     */
    override fun exit(context: Context) {
        super.exit(context)
    }

    /**
     * The superclass setup runs first, then automatic page tracking is switched on so page views
     * are recorded without a call on each screen.
     */
    override fun setup(context: Context) {
        super.setup(context)
        //开启自动PageTrack
        TrackIntegrator.getInstance().autoTrackPage(true)
    }

    @VisibleForTesting
    override fun recordUserIdAfterLogin(userId: String) {
        // Forwards the id so later records carry this user; clearUserIdAfterLogout is the matching
        // reset.
        MPaaSInit.recordUserIdAfterLogin(userId)
    }

    @VisibleForTesting
    override fun clearUserIdAfterLogout() {
        // Detaches the user id recorded at login so later records are not tied to it.
        MPaaSInit.clearUserIdAfterLogout()
    }

    @VisibleForTesting
    override fun logEvent(eventId: String, params: Bundle) {
        // Ids not listed fall through silently because this when has no else branch. Missing
        // Bundle keys read through getBoolean and getInt give false and 0, so a "_myCardClick"
        // without "_booleanValue" is logged with relationState "0". Keys change meaning by branch:
        // for "_search", "_itemName" carries the keyword and "_itemType" the scope code.
        when (eventId) {
            "_infoClick" ->
                logInformationClick(params.getString("_itemType"), params.getString("_itemName"),
                        params.getString("_itemContent"), params.getBoolean("_booleanValue"))
            "_serviceOfMainClick" ->
                logMainServiceClickEvent(params.getString("_itemName"), params.getString("_regionName"),
                        RegionUtil.getAppRegionCity(), params.getString("_entryName"), params.getInt("_itemId"))
            "_serviceOfMarketClick" ->
                logServiceMarketItemClickEvent(params.getString("_itemName"), params.getString("_regionName"),
                        RegionUtil.getAppRegionCity(), params.getString("_entryName"), params.getInt("_itemId"))
            "_workClick" ->
                logWorkItemClickEvent(params.getString("_itemName"), params.getString("_department"),
                        params.getBoolean("_forPerson"), params.getString("_entryName"), params.getString("_itemId"))
            "_workOfHotSpotClick" ->
                logHotSpotWorkClick(params.getString("_itemId"), params.getString("_itemName"),
                        params.getString("_entryName"))

            "_serviceOfHotSpotClick" ->
                logHotSpotServiceClick(params.getInt("_itemId"), params.getString("_itemName"),
                        params.getString("_regionName"), params.getString("_entryName"))

            "_myCardClick" ->
                logMyCardClick(params.getString("_itemId"), params.getString("_itemName"),
                        params.getBoolean("_booleanValue"))
            "_myCardInAllCardsClick" ->
                logCardInMyListClick(params.getString("_itemId"), params.getString("_itemName"),
                        params.getBoolean("_booleanValue"))

            "_search" ->
                logSearchEvent(params.getString("_itemName"), params.getString("_itemType"))
            "_searchHotKeywordClick" ->
                logHotSearchKeywordClick(params.getString("keyword"), params.getString("scope"))
            "_workOfSearchClick" -> {
                // Here "_booleanValue" is the online-application flag, "_itemId" is read as a
                // string work code, and "queryId" becomes the qid param.
                logClickSearchGuideResult(params.getString("_itemName"), params.getString("_department"),
                        params.getString("scope"), params.getString("keyword"), params.getString("serviceCategory"),
                        params.getBoolean("_booleanValue"), params.getString("_itemId"), params.getString("queryId"))
            }
            "_newsOfSearchClick" -> {
                logClickSearchNewsResult(params.getString("_itemName"), params.getString("_entryName"),
                        params.getString("scope"), params.getString("keyword"))
            }
            "_serviceOfSearchClick" -> {
                // "_itemId" is read with getInt here but with getString for guide results, so the
                // caller must store it with the matching type; getInt on a key holding a String
                // returns 0.
                logClickSearchServiceResult(params.getInt("_itemId"), params.getString("_itemName"),
                        params.getString("_entryName"), params.getString("scope"), params.getString("keyword"))
            }

            "_spotClickInWorkGuide" ->
                logHotSpotClickInWorkGuide(params.getString("_itemName"), params.getString("_itemId"),
                        params.getString("_entryName"))
            "_spotClickInHomeC" ->
                logHotSpotClickInHome(params.getString("_itemName"), params.getString("_itemId"),
                        params.getString("_entryName"))

            "_departmentClickInWorkGuide" -> {
                // The department and topic branches read the same three keys; "_regionCode" ends
                // up as search_area.
                logWorkItemDepartmentClickEvent(params.getBoolean("_forPerson"), params.getString("_itemName"),
                        params.getString("_regionCode"))

            }
            "_topicClickInWorkGuide" -> {
                logWorkItemTopicClickEvent(params.getBoolean("_forPerson"), params.getString("_itemName"),
                        params.getString("_regionCode"))
            }
            "_msgClickInHomePage" -> {
                logNotificationClick(params.getString("_itemName"), params.getString("_itemType"))
            }
            "_messageCardClick" -> {
                logMessageCardClick(params.getString("_itemName"), params.getString("_itemContent"),
                        params.getString("time"), params.getString("_itemType"),
                        params.getString("area"), params.getString("action"))
            }
            "_simpleClick" -> {
                // The arguments cross over: the "_itemId" value becomes itemName, which selects
                // the branch, and "_itemName" becomes itemContent.
                logClickEvent(params.getString("_itemId"), params.getString("_itemName"))
            }
            "_jsEvent" -> {
                val id = params.getString("_jsEventId")
                // A missing or empty "_jsEventId" drops the event entirely.
                if (!TextUtils.isEmpty(id)) {
                    // Removing the id before forwarding keeps it out of the ext params; this
                    // changes the caller's Bundle.
                    params.remove("_jsEventId")
                    logH5Event(id!!, params)
                }
            }
            "_collect" -> {
                logInfoCollect(params.getString("_itemName"), params.getBoolean("_booleanValue"))
            }
            "_share" -> {
                // Only the exact type "service" takes the service path with a numeric id; any
                // other type, including none, is logged as an information share.
                if (params.getString("_itemType") == "service") {
                    logServiceShare(params.getString("_itemName"), params.getString("_entryName"), params.getInt("_itemId"))
                } else {
                    logInfoShare(params.getString("_itemName"), params.getString("_entryName"))
                }
            }
            "_serviceSubscribe" -> {
                // The explicit default 0 matches what plain getInt returns for a missing key.
                logServiceSubscribeEvent(params.getString("_itemName"), params.getString("_entryName"),
                        params.getBoolean("_booleanValue"), params.getString("_regionName"), params.getInt("_itemId", 0))
            }
        }

    }

    /**
     * These constants hold the same key strings that logEvent reads as literals, so changing one
     * here does not change what logEvent reads.
     */
    object Param {
        const val SCOPE = "scope"
        const val KEYWORD = "keyword"
        const val SERVICE_CATEGORY = "serviceCategory"
        const val QUERY_Id = "queryId"
        const val TIME = "time"
        const val AREA = "area"
        const val ACTION = "action"
    }

    private fun logInformationClick(type: String, title: String, author: String?, isCollect: Boolean) {
        // author may be null and is sent as is; the collect flag is sent as "true" or "false".
        logMPaaSEvent("informationClick", mapOf(
                "info_type" to type,
                "info_title" to title,
                "info_author" to author,
                "is_collect" to isCollect.toString()))
    }

    private fun logNotificationClick(title: String, type: String) {
        logMPaaSEvent("shouye_message", mapOf(
                "shouye_message_title" to title,
                "shouye_message_type" to type))
    }

    private fun logInfoCollect(title: String, doCollect: Boolean) {
        logMPaaSEvent("informationCollect", mapOf(
                "info_title" to title,
                "doCollect" to doCollect.toString()))
    }

    private fun logInfoShare(title: String, channel: String) {
        logMPaaSEvent("informationShare", mapOf(
                "info_title" to title,
                "share_channel" to channel))
    }

    private fun logServiceShare(name: String, shareChannel: String, serviceId: Int) {
        logMPaaSEvent("serviceShare", mapOf(
                "serviceName" to name,
                "share_channel" to shareChannel,
                "serviceId" to serviceId.toString()))
    }

    private fun logMessageCardClick(
        title: String, content: String, time: String, messageDataType: String, clickArea: String,
        actionName: String?
    ) {
        // actionName comes from the "action" key and may be null; the other fields come from the
        // "time", "area" and item keys.
        logMPaaSEvent("messageCardClick", mapOf(
                "message_title" to title,
                "message_content" to content,
                "message_time" to time,
                "messageDataType" to messageDataType,
                "clickArea" to clickArea,
                "actionName" to actionName))
    }

    private fun logWorkItemTopicClickEvent(forPerson: Boolean, topic: String, area: String) {
        // work_item encodes forPerson as "0" and otherwise "1", the reverse of relationState,
        // where true gives "1".
        logMPaaSEvent("matter_search", mapOf(
                "work_item" to if (forPerson) "0" else "1",
                "theme_item" to topic,
                "search_area" to area))
    }

    private fun logWorkItemDepartmentClickEvent(forPerson: Boolean, departmentName: String, area: String) {
        // This shares the seed "matter_search" with the topic event; only depart_item versus
        // theme_item tells them apart.
        logMPaaSEvent("matter_search", mapOf(
                "work_item" to if (forPerson) "0" else "1",
                "depart_item" to departmentName,
                "search_area" to area))
    }

    private fun logHotSpotClickInWorkGuide(name: String, id: String?, entry: String) {
        // Builds the same event as logHotSpotClickInHome, so the entry value is the only thing
        // that shows where the click came from.
        logMPaaSEvent("themelist_click", mapOf(
                "themeid" to id,
                "themeName" to name,
                "entry" to entry))
    }

    private fun logHotSpotClickInHome(name: String, id: String?, entry: String) {
        logMPaaSEvent("themelist_click", mapOf(
                "themeid" to id,
                "themeName" to name,
                "entry" to entry))
    }

    private fun logMyCardClick(certId: String?, certName: String, isBind: Boolean) {
        // isBind true gives relationState "1". Unlike certlist_click, this event also carries the
        // current template name.
        logMPaaSEvent("certentrance_click", mapOf(
                "certid" to certId,
                "certName" to certName,
                KEY_TEMPLATE_NAME to DataAnalysisHelper.getCurrentTemplateName(),
                "relationState" to if (isBind) "1" else "0"))
    }

    private fun logCardInMyListClick(certId: String?, certName: String, isBind: Boolean) {
        logMPaaSEvent("certlist_click", mapOf(
                "certid" to certId,
                "certName" to certName,
                "relationState" to if (isBind) "1" else "0"))
    }

    private fun logClickEvent(itemName: String, itemContent: String?) {
        // Sent through click() rather than event(). Each branch sets the seed id and its extras;
        // "userInfo", "setting" and "points" set only the seed id.
        val b = Behavor()
        when (itemName) {
            "column" -> {
                b.seedID = "table_click"
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
                b.addExtParam("table_name", itemContent)
                // userType is "1" only when AccountUtil.isLegalUser() returns true.
                b.addExtParam("userType", if(AccountUtil.isLegalUser()) "1" else "0")

            }
            "region" -> {
                b.seedID = "change_area"//切换地区
                b.addExtParam("cityName", itemContent)
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
            }
            "search"->{
                b.seedID = "search_and_scan"//搜索
                b.addExtParam("shouye_searchAndSacn", "搜索")
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())

            }
            "scan"->{
                b.seedID = "search_and_scan"
                b.addExtParam("shouye_searchAndSacn", "扫一扫")//扫一扫
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
            }
            "servant entry"->{
                b.seedID = "change_gongwuyuan"//公务员入口
                b.addExtParam("shouye_changeToServant", "浙里办")
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
            }
            "tab"->{
                b.seedID = "Bottom_Navigation_yuanchang"
                b.addExtParam("itemName", itemContent)
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
            }
            "allCard"->{
                b.seedID = "certentrance_click"//完整证件
                b.addExtParam("btnName", "全部证件")
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
            }
            "userInfo"->{
                b.seedID = "userinfo_click"//编辑用户信息
            }
            "setting"->{
                b.seedID = "setting_click"//设置
            }
            "points"->{
                b.seedID = "point_click"//积分页面
            }
            "avatar"->{
                b.seedID = "shouye_person_icon"//个人头像
                b.addExtParam("shoye_personalIcon", "图像")
                b.addExtParam("templateName", DataAnalysisHelper.getCurrentTemplateName())
            }
        }
        // When no branch matched, no seed id was assigned to the new Behavor and the logger is not
        // called; a verbose trace precedes each send.
        if (!TextUtils.isEmpty(b.seedID)){
            LogUtil.v("触发埋点事件: " + b.seedID)
            LoggerFactory.getBehavorLogger().click(b)
        }


    }

    /**
     * One behaviour event under the given seed id, the map's entries as its ext params.
     */
    private fun logMPaaSEvent(seedId: String, params: Map<String, String?>) {
        val b = Behavor()
        b.seedID = seedId
        for ((key, value) in params) {
            b.addExtParam(key, value)
        }
        // Every builder passes the same "event" label, so the seed id alone separates the event
        // kinds; null map values are handed to addExtParam unchanged.
        LoggerFactory.getBehavorLogger().event("event", b)
    }

    private fun logH5Event(eventId: String, params: Bundle) {
        val b = Behavor()
        b.seedID = eventId
        for (key in params.keySet()) {
            // Every key left in the Bundle becomes an ext param with its value as text, so an Int
            // 3 arrives as "3" and a Boolean as "true".
            b.addExtParam(key, params.get(key)!!.toString())
        }
        LoggerFactory.getBehavorLogger().event("event", b)
    }

    private fun logServiceSubscribeEvent(serviceName: String, booth: String, doSubscribe: Boolean, ownerCity: String?,
            serviceId: Int) {
        // The booth label picks the seed: "猜你喜欢" logs booth_position "0", "政务君推荐" and "服务分类" log
        // "1", "应用详情" and "个人订阅" go to their own seeds, and any other label logs nothing. Owner
        // city comes from the Bundle, current city from RegionUtil.
        when (booth) {
            "应用详情" -> {
                logServiceQuickSubscribe(serviceName, doSubscribe, serviceId)
            }
            "猜你喜欢" -> {
                logServiceInMarketSubscribe(serviceName, ownerCity, doSubscribe, RegionUtil.getAppRegionCity(),
                        "0", serviceId)
            }
            "政务君推荐", "服务分类" -> {
                logServiceInMarketSubscribe(serviceName, ownerCity, doSubscribe, RegionUtil.getAppRegionCity(),
                        "1", serviceId)
            }
            "个人订阅" -> {
                logServiceInUserCenterSubscribe(serviceName, ownerCity, doSubscribe, RegionUtil.getAppRegionCity(),
                        serviceId)
            }
        }
    }

    private fun logMainServiceClickEvent(serviceName: String, ownerCityName: String, cityName: String?,
            boothName: String, serviceId: Int) {
        // cityName is the app's current city that logEvent supplied, and the template name is
        // included.
        logMPaaSEvent("serviceClick", mapOf(
                "serviceName" to serviceName,
                "ownerCityName" to ownerCityName,
                "cityName" to cityName,
                "boothName" to boothName,
                "serviceId" to serviceId.toString(),
                KEY_TEMPLATE_NAME to DataAnalysisHelper.getCurrentTemplateName()))
    }

    private fun logServiceMarketItemClickEvent(serviceName: String, ownerCityName: String, cityName: String?,
            boothPosition: String, serviceId: Int) {
        // Differs from serviceClick in using the key booth_position and in leaving out the
        // template name.
        logMPaaSEvent("serviceClick_market", mapOf(
                "serviceName" to serviceName,
                "ownerCityName" to ownerCityName,
                "cityName" to cityName,
                "booth_position" to boothPosition,
                "serviceId" to serviceId.toString()))
    }

    private fun logServiceInMarketSubscribe(serviceName: String, ownerCityName: String?, doSubscribe: Boolean,
            cityName: String?, boothPosition: String, serviceId: Int) {
        logMPaaSEvent("serviceSubscribe_market", mapOf(
                "serviceName" to serviceName,
                "ownerCityName" to ownerCityName,
                "cityName" to cityName,
                "doSubscribe" to doSubscribe.toString(),
                "booth_position" to boothPosition,
                "serviceId" to serviceId.toString()))
    }

    private fun logServiceInUserCenterSubscribe(serviceName: String, ownerCityName: String?, doSubscribe: Boolean,
            cityName: String?, serviceId: Int) {
        logMPaaSEvent("serviceSubscribe_userCenter", mapOf(
                "serviceName" to serviceName,
                "ownerCityName" to ownerCityName,
                "cityName" to cityName,
                "doSubscribe" to doSubscribe.toString(),
                "serviceId" to serviceId.toString()))
    }

    private fun logServiceQuickSubscribe(name: String, doSubscribe: Boolean, serviceId: Int) {
        // Only name, flag and id are sent; no city fields.
        logMPaaSEvent("serviceSubscribe_inner", mapOf(
                "serviceName" to name,
                "doSubscribe" to doSubscribe.toString(),
                "serviceId" to serviceId.toString()))
    }

    private fun logWorkItemClickEvent(title: String, department: String?, forPersonWork: Boolean, entry: String,
            workId: String) {
        // work_item uses the same "0" for personal and "1" otherwise encoding as matter_search.
        logMPaaSEvent("matter_click", mapOf(
                "matter_name" to title,
                "matter_company" to department,
                "work_item" to if (forPersonWork) "0" else "1",
                "matter_entry" to entry,
                "matter_code" to workId))
    }

    private fun logHotSpotWorkClick(workId: String, worName: String, entry: String) {
        // Shares the seed "hotmatterlist_click" with the hot-spot service event. The work variant
        // uses right_Catalog and catalog_Code, and entry goes to page_rank in both.
        logMPaaSEvent("hotmatterlist_click", mapOf(
                "right_Catalog" to worName,
                "catalog_Code" to workId,
                "page_rank" to entry))
    }

    private fun logHotSpotServiceClick(serviceId: Int, serviceName: String, ownerCityName: String, entry: String) {
        logMPaaSEvent("hotmatterlist_click", mapOf(
                "serviceid" to serviceId.toString(),
                "serviceName" to serviceName,
                "serviceBelong" to ownerCityName,
                "page_rank" to entry))
    }

    private fun logSearchEvent(keyword: String, scope: String) {
        // Scope codes are collapsed: "01,02" becomes "work", while "01,02,03,04" and any other
        // string become "all". cityName is filled from the county, not the city.
        logMPaaSEvent("search_keyword", mapOf(
                "keyword" to keyword,
                "cityName" to RegionUtil.getAppRegionCounty(),
                "scope" to when (scope) {
                    "01,02" -> "work"
                    "01,02,03,04" -> "all"
                    else -> "all"
                }))
    }

    private fun logHotSearchKeywordClick(hotKeyword: String, scope: String) {
        // Uses the same scope mapping and county lookup as logSearchEvent.
        logMPaaSEvent("search_hotword_click", mapOf(
                "keyword" to hotKeyword,
                "cityName" to RegionUtil.getAppRegionCounty(),
                "scope" to when (scope) {
                    "01,02" -> "work"
                    "01,02,03,04" -> "all"
                    else -> "all"
                }))
    }

    private fun logClickSearchGuideResult(guideName: String, department: String?, scope: String, keyword: String,
            serviceCategory: String?, canApplyOnline: Boolean, workId: String, qid: String?) {
        // Example: scope "01,02" gives "work". A null serviceCategory is sent as service_type "1",
        // and any other category is passed through.
        val s = when (scope) {
            "01,02" -> "work"
            "01,02,03,04" -> "all"
            else -> "all"
        }
        //matter_type: 0不支持网上办，1支持网上办
        logMPaaSEvent("searchResultClick", mapOf(
                "guideName" to guideName,
                "department" to department,
                "type" to "guide",
                "keyword" to keyword,
                "service_type" to if (serviceCategory == null) "1" else serviceCategory,
                "matter_type" to if (canApplyOnline) "1" else "0",
                "scope" to s,
                "matter_code" to workId,
                "qid" to qid))
    }

    private fun logClickSearchNewsResult(newsTitle: String, newsRefer: String, scope: String, keyword: String) {
        // newsRefer holds the value logEvent read from "_entryName".
        logMPaaSEvent("searchResultClick", mapOf(
                "newsTitle" to newsTitle,
                "newsRefer" to newsRefer,
                "type" to "news",
                "scope" to when (scope) {
                    "01,02" -> "work"
                    "01,02,03,04" -> "all"
                    else -> "all"
                },
                "keyword" to keyword))
    }

    private fun logClickSearchServiceResult(serviceId: Int, serviceName: String, ownerCity: String, scope: String,
            keyword: String) {
        // The three searchResultClick builders differ in their "type" value (guide, news or
        // service) and in their field keys.
        logMPaaSEvent("searchResultClick", mapOf(
                "serviceId" to serviceId.toString(),
                "serviceName" to serviceName,
                "ownerCityName" to ownerCity,
                "type" to "service",
                "scope" to when (scope) {
                    "01,02" -> "work"
                    "01,02,03,04" -> "all"
                    else -> "all"
                },
                "keyword" to keyword))
    }
}

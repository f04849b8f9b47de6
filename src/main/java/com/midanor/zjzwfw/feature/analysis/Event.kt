/*
 * Gathers analytics event ID strings, each a camelCase name with a leading underscore, so every
 * report uses a fixed spelling.
 */
package com.midanor.zjzwfw.feature.analysis

object Event{

    //首页C区域热点点击
    const val SPOT_CLICK_IN_HOME_C = "_spotClickInHomeC"

    //首页消息卡片信息点击
    const val MSG_CLICK_IN_HOME_PAGE = "_msgClickInHomePage"

    /**
     * Hot-spot clicks are split into separate service and work events.
     */
    const val SERVICE_CLICK_HOT_SPOT = "_serviceOfHotSpotClick"
    const val WORK_CLICK_HOT_SPOT = "_workOfHotSpotClick"

    /**
     * Search-result clicks get one event per result type: work, service or news.
     */
    const val WORK_CLICK_SEARCH_RESULT = "_workOfSearchClick"
    const val SERVICE_CLICK_SEARCH_RESULT = "_serviceOfSearchClick"
    const val NEWS_CLICK_SEARCH_RESULT = "_newsOfSearchClick"

    /**
     * Click on a suggested hot keyword, kept apart from the search event itself.
     */
    const val SEARCH_HOT_KEYWORD_CLICK = "_searchHotKeywordClick"

    //主页简单卡片点击
    const val SIMPLE_CLICK =  "_simpleClick"
    /**
     * Service clicks on the main page are kept separate from clicks in the full service list.
     */
    const val SERVICE_CLICK_MAIN = "_serviceOfMainClick"
    const val SERVICE_CLICK_ALL =  "_serviceClick"
    const val WORK_CLICK =  "_workClick"

    // 资讯点击
    const val INFORMATION_CLICK = "_infoClick"

    // 我的卡片点击
    const val MY_CARD_CLICK = "_myCardClick"

    // 我的卡片进入全部列表后被点击
    const val MY_CARD_CLICK_IN_ALL = "_myCardInAllCardsClick"

    // 消息卡片点击
    const val MESSAGE_CARD_CLICK = "_messageCardClick"

    // 自定义的H5埋点入口
    const val H5_EVENT = "_jsEvent"

    // 在工作指南部门点击
    const val DEPARTMENT_CLICK_IN_WORK_GUIDE = "_departmentClickInWorkGuide"

    /**
     * Topic click in the work guide, alongside the department click above.
     */
    const val TOPIC_CLICK_IN_WORK_GUIDE = "_topicClickInWorkGuide"

    /**
     * Hot-spot click in the work guide, kept apart from the home page's hot-spot event.
     */
    const val SPOT_CLICK_IN_WORK_GUIDE = "_spotClickInWorkGuide"

    // 搜索事件
    const val SEARCH = "_search"

    // 收藏与取消收藏事件
    const val COLLECT = "_collect"

    // 订阅与取消订阅服务事件
    const val SERVICE_SUBSCRIBE = "_serviceSubscribe"

    // 分享事件
    const val SHARE = "_share"
}

package com.ali.zw.common.uikit.exhibition.utils;

/**
 * Destination values sent under DESTINATION by TurnToUtil. Receivers compare against these exact
 * strings.
 */
public interface TurnToConstant {

  String TURN_TO_LIST = "List"; //列表页

  String TURN_TO_MSG = "Msg"; //消息页

  String TURN_TO_SUBSCRIBE = "Subscribe"; //订阅页

  String TURN_TO_NEWS = "News"; //新闻页

  String TURN_TO_WORK = "Work"; //办事页

  String TURN_TO_SERVICE = "Service"; //服务页

  String TURN_TO_NOTICE = "Notice"; //通知页

  String DATA = "Data"; //广播携带数据的键

  String DESTINATION = "Destination"; //广播跳转目标的键
}

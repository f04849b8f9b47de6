package com.midanor.dtview.turn;

/**
 * Intent extra keys and destination tags shared by TurnToUtil and the screens that read them;
 * receivers compare these exact strings.
 */
public interface TurnToConstant {
    //跳转目的地
    String DESTINATION = "Destination";
    //跳转数据内容
    String DATA =  "Data";
    //服务
    String TURN_TO_SERVICE = "Service";
    //工作台
    String TURN_TO_WORK = "Work";
    //消息
    String TURN_TO_MSG = "Msg";
    //资讯
    String TURN_TO_NEWS = "News";
    //展区列表页
    String TURN_TO_LIST = "List";
    //服务管理页
    String TURN_TO_SUBSCRIBE = "Subscribe";
    //公告资讯
    String TURN_TO_NOTICE = "Notice";
}

/*
 * Keys for broadcasting that a home card is ready, with its card id.
 */
package com.ali.zw.biz.homepage.constant;

/**
 * 首页事件监听
 *
 */
public interface IEvent {
    String ACTION_HOME_CARD_READY = "action_home_card_ready";
    String EXTRA_CARD_ID = "extra_card_id";
}

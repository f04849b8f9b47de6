/*
 * Holds two shared string constants: an action name and an extra key for a card id.
 */
package com.alibaba.zjzwfw.uikit.constant;

public interface IEvent {

    String ACTION_HOME_CARD_READY = "action_home_card_ready";

    String EXTRA_CARD_ID = "extra_card_id";
}

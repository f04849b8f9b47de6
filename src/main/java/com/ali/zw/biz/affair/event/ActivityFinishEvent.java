/*
 * Carries a single public tag string, set once by the constructor.
 */
package com.ali.zw.biz.affair.event;

public class ActivityFinishEvent {

    public String tag;

    public ActivityFinishEvent(String tag) {
        this.tag = tag;
    }
}

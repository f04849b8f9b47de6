/*
 * Callback that reports whether registration switched to face registration (true).
 */
package com.alibaba.zjzwfw.account;

public interface RegisterWaySwitch {
    void onSwitchRegisterWay(boolean isFaceRegister);
}

package com.eldero.android.zhejiang.util.jssdk.device;

import java.util.TimerTask;

/**
 * Timer task holding a GetLocationPlugin reference; run does nothing when the timer fires.
 */
class GetLocationTimerTask extends TimerTask {
    GetLocationPlugin plugin;

    GetLocationTimerTask(GetLocationPlugin plugin) {
        this.plugin = plugin;
    }

    public void run() {
    }
}

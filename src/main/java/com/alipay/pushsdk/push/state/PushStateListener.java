package com.alipay.pushsdk.push.state;

/**
 * Receives push channel state changes.
 */
public interface PushStateListener {
    /**
     * Called when the channel is connected.
     */
    void onConnected();

    /**
     * Called when the channel is disconnected.
     */
    void onDisconnected();
}

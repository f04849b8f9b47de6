package com.midanor.zhengwuwang.interfaces;

/**
 * A single-method listener whose implementers react when onWebViewClose is called.
 */
public interface BridgeWebViewClickListener {
    void onWebViewClose();
}

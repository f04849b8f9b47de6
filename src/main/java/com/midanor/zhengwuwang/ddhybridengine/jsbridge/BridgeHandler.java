package com.midanor.zhengwuwang.ddhybridengine.jsbridge;

public interface BridgeHandler {
	/**
	 *
	 * @param data sending over from javascript
	 * @param function function implement in java that will execute in javascript.
	 */
	void handler(String data, CallBackFunction function);
}

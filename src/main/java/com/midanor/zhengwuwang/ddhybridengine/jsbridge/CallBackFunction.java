/*
 * Carries a single string reply back across the bridge, for example from callHandler.
 */
package com.midanor.zhengwuwang.ddhybridengine.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}

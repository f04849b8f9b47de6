/*
 * Single-method callback that is handed a PushMessage through onMessage.
 */
package com.alipay.pushsdk.push.handler;

import com.alipay.pushsdk.push.message.PushMessage;

public interface PushMessageHandler {
	void onMessage(PushMessage msg);
}

// Stand-in for the closed DingTalk share SDK (com.android.dingtalk.share.ddsharemodule): the members the app calls.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
}

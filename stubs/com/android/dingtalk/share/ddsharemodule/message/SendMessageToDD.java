// Stand-in for the closed DingTalk share SDK (com.android.dingtalk.share.ddsharemodule): the members the app calls.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;
    }

    public static class Resp extends BaseResp {
    }
}

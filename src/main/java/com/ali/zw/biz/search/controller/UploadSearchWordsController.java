/*
 * Builds a POST with the search word, region code and user id and hands it to VolleyRequestUtil.
 * Through EventBus, it receives CallbackMessage events on the main thread.
 */
package com.ali.zw.biz.search.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadSearchWordsController extends BaseController {

    public UploadSearchWordsController(BaseActivity context) {
        super(context);
    }


    public void uploadSearchWords(String word, String regionCode, String userId) {
        String mUrl = ApiConstant.UPLOAD_SEARCH_WORDS_URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", word);
        params.put("regionCode", regionCode);
        params.put("userId", userId);
        // The -223 passed last is the same code that callback compares with getmStatusCode, so
        // keep the two in step if either changes.
        VolleyRequestUtil.RequestPostJsonString(mUrl, "uploadSearchWords", params, 223, -223);
    }

    /**
     * EventBus calls this only while this object is registered, once for every CallbackMessage
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int type = message.getmStatusCode();
        if (type != -223) {
        }
    }
}

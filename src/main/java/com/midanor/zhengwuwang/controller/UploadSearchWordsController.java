/*
 * Sends a search word, its region code and a user id to the search service's hot-words endpoint,
 * using a base URL from the build config. The 223 and -223 replies are matched in callback but
 * change nothing, so a failed upload is not reported to the user.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadSearchWordsController extends BaseController {


    public UploadSearchWordsController(BaseActivity baseActivity) {
        super(baseActivity);
    }


    public void uploadSearchWords(String words, String regionCode, String uuid) {
        String url = com.eldero.android.zhejiang.activity.BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/hotwordsAtg";
        HashMap<String, String> param = new HashMap<>();
        param.put("word", words);
        param.put("regionCode", regionCode);
        // The uuid argument is sent under the userId key.
        param.put("userId", uuid);
        VolleyRequestUtil.RequestPostJsonString(url, "uploadSearchWords", param, 223, -223);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 223: {
                break;
            }
            case -223: {
                break;
            }
        }
    }
}

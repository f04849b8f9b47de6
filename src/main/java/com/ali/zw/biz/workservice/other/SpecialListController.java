/*
 * Loads the special service list for a city with GET request 209, which carries no token, and
 * passes the parsed reply to a SpecialFragment host.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.search.activity.SpecialFragment;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SpecialServiceListInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialListController extends BaseController {

    public SpecialListController(BaseFragment fragment) {
        super(fragment);
    }

    public void specialList(String cityId){
        int taskId = 209;
        VolleyRequestUtil.RequestGet(ApiConstant.SPECIAL_SERVICE_LIST_URL + "?cityId=" + cityId, "selectSpecial", taskId, -taskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            // A network failure shows a toast and the fragment is not notified.
            case -209:
                Tools.showToast(R.string.ask_fail);
                break;

            case 209:
                setData(message);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        // The parsed object goes to the fragment whatever its success flag. Only a SpecialFragment
        // host receives it; other hosts drop it.
        SpecialServiceListInfo specialServiceListInfo = gson.fromJson(message.getmMessage(), SpecialServiceListInfo.class);
        if (mBaseFragment instanceof SpecialFragment){
            ((SpecialFragment)mBaseFragment).initSpecialList(specialServiceListInfo);
        }
    }
}

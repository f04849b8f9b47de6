/*
 * Sends a subscribe update for an item id and type and reports only failure to the user; it can be
 * bound to an activity or a fragment.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SubscribeController extends BaseController {

    public SubscribeController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public SubscribeController(BaseFragment mBaseFragment) {
        super(mBaseFragment);
    }

    public void subscribe(int id, int type) {

        // Both values go in the query string of a GET; the tag and codes 211/-211 route the reply
        // back to callback.
        VolleyRequestUtil.RequestGet(ApiConstant.SUBSCRIBE_URL + "?id=" + id + "&type=" + type, "updateSubscribe", 211, -211);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage loadingReturnMessage) {
        switch (loadingReturnMessage.getmStatusCode()) {

            case -211:
                Tools.showToast(R.string.ask_fail);
                break;
            // A successful reply needs no further handling.
            case 211:

                break;
        }
    }
}

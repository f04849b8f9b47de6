/*
 * Requests the special list for a city and passes the parsed reply to the owning SpecialFragment.
 * The request is tagged with codes 209/-209. callback shows a failure toast on -209, parses the
 * reply on 209, and ignores every other code.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SpecialServiceListInfo;
import com.midanor.zhengwuwang.fragment.SpecialFragment;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题列表
 */
public class SpecialListController extends BaseController {

    public SpecialListController(BaseFragment fragment) {
        super(fragment);
    }

    //专题列表展示
    public void specialList(String cityId) {

        // Only cityId goes into the query string; no token is appended.
        VolleyRequestUtil.RequestGet(
                ApiConstant.BASE_URL +
                        "app_api/selectSpecial?" +
                        "cityId=" + cityId,
                "selectSpecial",
                209,
                -209
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {

            //请求失败
            case -209:
                Tools.showToast(R.string.ask_fail);
                break;

                //查询专题列表
            case 209:
                    setData(message);
                    break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SpecialServiceListInfo specialServiceListInfo = gson.fromJson(message.getmMessage(), SpecialServiceListInfo.class);
        // The result's success flag is not checked here, so the fragment receives the parsed info
        // whatever the result; owners of other types receive nothing.
        if(mBaseFragment instanceof SpecialFragment) {
            //初始化专题列表的数据
            ((SpecialFragment)mBaseFragment).initSpecialList(specialServiceListInfo);
        }
    }

}

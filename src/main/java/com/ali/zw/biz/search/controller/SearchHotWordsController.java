/*
 * Fetches search hot words for a region and delivers them to whichever host created the
 * controller: SearchActivity, ServiceFragment or SpecialFragment. The reply arrives through the
 * EventBus callback, where 222 is parsed with Gson and -222 only ends ServiceFragment's refresh
 * state.
 */
package com.ali.zw.biz.search.controller;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.activity.SpecialFragment;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHotWordsController extends BaseController {
    /**
     * An activity or a fragment can own the controller; setData checks mBaseActivity first, then
     * mBaseFragment.
     */
    public SearchHotWordsController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public SearchHotWordsController(BaseFragment mBaseActivity) {
        super(mBaseActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        int statusCode = callbackMessage.getmStatusCode();
        switch (statusCode) {
            case 222:
                setData(callbackMessage);
                break;
            case -222:
                if (mBaseFragment instanceof ServiceFragment) {
                    ((ServiceFragment) mBaseFragment).stopRefreshStatus();
                }
                break;
        }
    }

    //获取全局搜索热词
    public void searchHotWords(String city) {
        // The city is appended unencoded as regionCode; 222 marks success and -222 failure.
        VolleyRequestUtil.RequestGet(ApiConstant.SEARCH_HOT_WORDS_URL + "?regionCode=" + city, "searchHotWords", 222, -222);
    }

    private void setData(CallbackMessage callbackMessage) {
        Gson gson = new Gson();
        SearchHotWordsInfo searchHotWordsInfo = gson.fromJson(callbackMessage.getmMessage(), SearchHotWordsInfo.class);
        // Only the first matching host receives the words; an unsuccessful reply ends
        // ServiceFragment's refresh the same way a failed request does.
        if (searchHotWordsInfo.isSuccess()) {
            if (mBaseActivity instanceof SearchActivity) {
                ((SearchActivity) mBaseActivity).setHotWords1(searchHotWordsInfo);
            } else if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment) mBaseFragment).setHotWords2(searchHotWordsInfo);
            } else if (mBaseFragment instanceof SpecialFragment) {
                ((SpecialFragment) mBaseFragment).setHotWords3(searchHotWordsInfo);
            }
        } else {
            if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment) mBaseFragment).stopRefreshStatus();
            }
        }
    }
}

/*
 * Fetches the hot search words for a region and passes them to whichever screen owns this
 * controller. searchHotWords() sends a GET request whose reply arrives on the event bus.
 * callback() passes code 222 to setData, which parses SearchHotWordsInfo and, on success, calls
 * the setter of the first matching host type.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.biz.homepage.ZWHomeFragment;
import com.midanor.hzzwfw.home.HomeFragmentC;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SearchHotWordsInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zhengwuwang.fragment.SpecialFragment;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHotWordsController extends BaseController {
    public SearchHotWordsController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public SearchHotWordsController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void searchHotWords(String regionCode) {
        // regionCode is appended to the query string as given, and 222 and -222 are the codes
        // callback() matches.
        VolleyRequestUtil.RequestGet(com.eldero.android.zhejiang.activity.BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/hotwordsAtg" + "?regionCode=" + regionCode, "searchHotWords", 222, -222);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Failure code -222 only stops the ServiceFragment refresh indicator; other screens show nothing.
        switch (message.getmStatusCode()) {
            case 222:
                setData(message);
                break;
            case -222:
                if (mBaseFragment instanceof ServiceFragment) {
                    ((ServiceFragment) mBaseFragment).stopRefreshStatus();
                }
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SearchHotWordsInfo searchHotWordsInfo = gson.fromJson(message.getmMessage(), SearchHotWordsInfo.class);
        if (searchHotWordsInfo.isSuccess()) {
            // The activity is checked first, then each fragment type in a fixed order, and
            // checking stops at the first match. ZWHomeFragment's setter is called without the
            // data, and hosts of any other type ignore the reply. A non-success reply, like the
            // -222 failure, only stops the ServiceFragment refresh.
            if (mBaseActivity instanceof SearchActivity) {
                ((SearchActivity) mBaseActivity).setHotWords1(searchHotWordsInfo);
            } else if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment) mBaseFragment).setHotWords2(searchHotWordsInfo);
            } else if (mBaseFragment instanceof SpecialFragment) {
                ((SpecialFragment) mBaseFragment).setHotWords3(searchHotWordsInfo);
            } else if (mBaseFragment instanceof HomeFragmentC) {
                ((HomeFragmentC) mBaseFragment).setHotWords(searchHotWordsInfo);
            } else if (mBaseFragment instanceof ZWHomeFragment) {
                ((ZWHomeFragment) mBaseFragment).setHotWords();
            }
        } else {
            if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment) mBaseFragment).stopRefreshStatus();
            }
        }
    }
}

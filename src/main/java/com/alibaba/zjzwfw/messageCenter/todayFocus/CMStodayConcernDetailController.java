/*
 * Fetches one page of today-concern items from the CMS endpoint and hands the parsed result to
 * whichever today-concern screen owns the controller. todayConcernDetail posts the request through
 * VolleyRequestUtil with a tag, a success status code and its negative as the failure code. The
 * reply comes back to callback on the main thread as a CallbackMessage. callback passes errors
 * straight to the screen's fail method and sends successes through setData, which parses them.
 * getCacheData feeds a cached reply through the same initData path, so the screen treats it like a
 * fresh first page.
 */
package com.alibaba.zjzwfw.messageCenter.todayFocus;

import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMStodayConcernDetailController extends BaseController {

    /**
     * The same tag is passed with each request and used by getCacheData to look up a cached reply.
     */
    private static final String TAG_TODAY_CONCERN_DETAIL = "todayConcernDetail";
    /**
     * callback compares each message's status code against these two; messages with any other code
     * are ignored by this controller.
     */
    private static final int CALLBACK_TODAY_CONCERN_DETAIL = 53;
    private static final int CALLBACK_TODAY_CONCERN_ERROR = -53;

    public CMStodayConcernDetailController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public CMStodayConcernDetailController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * startpage is a page number, not an item offset: the activity sends 0 for the first page and
     * adds 1 for each load-more, always with pagesize 10.
     */
    public void todayConcernDetail(String webid, int startpage, int pagesize){
        Map<String, String> params = new HashMap<>();
        params.put("webid", webid);
        params.put("startpage", String.valueOf(startpage));
        params.put("pagesize", String.valueOf(pagesize));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CMS_TODAY_CONCERN_DETAIL_URL, TAG_TODAY_CONCERN_DETAIL,
                params, CALLBACK_TODAY_CONCERN_DETAIL, CALLBACK_TODAY_CONCERN_ERROR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {
            case CALLBACK_TODAY_CONCERN_ERROR:
                // The activity is checked first; if the owner is neither a TodayConcernActivity
                // nor a TodayConcernFragment, nobody is told of the failure.
                if (mBaseActivity instanceof TodayConcernActivity) {
                    ((TodayConcernActivity)mBaseActivity).cmStodayConcernDetailFail();
                } else if (mBaseFragment instanceof TodayConcernFragment) {
                    ((TodayConcernFragment)mBaseFragment).cmStodayConcernDetailFail();
                }
                break;
            case CALLBACK_TODAY_CONCERN_DETAIL:
                setData(message);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        // Parses the raw reply text into CMStodayConcernInfo; its success flag is checked
        // afterwards by initData.
        CMStodayConcernInfo cmStodayConcernInfo = gson.fromJson(message.getmMessage(), CMStodayConcernInfo.class);
        initData(cmStodayConcernInfo);
    }

    public void getCacheData() {
        Gson gson = new Gson();
        // If there is no cached entry, nothing is shown. The activity calls this before its first
        // request, so cached rows appear first and are replaced when the page-0 reply arrives.
        if (getCacheData(TAG_TODAY_CONCERN_DETAIL) != null) {
            initData(gson.fromJson(getCacheData(TAG_TODAY_CONCERN_DETAIL).getData(), CMStodayConcernInfo.class));
        }
    }

    private void initData(CMStodayConcernInfo cmStodayConcernInfo) {
        // A reply with success false is told to the screen as a failed request, which finishes
        // its refresh or load-more indicators.
        if (cmStodayConcernInfo.isSuccess()) {
            if (mBaseActivity instanceof TodayConcernActivity) {
                ((TodayConcernActivity)mBaseActivity).cmStodayConcernDetail(cmStodayConcernInfo);
            } else if (mBaseFragment instanceof TodayConcernFragment) {
                ((TodayConcernFragment)mBaseFragment).cmStodayConcernDetail(cmStodayConcernInfo);
            }
        } else if (mBaseActivity instanceof TodayConcernActivity) {
            ((TodayConcernActivity)mBaseActivity).cmStodayConcernDetailFail();
        } else if (mBaseFragment instanceof TodayConcernFragment) {
            ((TodayConcernFragment)mBaseFragment).cmStodayConcernDetailFail();
        }
    }
}

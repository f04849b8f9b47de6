/*
 * Fetches a site's web id info for an area code and passes the parsed result to one listener.
 * getWebId starts a GET tagged with status 315 for success and -315 for failure. The reply comes
 * back as a CallbackMessage through EventBus's main-thread delivery, and callback routes it by
 * status code.
 */
package com.ali.zw.common.site.helper;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从区域的Code获取网站id信息的Controller
 */
public class DistrictInfoController extends BaseController {
    /**
     * Only one listener is kept, and setting another replaces it. With none set, results are
     * dropped.
     */
    private DataLoadListener mDataLoadListener;

    public DistrictInfoController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public DistrictInfoController(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * 根据code 获取网站id信息
     */
    public void getWebId(String code) {
        // 315 is the success status code, -315 the failure status code
        VolleyRequestUtil.RequestGet(ApiConstant.GET_WEBID_URL + "?code=" + code, "getWebId",
                315,
                -315);
    }

    /**
     * Receives every CallbackMessage delivered to this subscriber. Codes other than 315 and -315
     * fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -315:
                // On failure the listener still gets a new, unfilled GetWebIdInfo rather than
                // null, so it must tell failure apart by the object's contents.
                setFailData(new GetWebIdInfo());
                break;
            case 315:
                setData(message);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        // Parses the message body as JSON with a fresh Gson instance before handing the result to
        // the listener.
        GetWebIdInfo data = new Gson().fromJson(message.getmMessage(), GetWebIdInfo.class);
        if (mDataLoadListener != null) {
            mDataLoadListener.onDataLoaded(data);
        }
    }

    private void setFailData(GetWebIdInfo data) {
        if (mDataLoadListener != null) {
            mDataLoadListener.onDataLoaded(data);
        }
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener) {
        mDataLoadListener = dataLoadListener;
    }


    public interface DataLoadListener {
        void onDataLoaded(GetWebIdInfo data);
    }

}

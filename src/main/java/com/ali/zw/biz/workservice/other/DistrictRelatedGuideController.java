/*
 * Runs a two-step lookup: a guide search by keyword and origin/current region (request 214), then,
 * when it succeeds, a name lookup for the child regions in its statistics (request 216). Both
 * answers arrive through the EventBus callback on the main thread. The first result is kept in
 * guideInfo until the second arrives, and the pair is passed to a DistrictRelatedGuideActivity
 * host through setResult. The spinner is shown only for the first request.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.DistrictRelatedGuideActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class DistrictRelatedGuideController extends BaseController {

    /**
     * Holds the comma-joined child region codes built from the last successful search;
     * getGuideName reads it when building its URL.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    private GuideInfo guideInfo;
    /**
     * Keeps the last parsed name reply across searches, so a later failed search reports it
     * alongside its own result.
     */
    private PartitionInfo partitionInfo;

    public DistrictRelatedGuideController(BaseActivity activity) {
        super(activity);
    }

    public void getGuide(String key, String originRegionCode, String currentRegionCode) {
        showDialog();
        int taskId = 214;
        HashMap<String, Object> params = new HashMap<>();
        //搜索词条
        params.put("word", key);
        //起始选择地区code
        params.put("originRegionCode", originRegionCode);
        //当前地区code
        params.put("currentRegionCode", currentRegionCode);
        params.put("categoryCode", "02");
        // The user id is sent as is, even when empty.
        params.put("userId", AccountHelper.userId);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_GUIDE_URL, "getGuide", params, taskId, -taskId);
    }

    public void getGuideName() {
        int taskId = 216;
        // The code list is appended to the URL without encoding; before any successful search it
        // is empty.
        VolleyRequestUtil.RequestGet(ApiConstant.SEARCH_GUIDE_NAME_URL + "?uniqueCodeList=" + mStringBuilder.toString(), "getGuideName", taskId, -taskId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -216:
            // Either failure hides the spinner and shows a toast; for 216 the spinner was already
            // hidden when 214 succeeded.
            case -214:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;

            case 214:
                dismissDialog();
                setData(message);
                break;

            case 216:
                setNameData(message);
                break;
        }
    }

    private void setNameData(CallbackMessage message) {
        partitionInfo = new Gson().fromJson(message.getmMessage(), PartitionInfo.class);
        if (partitionInfo.isSuccess()) {
            setResult(guideInfo, partitionInfo);
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        try {
            GuideInfo info = gson.fromJson(message.getmMessage(), GuideInfo.class);
            if (info.isSuccess()) {
                // Clearing first keeps codes from an earlier search out of the new list. For
                // statistics with codes 330100 and 330200 the loop builds 330100,330200, with no
                // comma before the first entry.
                mStringBuilder.setLength(0);
                // comma-separated list of child region codes
                for (int i = 0; i < info.getData().getStatistics().size(); i++) {
                    if (i == 0) {
                        mStringBuilder.append(info.getData().getStatistics().get(i).getChildrenRegionCode());
                    } else {
                        mStringBuilder.append("," + info.getData().getStatistics().get(i).getChildrenRegionCode());
                    }
                }
                // guideInfo is set right after the name request is sent; the 216 handler pairs it
                // with the parsed names.
                getGuideName();
                guideInfo = info;
            } else {
                setResult(info, partitionInfo);
            }
        } catch (Exception e) {
            // If parsing throws, the stored guideInfo is cleared and null is passed on.
            guideInfo = null;
            setResult(guideInfo, partitionInfo);
        }
    }

    private void setResult(GuideInfo guideInfo, PartitionInfo partitionInfo) {
        if (mBaseActivity instanceof DistrictRelatedGuideActivity) {
            ((DistrictRelatedGuideActivity) mBaseActivity).setResult(guideInfo, partitionInfo);
        }
    }
}

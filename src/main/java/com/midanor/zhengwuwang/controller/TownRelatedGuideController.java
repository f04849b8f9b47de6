/*
 * Runs the two-step related-guide lookup for the town screen. getGuide posts a search. On a
 * successful reply (215), the child region codes of its statistics are joined into mStringBuilder
 * and sent by getGuideName. The name reply (217) is paired with the kept guide result and handed
 * through setResult to a TownRelatedGuideActivity. An unsuccessful or unparsable first reply also
 * goes to setResult, while a network failure only shows a toast.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.TownRelatedGuideActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TownRelatedGuideController extends BaseController {

    /**
     * Guide reply from the last successful first step, read when the name reply arrives.
     */
    private GuideInfo guideInfo;
    /**
     * Last parsed name reply, replaced even when it reports failure; also passed along when a
     * guide reply is unsuccessful.
     */
    private PartitionInfo partitionInfo;
    private StringBuilder mStringBuilder = new StringBuilder();

    public TownRelatedGuideController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public void getGuide(String word, String originRegionCode, String currentRegionCode) {

        showDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("word", word);
        params.put("originRegionCode", originRegionCode);
        params.put("currentRegionCode", currentRegionCode);
        params.put("categoryCode", "02");
        params.put("userId", AccountHelper.userId);

        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_GUIDE_URL, "getGuide", params, 215, -215);
    }

    public void getGuideName() {

        // Sends whatever codes setData last joined; for example, children 330100 and 330200 give
        // uniqueCodeList=330100,330200.
        VolleyRequestUtil.RequestGet(ApiConstant.SEARCH_GUIDE_NAME_URL + "?uniqueCodeList=" + mStringBuilder.toString(), "getGuideName", 217, -217);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage loadingReturnMessage) {
        // Case 217 leaves the dialog alone because the 215 branch already dismissed it; a failed
        // name request (-217) still dismisses it and shows a toast.
        switch (loadingReturnMessage.getmStatusCode()) {
            case -215:
            case -217:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 215:
                dismissDialog();
                setData(loadingReturnMessage);
                break;
            case 217:
                setNameData(loadingReturnMessage);
                break;
        }
    }

    private void setNameData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();

        partitionInfo = gson.fromJson(loadingReturnMessage.getmMessage(), PartitionInfo.class);

        // An unsuccessful name reply delivers nothing to the screen.
        if (partitionInfo.isSuccess()) {
            setResult(guideInfo, partitionInfo);
        }
    }

    private void setData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();
        try {

            GuideInfo info = gson.fromJson(loadingReturnMessage.getmMessage(), GuideInfo.class);

            if (info.isSuccess()) {

                // Reset before rebuilding so codes from an earlier search are not carried over. An
                // empty statistics list leaves it empty, and the name request is still sent.
                mStringBuilder.setLength(0);
                for (int i = 0; i < info.getData().getStatistics().size(); i++) {
                    if (i == 0) {
                        mStringBuilder.append(info.getData().getStatistics().get(i).getChildrenRegionCode());
                    } else {
                        mStringBuilder.append("," + info.getData().getStatistics().get(i).getChildrenRegionCode());
                    }
                }
                getGuideName();
                // Stored after the name request is sent; setNameData reads it when 217 arrives.
                guideInfo = info;
            } else {
                //逻辑错误
                setResult(info, partitionInfo);
            }
        } catch (Exception e) {
            // On an exception, no guide or partition data is passed, so earlier results are not
            // shown as current.
            setResult(null, null);
        }
    }

    private void setResult(GuideInfo info, PartitionInfo partitionInfo) {
        if (mBaseActivity instanceof TownRelatedGuideActivity) {
            ((TownRelatedGuideActivity) mBaseActivity).setResult(info, partitionInfo);
        }
    }


}

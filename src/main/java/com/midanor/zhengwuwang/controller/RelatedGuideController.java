/*
 * Runs guide searches for two screens and hands the parsed replies to them. getGuide posts a
 * search. On a successful reply (214), setData joins the child region codes of its statistics into
 * mStringBuilder and calls getGuideName. setNameData pairs that reply (216) with the kept guide
 * result for a RelatedGuideActivity. searchGuide is a single request whose reply (212) goes to a
 * GuideDetailActivity. The positive and negative numbers given to each request are the status
 * codes callback switches on.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.activity.GuideDetailActivity;
import com.midanor.zhengwuwang.activity.RelatedGuideActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GuideInfo;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.midanor.zhengwuwang.bean.SearchGuideInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class RelatedGuideController extends BaseController {

    /**
     * Guide reply from the last successful getGuide, read when the name reply arrives.
     */
    private GuideInfo guideInfo;
    /**
     * Last parsed name reply, replaced even when it reports failure.
     */
    private PartitionInfo partitionInfo;
    /**
     * Comma-joined child region codes that getGuideName sends as uniqueCodeList.
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    public RelatedGuideController(BaseActivity mBaseActivity) {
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

        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_GUIDE_URL, "getGuide", params, 214, -214);
    }

    public void getGuideName() {

        // Sends the builder as it stands, so setData must have filled it first.
        VolleyRequestUtil.RequestGet(ApiConstant.SEARCH_GUIDE_NAME_URL + "?uniqueCodeList=" + mStringBuilder.toString(), "getGuideName", 216, -216);

    }

    public void searchGuide(String word, String regionCode) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("word", word);
        params.put("regionCode", regionCode);
        params.put("categoryCode", "02");
        // Falls back to the device UUID when no user id is set.
        params.put("userId", AccountHelper.userId.isEmpty() ? DeviceUuidFactory.getUuid(mBaseActivity) : AccountHelper.userId);
        params.put("token", AccountHelper.accessToken);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SEARCH_APPLICATION_URL, "searchGuide", params, 212, -212);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage loadingReturnMessage) {
        // Case 216 leaves the dialog alone because the 214 branch already dismissed it. Codes not
        // listed here are ignored.
        switch (loadingReturnMessage.getmStatusCode()) {
            case -214:
            case -216:
            case -212:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 214:
                dismissDialog();
                setData(loadingReturnMessage);
                break;
            case 216:
                setNameData(loadingReturnMessage);
                break;
            case 212:
                dismissDialog();
                setDetailData(loadingReturnMessage);
                break;
        }
    }

    private void setNameData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();

        partitionInfo = gson.fromJson(loadingReturnMessage.getmMessage(), PartitionInfo.class);

        // A failed name reply delivers nothing and shows no toast.
        if (partitionInfo.isSuccess()) {
            if (mBaseActivity instanceof RelatedGuideActivity) {
                ((RelatedGuideActivity) mBaseActivity).setResult(guideInfo, partitionInfo);
            }
        }
    }

    private void setData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();
        try {

            GuideInfo info = gson.fromJson(loadingReturnMessage.getmMessage(), GuideInfo.class);

            if (info.isSuccess()) {

                // Reset so an earlier search's codes are not carried over. Example: child codes
                // 330100 and 330200 give "330100,330200"; only entries after the first get a
                // leading comma.
                mStringBuilder.setLength(0);
                for (int i = 0; i < info.getData().getStatistics().size(); i++) {
                    if (i == 0) {
                        mStringBuilder.append(info.getData().getStatistics().get(i).getChildrenRegionCode());
                    } else {
                        mStringBuilder.append("," + info.getData().getStatistics().get(i).getChildrenRegionCode());
                    }
                }

                // guideInfo is stored after the name request is sent; setNameData reads it when
                // 216 arrives.
                getGuideName();
                guideInfo = info;

            }
        } catch (Exception e) {
            ((RelatedGuideActivity) mBaseActivity).setResult(guideInfo, partitionInfo);
        }
    }

    private void setDetailData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();
        // Kept outside the try so the catch passes what was parsed: null when fromJson threw, the
        // parsed object when a later step threw.
        SearchGuideInfo info = null;
        try {

            info = gson.fromJson(loadingReturnMessage.getmMessage(), SearchGuideInfo.class);

            if (info.isSuccess()) {
                if (mBaseActivity instanceof GuideDetailActivity) {
                    ((GuideDetailActivity) mBaseActivity).setGuide(info);
                }
            }
        } catch (Exception e) {
            if (mBaseActivity instanceof GuideDetailActivity) {
                ((GuideDetailActivity) mBaseActivity).setGuide(info);
            }
        }
    }

}

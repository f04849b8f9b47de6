/*
 * Sends one feedback entry as a multipart POST of city, content and the user's token to the
 * configured feedback path on the base host, showing a loading dialog until the reply arrives.
 * Both callbacks dismiss the dialog before anything else. A reply whose success field is true is
 * passed back to the hosting activity, and any other reply or error shows a failure toast.
 */
package com.alibaba.gov.me.setting;

import android.content.Context;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.usercenter.R;
import com.alibaba.gov.me.utils.ModuleConfig;
import com.alibaba.gov.me.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackController {
    /**
     * Must be a FeedBackActivity, because onSuccess casts it to call addFeedback; any other
     * context throws ClassCastException on a successful reply.
     */
    private Context mContext;

    public FeedBackController(Context context) {
        mContext = context;
    }

    public void feedback(String cityLocation, String desc) {
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        Map<String, String> header = new HashMap<>();
        ZWMultipartRequestBody requestBody = new ZWMultipartRequestBody();
        requestBody.addParams("city", cityLocation);
        requestBody.addParams("content", desc);
        requestBody.addParams("token", UserUtils.getUserToken());
        new Request().execute(new RequestBuilder(ModuleConfig.getBaseHost() + ModuleConfig.getStringConfig("api4feedback"))
                .setBody(requestBody)
                .setHeaders(header)
                .requestPost(), new IRequestCallback() {
            @Override
            public void onError(String errMsg, Map<String, ?> map) {
                loadingDialog.dismiss();
                ToastUtil.showToast(mContext.getResources().getString(R.string.ask_fail));
            }

            @Override
            public void onSuccess(JSONObject jsonObject, Map<String, ?> map) {
                loadingDialog.dismiss();
                // getBooleanValue yields false when the field is missing, so such a reply counts
                // as a failure.
                if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                    ((FeedBackActivity)mContext).addFeedback();
                } else {
                    ToastUtil.showToast("提交失败");
                }
            }
        });
    }
}

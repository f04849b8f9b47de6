/*
 * Uploads an image file and reports the result. sendHead shows a progress dialog and starts a
 * multipart upload. callback closes the dialog on either code 50 or -50 and toasts the raw message
 * on failure. setData parses a SendHeadInfo, stamps it with this controller's tag and posts it on
 * the default EventBus. For a BridgeActivity host, it also passes the result to getPicUrl.
 */
package com.ali.zw.biz.account.controller_user;

import android.widget.Toast;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendHeadController extends BaseController {

    /**
     * Copied into every parsed reply, so bus subscribers can tell whose upload finished; it is
     * empty when built with the one-argument constructor.
     */
    private String tag;

    public SendHeadController(BaseActivity activity) {
        this(activity, "");
    }

    public SendHeadController(BaseActivity activity, String tag) {
        super(activity);
        this.tag = tag;
    }

    public void sendHead(File file) {
        showDialog();
        mImageFile = file;
        Map<String, String> mStringMap = new HashMap<String, String>();

        // The file goes in the part named imgsfile with no extra form fields; 50 and -50 must
        // match callback.
        VolleyRequestUtil.RequestSingle(ApiConstant.SEND_HEAD_URL,
                "add_img", "imgsfile", file, mStringMap,
                50,
                -50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        int statusCode = message.getmStatusCode();
        switch (statusCode) {

            // Dismissing first on both paths keeps the dialog from staying up.
            case -50:
                dismissDialog();
                Toast.makeText(mBaseActivity, message.getmMessage(), Toast.LENGTH_SHORT)
                        .show();
                break;
            case 50:
                dismissDialog();
                setData(message);
                break;

        }
    }

    private void setData(CallbackMessage message) {

        Gson gson = new Gson();
        SendHeadInfo sendHeadInfo = gson.fromJson(message.getmMessage(), SendHeadInfo.class);
        sendHeadInfo.setTag(tag);
        if (sendHeadInfo.isSuccess()) {

            EventBus.getDefault().post(sendHeadInfo);

            if (mBaseActivity instanceof BridgeActivity) {
                LogUtil.v("返回的地址： " + sendHeadInfo.getData());
                ((BridgeActivity) mBaseActivity)
                        .getPicUrl(sendHeadInfo);
            }
        } else {
            // A server-side failure shows errInfo's text and posts nothing on the bus.
            Tools.showToast(errInfo(sendHeadInfo.getResultCode(), sendHeadInfo.getErrorDetail()));

        }
    }

    private File mImageFile;
}

/*
 * Uploads an image file as a multipart request and returns the server's resulting address to the
 * hosting BridgeActivity. sendHead shows a progress dialog, keeps the file in mImageFile and sends
 * it under the form field imgsfile with no extra parameters. callback receives the reply on the
 * main thread and closes the dialog for both status codes 50 and -50. Only on 50 does it call
 * setData, which deletes the local file and parses a SendHeadInfo.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendHeadController extends BaseController {

    /**
     * Set by sendHead so setData can delete the same file once the reply arrives; a second upload
     * started before the first reply replaces it.
     */
    private File mImageFile;

    public SendHeadController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void sendHead(File imgsfile){
        showDialog();
        mImageFile = imgsfile;
        String url = ApiConstant.BASE_USER_URL + "img/add";
        VolleyRequestUtil.RequestSingle(url,"add_img","imgsfile",imgsfile,new HashMap<String, String>(),50,-50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 50:
                dismissDialog();
                setData(message);
                break;
            case -50:
                dismissDialog();
                break;
        }
    }

    /*本地图片要在请求结束后就删除
     * 在头像上传结束后删除
     * */
    private void setData(CallbackMessage message) {
        if (mImageFile != null) {
            LogUtil.d("删除 " + mImageFile.getName());
            mImageFile.delete();
        }
        Gson gson = new Gson();
        SendHeadInfo sendHeadInfo = gson.fromJson(message.getmMessage(), SendHeadInfo.class);
        if (sendHeadInfo.isSuccess()) {
            if (mBaseActivity instanceof BridgeActivity) {
                LogUtil.v("返回的地址： "+sendHeadInfo.getData());
                ((BridgeActivity) mBaseActivity).getPicUrl(sendHeadInfo);
            }
        } else {
            // On failure the server's code and detail are turned into a message by errInfo from
            // the base controller and shown as a toast.
            Tools.showToast(errInfo(sendHeadInfo.getResultCode(), sendHeadInfo.getErrorDetail()));
        }
    }
}

/*
 * Sends a new shipping address to the user service and reacts to the reply on the main thread.
 * addAddress packs the caller's fields into a map, records the request through saveRequestParams
 * and posts it with status code 48 for a reply and -48 for a failure. callback receives the
 * CallbackMessage and routes on those same two codes. A successful reply, handled only while the
 * screen is an EditAddressActivity, shows either a points toast built from the two fields setData
 * fills just before, or a plain success toast, and then moves to the receiving address screen.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.EditAddressActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.ReceivingAddressActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加收货地址，保存收货地址
 */

public class AddAddressController extends BaseController {
    /**
     * Points and display text copied from the reply's point data in setData; showToast reads both,
     * so they must be assigned before it is called.
     */
    private int point;
    private String title;
    public AddAddressController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void addAddress(String userId, String userName, String userType,
                           String phone, String provinceCode, String provinceName,
                           String cityCode, String cityName, String regionCode,
                           String regionName, String street, String address,
                           String postcode, String isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("name", userName);
        params.put("userType", userType);
        params.put("phone", phone);
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("regionCode", regionCode);
        params.put("regionName", regionName);
        params.put("street", street);
        params.put("address", address);
        params.put("postcode", postcode);
        params.put("isDefault", isDefault);
        // A fixed task identifier sent with every address, alongside the caller's fields.
        params.put("pointTaskId", "writeMailAddress");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/createAddr";
        // Uses the same URL, tag and code pair as the post on the next line; keep both in step
        // when changing them.
        saveRequestParams(url, "createAddr", 1, 48, -48);
        // The codes 48 and -48 given here are the ones callback switches on, so changing them here
        // alone leaves replies unhandled.
        VolleyRequestUtil.RequestPostJsonString(url, "createAddr", params, 48, -48);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // A message with any other status code is ignored.
        switch (message.getmStatusCode()) {
            case 48:
                setData(message);
                break;
            case -48:
                Tools.showToast("保存失败");
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo addAddressInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        // If the owning screen is of another type, the reply is parsed but produces no toast and
        // no navigation.
        if(mBaseActivity instanceof EditAddressActivity){
            // A reply counts as saved when the success flag is set or the result code is 0; result
            // code 3 is treated as an expired token and leads to the login screen.
            if (addAddressInfo.isSuccess() || 0 == addAddressInfo.getResultCode()) {
                if (addAddressInfo.getPointData() != null) {
                    title = addAddressInfo.getPointData().getDisplayText();
                    point = addAddressInfo.getPointData().getPoint();
                    showToast();
                } else {
                    Tools.showToast("保存成功");
                }
                // Runs after either toast, so both success branches end on the receiving address
                // screen.
                turnToActivityWithFinish(ReceivingAddressActivity.class);
            } else if (3 == addAddressInfo.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else {
                Tools.showToast("保存失败");
            }
        }
    }

    private void showToast() {
        View layout = mBaseActivity.getLayoutInflater().inflate(R.layout.custom_toast,null);
        ImageView iv = layout.findViewById(R.id.iv_mission_success);
        // This local TextView shadows the title field, which is why the text below is read through
        // this.title.
        TextView title = layout.findViewById(R.id.tvTitleToast);
        // With an empty display text the icon and heading are hidden, but the points line is still
        // shown; for example, a point value of 5 gives 积分+5.
        if (TextUtils.isEmpty(this.title)) {
            iv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        title.setText(this.title);
        TextView text = layout.findViewById(R.id.tvTextToast);
        text.setText("积分+" + point);
        Toast toast = new Toast(mBaseActivity);
        toast. setGravity(Gravity.CENTER, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}

/*
 * Fetches the remote URL white list. selectWhiteList sends a GET with a success code and an error
 * code. callback, subscribed on EventBus, passes on only messages whose status is that success
 * code. setData then rebuilds the static WhiteListData.remoteWhiteList, which anything in the app
 * can read.
 */
package com.midanor.zhengwuwang.controller_user;

import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.j2c.enhance.SoLoad371662184;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectWhiteListController extends BaseController {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SelectWhiteListController.class);
    }

    /**
     * Either a fragment or an activity can own the controller, and both go straight to
     * BaseController.
     */
    public SelectWhiteListController(BaseFragment baseFragment) {
        super(baseFragment);
    }
    public SelectWhiteListController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /** A successful answer's urls become the remote white list; a failed answer keeps the old one. */
    private void setData(CallbackMessage message) {
        // Gson throws here if the body is malformed or is not a JSON object, and nothing in this
        // method catches it.
        JsonObject reply = new JsonParser().parse(message.getmMessage()).getAsJsonObject();
        // A missing or false success, or data that is not an array, returns before anything is
        // cleared. For example, {"success":true,"data":{}} changes nothing.
        if (!reply.has("success") || !reply.get("success").getAsBoolean() || !reply.has("data")
                || !reply.get("data").isJsonArray()) {
            return;
        }
        // The list is cleared only after the reply checks pass, so an empty data array leaves it
        // empty.
        WhiteListData.remoteWhiteList.clear();
        for (JsonElement item : reply.getAsJsonArray("data")) {
            // Array entries that are not objects, or that have no url key, are skipped silently.
            if (item.isJsonObject() && item.getAsJsonObject().has("url")) {
                WhiteListData.remoteWhiteList.add(item.getAsJsonObject().get("url").getAsString());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // The error code and any other status are ignored, so a failed request leaves the white
        // list as it was.
        if (message.getmStatusCode() == ApiConstant.ON_SELECT_WHITE_LIST_SUCCESS) {
            setData(message);
        }
    }

    public void selectWhiteList() {
        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_WHITE_LIST_URL, "selectWhiteList",
                ApiConstant.ON_SELECT_WHITE_LIST_SUCCESS, ApiConstant.ON_SELECT_WHITE_LIST_ERROR);
    }

}

/*
 * Passes the page's "read" request to the host ZWBridgeActivity, which is given the callback to
 * answer. Any other action returns false.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import com.ali.zw.foundation.browser.ZWBridgeActivity;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

public class ContactsPlugin extends ApiPlugin {


    @Override
    public boolean execute(String action, String data, final IJSCallback callback) {
        if ("read".equals(action)) {
            read(data, callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @api_desription 获取通讯录
     * @api_params {}
     */
    public void read(String data, final IJSCallback callback) {
        try {
            // When the context is not that activity, nothing is done and the callback is never
            // answered.
            if (mContext instanceof ZWBridgeActivity) {
                ((ZWBridgeActivity) mContext).readContacts(callback);
            }
        } catch (Exception e) {
            // Only exceptions thrown while readContacts runs are caught here, and they are
            // reported with their message.
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}

/*
 * Decides whether to show the open-legal-account dialog. A remote config flag must equal "true".
 * The enterprise list query must then return success with a non-empty businessNo and at least one
 * enterprise. The dialog attaches to the current foreground activity and is shown only if it is
 * not already visible. Query failures are logged and otherwise ignored.
 */
package com.alibaba.zjzwfw.account.relateLegal.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.relateLegal.api.QueryEnterpriseLegalListApi;
import com.alibaba.zjzwfw.account.relateLegal.data.QueryEnterpriseLegalResp;
import com.alibaba.zjzwfw.account.relateLegal.dialog.OpenLegalAccountTipDialog;

import io.reactivex.functions.Consumer;

public class RelateLegalHelper {

    private static final String TAG = RelateLegalHelper.class.getName();

    public static void checkIfShowOpenEnterpriseLegalDialog() {
        //判断配置是否允许检查开通法人账号
        IConfigService iConfigService = (IConfigService) ServiceManager.getInstance()
                .getService(IConfigService.class.getName());
        // Defaults to false. A missing config service, or any value other than the exact string
        // "true" (for example "TRUE" or null), skips the query.
        boolean showEnterpriseLegalDialog = false;
        if(iConfigService != null) {
            String key = "show_open_enterprise_legal_dialog";
            String showEnterpriseLegalDialogValue = iConfigService.getConfig(key);
            showEnterpriseLegalDialog = "true".equals(showEnterpriseLegalDialogValue);
        }
        if(!showEnterpriseLegalDialog){
            return;
        }

        IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance()
                .getService(IZWHttpService.class.getName());
        if (iZWHttpService != null) {
            iZWHttpService.execute(new QueryEnterpriseLegalListApi())
                    .subscribe(new Consumer<ZWResponse<?>>() {
                        @Override
                        public void accept(ZWResponse<?> t) throws Exception {
                            // The raw result is turned back into a string with toString and parsed
                            // into the response type by fastjson.
                            QueryEnterpriseLegalResp queryEnterpriseLegalResp = JSONObject.parseObject(t.getResult().toString(), QueryEnterpriseLegalResp.class);
                            // All five checks must pass. An empty enterprise list shows nothing
                            // even when success is true.
                            if(queryEnterpriseLegalResp.success && queryEnterpriseLegalResp.data != null
                                    && !TextUtils.isEmpty(queryEnterpriseLegalResp.data.businessNo) && queryEnterpriseLegalResp.data.enterpriseList != null && !queryEnterpriseLegalResp.data.enterpriseList.isEmpty()){
                                // The dialog uses whichever activity is current when the reply
                                // arrives. If there is none, nothing is shown.
                                Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
                                if(currentActivity != null) {
                                    OpenLegalAccountTipDialog openLegalAccountTipDialog = OpenLegalAccountTipDialog.getInstance(currentActivity, queryEnterpriseLegalResp.data);
                                    // getInstance may return a dialog that is already showing.
                                    // Calling show only when it is not visible also avoids a
                                    // second exposure event.
                                    if(openLegalAccountTipDialog != null && !openLegalAccountTipDialog.isShowing()) {
                                        openLegalAccountTipDialog.show();
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors are only logged; no toast is shown.
                            GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                        }
                    });
        }
    }
}

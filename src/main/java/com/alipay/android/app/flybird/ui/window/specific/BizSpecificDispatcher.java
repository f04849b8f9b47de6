/*
 * Shows and dismisses a business-specific loading view in place of the normal one for trades that
 * qualify. A trade qualifies when its p() flag is set or its external info maps bizSpecific to the
 * fixed literal. Both try methods use that same test and return whether the trade qualified. The
 * handler created by the show call is kept in a single shared field, so later dismiss and update
 * calls reach it.
 */
package com.alipay.android.app.flybird.ui.window.specific;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.android.app.base.trade.Trade;
import com.alipay.android.app.base.trade.TradeManager;
import com.alipay.android.app.flybird.ui.window.specific.samsungpay.SamsungPaySpecific;
import com.alipay.android.app.logic.util.ExternalinfoUtil;

import java.util.Map;

public class BizSpecificDispatcher {
    /**
     * Created eagerly at class load; every caller shares this one instance and therefore the one
     * bizSpecific field.
     */
    private static BizSpecificDispatcher sInstance = new BizSpecificDispatcher();
    private IBizSpecific bizSpecific = null;

    private BizSpecificDispatcher() {
    }

    public static BizSpecificDispatcher getInstance() {
        return sInstance;
    }

    public boolean tryShowSpecificLoading(Activity activity, int callingPid) {
        Trade trade = TradeManager.a().d(callingPid);

        if (trade != null) {
            Map<String, String> externInfo = ExternalinfoUtil.c(trade.h());
            if (trade.p() ||
                    (externInfo != null &&
                            TextUtils.equals(externInfo.get("bizSpecific"), "samsungPay"))) {
                // 是三星支付
                bizSpecific = new SamsungPaySpecific(activity);
                bizSpecific.showLoading();
                return true;
            }
        }
        return false;
    }

    public boolean tryDismissSpecificLoading(int callingPid) {
        Trade trade = TradeManager.a().d(callingPid);

        if (trade != null) {
            Map<String, String> externInfo = ExternalinfoUtil.c(trade.h());
            if (trade.p() ||
                    (externInfo != null &&
                            TextUtils.equals(externInfo.get("bizSpecific"), "samsungPay"))) {
                // 是三星支付
                if (bizSpecific != null && bizSpecific instanceof SamsungPaySpecific) {
                    bizSpecific.dismissLoading();
                }
                // Returned for any qualifying trade even when no handler was ever shown, so a true
                // result does not mean a handler was dismissed.
                return true;
            }
        }
        return false;
    }

    public void update(Activity activity) {
        if (bizSpecific != null && bizSpecific instanceof SamsungPaySpecific) {
            bizSpecific.update(activity);
        }
    }
}

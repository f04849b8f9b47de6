/*
 * Carries a minimum version code on top of the generic base model. It returns an operation tagged
 * CHECK_ALIPAY_STATUS that parses raw codes into CheckAlipayStatusCode.
 */
package com.alipay.android.phone.inside.api.model.basemodel;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.basecode.CheckAlipayStatusCode;

public class CheckAlipayStatusModel extends BaseModel<CheckAlipayStatusCode> {

    /**
     * Stays 0 unless set. The shown code only stores and returns it, and the operation below never
     * reads it.
     */
    private int minVersionCode;

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    @Override
    public IBizOperation<CheckAlipayStatusCode> getOperaion() {
        return new IBizOperation<CheckAlipayStatusCode>() {
            @Override
            public CheckAlipayStatusCode parseResultCode(String callerPackage, String code) {
                CheckAlipayStatusCode checkAlipayStatusCode = CheckAlipayStatusCode.parse(code);
                return checkAlipayStatusCode;
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.CHECK_ALIPAY_STATUS;

            }
        };
    }
}

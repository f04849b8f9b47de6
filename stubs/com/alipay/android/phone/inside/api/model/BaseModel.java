// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.BaseModel):
// an action's request; its operation names the action and reads the answer's code.
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.result.ResultCode;

public abstract class BaseModel<T extends ResultCode> {
    private boolean thirdPartyApp;

    public boolean isThirdPartyApp() {
        return thirdPartyApp;
    }

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    public abstract IBizOperation<T> getOperaion();
}

/*
 * Binds the open-auth base model to the account-manager action by returning an operation that
 * parses raw codes with AccountManagerCode.
 */
package com.alipay.android.phone.inside.api.model.basemodel;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.basecode.AccountManagerCode;

public class AccountManagerModel extends BaseOpenAuthModel<AccountManagerCode> {
    @Override
    public IBizOperation<AccountManagerCode> getOperaion() {
        // Each call builds a new anonymous operation, and that operation keeps no state.
        return new IBizOperation<AccountManagerCode>() {
            @Override
            public AccountManagerCode parseResultCode(String packageName, String code) {
                // The package name is ignored, so only the code string decides the result.
                return AccountManagerCode.parse(code);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.ACCOUNT_MANAGER_ACTION;
            }

        };
    }
}

/*
 * Logs the user out from outside the settings screen. It stores the current avatar, clears the
 * token, sets the login_out flag and opens the login screen from the given context.
 */
package com.alibaba.zjzwfw.setting.tempmodule;

import android.content.Context;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.api.usercenter.ITempLogout;
import com.lansarel.tac_module_visits.TacVisitsUtils;

public class TempLogoutModule implements ITempLogout{
    private static TempLogoutModule manager;
    private TempLogoutModule() {

    }
    /**
     * Created lazily on the first call, and later calls return the same instance.
     */
    public static TempLogoutModule getInstance() {
        if(manager == null){
            manager = new TempLogoutModule();
        }
        return manager;
    }

    @Override
    public void logout(Context context) {
        SharedPreferencesUtil.putString("last_login_success_avatar", AccountHelper.avatar);
        TacVisitsUtils.clearToken(context);
        SharedPreferencesUtil.putBoolean("login_out",true);
        context.startActivity(LoginActivity.intentForBackIndex(context));
    }
}

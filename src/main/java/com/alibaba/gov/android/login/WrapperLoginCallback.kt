/*
 * Finishes a successful login: it broadcasts the login action locally, hands the user info to the
 * user manager, starts the psid and account-detail refreshes, then notifies the caller's callback
 * kept in GlobalHolder.
 */
package com.alibaba.gov.android.login

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.account.UserInfo
import com.alibaba.gov.android.api.login.ILoginCallback
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class WrapperLoginCallback : ILoginCallback {
    override fun onSuccess(userInfo: UserInfo?) {
        val intent = Intent("com.alibaba.gov.sdk.login.broadcast")
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(ApplicationAgent.getApplication())
        localBroadcastManager.sendBroadcast(intent)

        //更新用户信息
        val userManagerService =
            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as? IUserManagerService
        userManagerService?.injectUserInfo(userInfo)

        // Both refreshes deliver on the main thread after this method returns, so the callback
        // below receives userInfo before psid or user id are filled in.
        val psidHelper = UserInfoPsidHelper();
        psidHelper.refreshPsid()

        val detailHelper = UserInfoDetailHelper()
        detailHelper.refreshUserInfoDetail()

        GlobalHolder.sLoginCallback?.onSuccess(userInfo)
    }

    /**
     * Errors skip the broadcast and the user-info update and only reach the stored callback.
     */
    override fun onError(errorCode: String?, errorMsg: String?) {

        GlobalHolder.sLoginCallback?.onError(errorCode, errorMsg)
    }

}

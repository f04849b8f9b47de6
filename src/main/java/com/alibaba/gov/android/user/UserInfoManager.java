/*
 * Holds the app's current user in a lazily created singleton, both in memory and as JSON in shared
 * preferences. Reads go first to a registered IEPUserManagerService, then to the in-memory copy,
 * then to the stored JSON, and fall back to a blank UserInfo. Clearing wipes all three.
 */
package com.alibaba.gov.android.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserInfoManager implements IUserManagerService {

    /**
     * The class's fully qualified name serves as the preference key for the stored JSON.
     */
    private static final String KEY_USER_INFO = UserInfoManager.class.getName();

    private UserInfo mUserInfo;


    public static UserInfoManager getInstance() {
        return UserInfoManagerHolder.sInstance;
    }

    @Override
    public void injectUserInfo(UserInfo userInfo) {
        // A null user is ignored, and memory, preferences and the host store all keep their
        // previous values.
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;
        SharedPreferencesUtil.putString(KEY_USER_INFO, JSON.toJSONString(userInfo));
        // A registered host store that takes users (the app's account) gets the user too, since
        // getUserInfo reads it from there.
        Object service = ServiceManager.getInstance().getService(IEPUserManagerService.class.getName());
        if (service instanceof IUserManagerService) {
            ((IUserManagerService) service).injectUserInfo(userInfo);
        }
    }

    @Override
    public UserInfo getUserInfo() {
        IEPUserManagerService service = (IEPUserManagerService) ServiceManager.getInstance().getService(IEPUserManagerService.class.getName());
        UserInfo userInfo;
        // When a host store is registered, its answer is returned as it is, even if null, and the
        // local copies are not read.
        if (service != null) {
            userInfo = service.getUserInfo();
        } else if (mUserInfo != null) {
            userInfo = mUserInfo;
        } else {
            String jsonStr = SharedPreferencesUtil.getString(KEY_USER_INFO, null);
            // A missing or empty stored string gives a new blank UserInfo. A parsed value is not
            // cached in mUserInfo, so each call parses the JSON again.
            userInfo = TextUtils.isEmpty(jsonStr)
                    ? new UserInfo()
                    : JSONObject.parseObject(jsonStr, UserInfo.class);
        }
        return userInfo;
    }

    @Override
    public void clearUserInfo() {
        IEPUserManagerService service = (IEPUserManagerService) ServiceManager.getInstance().getService(IEPUserManagerService.class.getName());
        if (service != null) {
            service.clearUserInfo();
        }
        mUserInfo = null;
        // Removing the key, and not only nulling the field, stops getUserInfo from bringing the
        // old user back from preferences.
        SharedPreferencesUtil.remove(KEY_USER_INFO);
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance under the JVM's class-initialisation locking.
     */
    private static class UserInfoManagerHolder {
        private static final UserInfoManager sInstance = new UserInfoManager();
    }
}

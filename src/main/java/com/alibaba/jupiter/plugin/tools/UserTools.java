/*
 * Looks up IUserManagerService by class name through ServiceManager on every call and reads the
 * current account from it. When the service or the user info is absent, the getters return empty
 * strings or null. getUserType maps numeric account types to the labels HeaderTools sends, one
 * validator checks a name by character set and length, and the other passes ID numbers to
 * IdCardUtil.
 */
package com.alibaba.jupiter.plugin.tools;

import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserTools {
    public static String getUserId() {
        String userId = "";
        IUserManagerService userService = (IUserManagerService)ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if(userService != null && userService.getUserInfo() != null){
            // The id is returned exactly as stored, so it can still be null or empty when the user
            // info has none.
            userId = userService.getUserInfo().getUserId();
        }
        return userId;
    }

    public static String getToken() {
        String token = "";
        IUserManagerService userManagerService = (IUserManagerService)ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // As in getUserId, getUserInfo is null-checked here and in getUserType.
        if (userManagerService != null && userManagerService.getUserInfo() != null && !TextUtils.isEmpty(userManagerService.getUserInfo().getToken())) {
            // An empty stored token is treated like having no token and yields an empty string,
            // the same as the no-user case.
            token = userManagerService.getUserInfo().getToken();
        }
        return token;
    }

    public static String getUserType() {
        String type = "";
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null && userManagerService.getUserInfo() != null) {
            int typeInt = userManagerService.getUserInfo().getUserType();
            // Types 1 and 4 both map to "person" and type 2 maps to "legal". Any other value, such
            // as 3, gives an empty string, as does a missing user.
            switch (typeInt) {
                case 1:
                case 4:
                    type = "person";
                    break;
                case 2:
                    type = "legal";
                    break;
                default:
                    type = "";
                    break;
            }
        }
        return type;
    }

    /**
     * Unlike the string getters, this returns null rather than an empty value when no user info
     * exists, so callers must check for null.
     */
    public static UserInfo getUserInfo(){
        IUserManagerService userService = (IUserManagerService)ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if(userService != null && userService.getUserInfo() != null){
            return userService.getUserInfo();
        }
        return null;
    }

    /**
     * Uses the same rule as AccountTools.validateIDName. A null argument throws when replace is
     * called on it.
     */
    public static boolean validateIDName(String id_name){
        String id_name_temp = id_name;
        id_name_temp = id_name_temp.replace("•","");
        id_name_temp = id_name_temp.replace("·","");
        int length = id_name_temp.length();
        if (length < 2 || length > 15) {
            return false;
        }
        String regex = "^[\\u4e00-\\u9fa5·•]+$";
        // The regex is applied to the original string, so dots may appear anywhere, even leading,
        // trailing or repeated, as long as the ideograph count is within 2 to 15.
        if (!id_name.matches(regex)) {
            return false;
        }
        return true;
    }

    public static boolean validateIDNumber(String id_number) {
        return IdCardUtil.isValidatedAllIdCard(id_number);
    }
}

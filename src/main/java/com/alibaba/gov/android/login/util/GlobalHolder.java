/*
 * Holds process-wide static references to the login, auth-level and third-party verification
 * callbacks and to a verification API. The fields are public and unguarded, so the last assignment
 * wins.
 */
package com.alibaba.gov.android.login.util;

import com.alibaba.gov.android.api.login.IAuthForLevelCallback;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IVerifyAPI;

public class GlobalHolder {

    public static ILoginCallback sLoginCallback;

    public static IAuthForLevelCallback sAuthForLevelCallback;

    public static IThirdPartVerifyCallback sThirdPartVerifyCallback;

    public static IVerifyAPI sVerifyAPI;
}

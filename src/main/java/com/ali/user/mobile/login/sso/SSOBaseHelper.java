/*
 * Declares one method that returns SSO login info for a Context as an untyped Object.
 */
package com.ali.user.mobile.login.sso;

import android.content.Context;

public interface  SSOBaseHelper
{
        Object fetchLoginSsoInfo(Context context) throws Throwable;
}

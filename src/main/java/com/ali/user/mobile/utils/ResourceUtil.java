/*
 * Looks up app string resources through AliUserInit.b(), returning an empty string instead of
 * throwing.
 */
package com.ali.user.mobile.utils;

import com.ali.user.mobile.AliUserInit;
import com.ali.user.mobile.log.AliUserLog;

public class ResourceUtil {

    public static String getString2(int id) {

        String ret = "";
        try {
            ret = AliUserInit.b().getString(id);
        } catch (Throwable e) {
            AliUserLog.b("ResourceUtil", e);
        }
        return ret;
    }

    public static String getStringByName(String stringname){
        // An unknown name gives id 0, whose lookup fails and yields an empty string.
        return  getString2(AliUserInit.b().getResources().getIdentifier(stringname, "string", AliUserInit.b().getPackageName()));
    }
}

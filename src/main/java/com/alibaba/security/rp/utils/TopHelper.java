/*
 * Wraps two security-component calls so that both target the host environment chosen in
 * RPSDK.curEnv and return null rather than throwing. Call initialize first; the other two methods
 * take their Context from RPSDK.getContext() and build a HOSTENV entry from the same static
 * environment setting.
 */
package com.alibaba.security.rp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.jaq.SecurityVerification;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;

import java.util.HashMap;

public class TopHelper {

    private static final String Tag = TopHelper.class.getName();



    /**
     * Returns false only when SecurityInit.Initialize throws JAQException, and true otherwise.
     */
    public static boolean initialize(Context context){

        try {
            SecurityInit.Initialize(context);
        } catch (JAQException e) {
            return false;
        }

        return true;
    }

    public static String callTopSync( String apiString,HashMap<String, String> ftElements){
        // Copies the caller's entries into a new map, so adding HOSTENV below leaves ftElements
        // unchanged; a null ftElements makes putAll throw.
        HashMap extendInfo = new HashMap<>();
        extendInfo.putAll(ftElements);

        Log.d(Tag, "callTopSync,method:" + apiString);

        // In DAILY mode this method sends SANDBOX, whereas getWuaTokenSync sends DAILY. If curEnv
        // matches none of the three modes, no HOSTENV key is added.
        if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_DAILY){
            Log.d(Tag, "Use Daily Env");
            extendInfo.put("HOSTENV", "SANDBOX");
        }else if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_PRE){
            Log.d(Tag, "Use Pre Env");
            extendInfo.put("HOSTENV", "PREONLINE");
        }else if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_ONLINE){
            Log.d(Tag, "Use Online Env");
            extendInfo.put("HOSTENV", "ONLINE");
        }

        Context context = RPSDK.getContext();
        String reString = null;
        try {
            ContextWrapper contextWrapper = new ContextWrapper(context);
            // Returns the forwarded response string. On SecException the stack trace is logged and
            // null is returned.
            reString = SecurityGuardManager.getInstance(contextWrapper).getNoCaptchaComp().noCaptchaForwardAuth(apiString,extendInfo,"", 12);
        }catch (SecException exception){
            Log.d(Tag,"callTopSync exception!");
            exception.printStackTrace();
        }

        return reString;

    }

    public static String getWuaTokenSync(){


        // Builds its environment map from scratch because this call takes no caller entries.
        HashMap extendInfo = new HashMap();
    if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_DAILY) {
        extendInfo.put("HOSTENV", "DAILY");
    } else if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_PRE) {
        extendInfo.put("HOSTENV", "PREONLINE");
    } else if (RPSDK.curEnv == RPSDK.RPSDKEnv.RPSDKEnv_ONLINE) {
        extendInfo.put("HOSTENV", "ONLINE");
    }

    Context context = RPSDK.getContext();

        String str = null;
        try {
            SecurityVerification securityVerification = new SecurityVerification(context);
            // On JAQException the failure is only logged, so callers get null and must check for
            // it.
            str = securityVerification.doJAQVerfificationSync(extendInfo, 12);
        } catch (JAQException e) {
            Log.d(Tag, "getWuaToken failed.");
        }

        return str;
}

}

package com.misarel.everisk.core.loaderUtils;

import android.content.Context;

import com.misarel.andJni.JniLib1562072802;

import dalvik.system.DexClassLoader;

public final class AgentLoader {
    private static DexClassLoader loader = null;
    private static String agentClassName = "com.misarel.everisk.Agent";
    private static String initMethodName = "init";

    public static void loadAgent(DexClassLoader dcl, Context context, String name) {
        JniLib1562072802.cV(dcl, context, name, 129);
    }

    /**
     * 用于dispatch数据
     */
    public static void dispatchData(Object key, byte[] dumpData) {
        JniLib1562072802.cV(key, dumpData, 130);
    }
}

package com.midanor.dtrouter;

import com.j2c.enhance.SoLoad371662184;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;

import java.util.Map;

/**
 * Route table for the "App" module: the app's classes marked @Router, each under its path with a
 * fresh ExtraTypes and a null transfer map, and the two the module's code opens by a name of their
 * own: HZMainActivity (the Hangzhou home, hzzwfw's MainActivity) and BridgeActivity (the web
 * container; dtconfig's bridge_activity passes the page as "url").
 */
public final class RouterMapping_App {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", RouterMapping_App.class);
    }

    public static final void map() {
        Map<String, String> transfer;
        transfer = null;
        ExtraTypes extraTypes_0 = new ExtraTypes();
        extraTypes_0.setTransfer(transfer);
        Routers.map("MainActivity", MainActivity.class, null, extraTypes_0);
        transfer = null;
        ExtraTypes extraTypes_1 = new ExtraTypes();
        extraTypes_1.setTransfer(transfer);
        Routers.map("LoginActivity", LoginActivity.class, null, extraTypes_1);
        transfer = null;
        ExtraTypes extraTypes_2 = new ExtraTypes();
        extraTypes_2.setTransfer(transfer);
        Routers.map("HZMainActivity", com.midanor.hzzwfw.main.MainActivity.class, null, extraTypes_2);
        transfer = null;
        ExtraTypes extraTypes_3 = new ExtraTypes();
        extraTypes_3.setTransfer(transfer);
        Routers.map("BridgeActivity", BridgeActivity.class, null, extraTypes_3);
    }
}

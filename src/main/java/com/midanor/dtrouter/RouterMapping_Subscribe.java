/*
 * Registers the "SubscribeServiceActivity" route name against its activity class through
 * Routers.map, with an ExtraTypes whose transfer map is null.
 */
package com.midanor.dtrouter;

import com.midanor.dtsubscribe.activity.SubscribeServiceActivity;

import java.util.Map;

public final class RouterMapping_Subscribe {
  public static final void map() {
    Map<String, String> transfer;
    transfer = null;
    ExtraTypes extraTypes_0 = new ExtraTypes();
    extraTypes_0.setTransfer(transfer);
    Routers.map("SubscribeServiceActivity", SubscribeServiceActivity.class, null, extraTypes_0);
  }
}

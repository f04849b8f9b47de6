/*
 * Registers the "AboutUsActivity" route name against the AboutUsActivity class through
 * Routers.map, with an ExtraTypes whose transfer map is null.
 */
package com.midanor.dtrouter;

import com.midanor.dtrxuser.activity.AboutUsActivity;

import java.util.Map;

public final class RouterMapping_RxUser {
  public static final void map() {
    Map<String, String> transfer;
    transfer = null;
    ExtraTypes extraTypes_0 = new ExtraTypes();
    extraTypes_0.setTransfer(transfer);
    Routers.map("AboutUsActivity", AboutUsActivity.class, null, extraTypes_0);
  }
}

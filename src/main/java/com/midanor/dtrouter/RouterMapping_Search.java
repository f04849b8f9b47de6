/*
 * Registers two route names, "SearchActivity" and "SearchVoiceActivity", each against its own
 * activity class through Routers.map, and each with an ExtraTypes whose transfer map is null.
 */
package com.midanor.dtrouter;

import com.midanor.dtsearch.activity.SearchActivity;
import com.midanor.dtsearch.activity.SearchVoiceActivity;

import java.util.Map;

public final class RouterMapping_Search {
  public static final void map() {
    Map<String, String> transfer;
    transfer = null;
    ExtraTypes extraTypes_0 = new ExtraTypes();
    extraTypes_0.setTransfer(transfer);
    Routers.map("SearchActivity", SearchActivity.class, null, extraTypes_0);
    transfer = null;
    // The second route gets a fresh ExtraTypes instead of reusing extraTypes_0.
    ExtraTypes extraTypes_1 = new ExtraTypes();
    extraTypes_1.setTransfer(transfer);
    Routers.map("SearchVoiceActivity", SearchVoiceActivity.class, null, extraTypes_1);
  }
}

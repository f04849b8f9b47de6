// Stand-in for the mPaaS framework's MetaInfoCfg (closed SDK, not served by any registry): the app's bundle
// registry (MetaInfoConfig), which the framework reads at start: descriptions by bundle name.
package com.alipay.mobile.framework;

import java.util.List;
import java.util.Map;

public abstract class MetaInfoCfg {
    public abstract boolean hasDescriptions();

    public abstract Map<String, List<MicroDescription<?>>> getDescriptions();
}

// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5EventFilter):
// the actions a plugin takes.
package com.alipay.mobile.h5container.api;

import java.util.HashSet;
import java.util.Set;

public class H5EventFilter {
    private final Set<String> actions = new HashSet<>();

    public void addAction(String action) {
        actions.add(action);
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}

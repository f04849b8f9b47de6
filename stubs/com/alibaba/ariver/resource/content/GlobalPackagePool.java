// Stand-in for the closed Ariver mini-app kernel (com.alibaba.ariver.resource.content.GlobalPackagePool):
// the app ids whose resource packages every page may read.
package com.alibaba.ariver.resource.content;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GlobalPackagePool {
    private static final GlobalPackagePool INSTANCE = new GlobalPackagePool();
    private final Set<String> mAppIds = new CopyOnWriteArraySet<>();

    public static GlobalPackagePool getInstance() {
        return INSTANCE;
    }

    public void add(String appId) {
        mAppIds.add(appId);
    }
}

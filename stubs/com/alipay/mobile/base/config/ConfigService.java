// Stand-in for the closed mPaaS config service (com.alipay.mobile.base.config.ConfigService): the
// switches the mPaaS console pushes, by key, with listeners told of each change. No console is
// reachable in this build, so no key has a value and loading asks nobody.
package com.alipay.mobile.base.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigService {
    private final List<ConfigChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public String getConfig(String key) {
        return null;
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        mListeners.remove(listener);
    }

    public void loadConfigImmediately(long priority) {
    }

    public interface ConfigChangeListener {
        List<String> getKeys();

        void onConfigChange(String key, String value);
    }
}

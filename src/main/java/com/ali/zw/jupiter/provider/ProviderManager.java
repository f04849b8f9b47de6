package com.ali.zw.jupiter.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The container's providers by interface name (IJupiterService.registerProvider); a name holds
 * the provider registered last.
 */
public class ProviderManager {

    private final Map<String, IJupiterProvider> mProviders = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        static final ProviderManager INSTANCE = new ProviderManager();
    }

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void registerProvider(String name, IJupiterProvider provider) {
        if (name != null && provider != null) {
            mProviders.put(name, provider);
        }
    }

    /** The provider of name, as the type the caller takes it; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T> T getProvider(String name) {
        return name == null ? null : (T) mProviders.get(name);
    }
}

package com.alibaba.analytics;

import java.util.Map;

/**
 * Receives configuration values pushed as key-value pairs.
 */
public interface ConfigListener {

    /**
     * @param commandValue the results for keys
     */
    void updateConfig(final Map<String, String> commandValue);
}

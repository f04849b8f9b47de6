/*
 * Looks up a gray-release configuration value by its string key.
 */
package com.ali.zw.foundation.gray;

public interface IGrayScaleReleaseManager {

    String getGrayConfig(String key);
}

/*
 * Four backend environments that setNetworkEnv stores by their names.
 */
package com.ali.zw.foundation.network;

public enum NetworkEnv {
    TEST,
    DAILY,
    PRE_TEST,
    PRODUCT,
}

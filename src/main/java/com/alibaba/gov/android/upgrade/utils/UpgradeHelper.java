/*
 * Classifies an integer upgrade code: forceUpgrade is true only for 3, tipOneTimes only for 1 and
 * tipMoreThanOneTimes only for 2. Any other code makes all three false.
 */
package com.alibaba.gov.android.upgrade.utils;

public class UpgradeHelper {

    private static final int UPGRADE_ONE_TIMES = 1;

    private static final int UPGRADE_MORE_TIMES = 2;

    private static final int UPGRADE_FORCE = 3;

    public static boolean forceUpgrade(int upgrade) {
        return upgrade == UPGRADE_FORCE;
    }

    public static boolean tipOneTimes(int upgrade) {
        return upgrade == UPGRADE_ONE_TIMES;
    }

    public static boolean tipMoreThanOneTimes(int upgrade) {
        return upgrade == UPGRADE_MORE_TIMES;
    }
}

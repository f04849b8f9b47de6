/*
 * Persists a timestamped version marker under one fixed key in the SDK's simple store. load reads
 * it back, and isExpired decides whether a loaded marker is stale.
 */
package cn.com.norronix.zjmpay.config;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

public class VersionRecord {
    private static final String VERSION_RECORD_KEY = "ZJ_MPAY_VERSION";
    public boolean fromCache;
    public long timestamp;
    public String version;
    public String extra;

    public VersionRecord() {
    }

    public VersionRecord(boolean isCache, String extra) {
        this.timestamp = System.currentTimeMillis();
        this.fromCache = isCache;
        this.extra = extra;
        // The version is always stamped with the same literal that isExpired compares against.
        this.version = "2.0.2";
    }

    public static VersionRecord load() {
        return ZjMedicalPaySDK.simpleStore().get(VersionRecord.class, VERSION_RECORD_KEY);
    }

    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    private static final long SIX_HOURS = 6 * 60 * 60 * 1000;

    public void save() {
        ZjMedicalPaySDK.simpleStore().put(true, VERSION_RECORD_KEY, this);
    }

    public boolean isExpired() {
        // A record is stale if its version differs or it is more than six hours old. One saved at
        // t counts as expired when checked at t + 21,600,001 ms.
        return !"2.0.2".equals(version) || (System.currentTimeMillis() - timestamp) > SIX_HOURS;
    }

    public void clear() {
        // Overwrites the entry with an empty string rather than removing the key.
        ZjMedicalPaySDK.simpleStore().put(true, VERSION_RECORD_KEY, "");
    }
}

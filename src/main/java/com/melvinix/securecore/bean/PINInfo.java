package com.melvinix.securecore.bean;

/** The state of an application's PIN: the most retries allowed, those left, and whether it is still the default PIN. */
public class PINInfo {
    private long maxRetryCount;
    private long remainRetryCount;
    private boolean defaultPin;

    public long getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(long maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public long getRemainRetryCount() {
        return remainRetryCount;
    }

    public void setRemainRetryCount(long remainRetryCount) {
        this.remainRetryCount = remainRetryCount;
    }

    public boolean isDefaultPin() {
        return defaultPin;
    }

    public void setDefaultPin(boolean defaultPin) {
        this.defaultPin = defaultPin;
    }
}

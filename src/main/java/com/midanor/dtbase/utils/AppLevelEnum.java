package com.midanor.dtbase.utils;

/**
 * The level a service asks of its user (the service's auth level): open to all, real-name
 * checked at the primary or the senior level, or for legal-person accounts only.
 */
public enum AppLevelEnum {
    NOT_LOGIN(1),
    PRIMARY_AUTH(3),
    SENIOR_AUTH(4),
    LEGAL(5);

    private final int appLevel;

    AppLevelEnum(int appLevel) {
        this.appLevel = appLevel;
    }

    public int getAppLevel() {
        return appLevel;
    }
}

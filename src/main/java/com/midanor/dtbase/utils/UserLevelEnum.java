package com.midanor.dtbase.utils;

/**
 * A user's stored real-name level ("auth_level"): not checked, or checked at the primary level.
 */
public enum UserLevelEnum {
    NOT_AUTH("1"),
    PRIMARY_AUTH("2");

    private final String userLevel;

    UserLevelEnum(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevel() {
        return userLevel;
    }
}

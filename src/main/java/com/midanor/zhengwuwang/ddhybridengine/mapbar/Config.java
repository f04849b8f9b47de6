package com.midanor.zhengwuwang.ddhybridengine.mapbar;

/**
 * The navigation screen's fixed settings: online routing, and the province searched when a city
 * name is not found at the top level.
 */
public class Config {
    public static boolean online = true;
    public static final String SEARCH_DEFAULT_PROVINCE = "浙江省";
}

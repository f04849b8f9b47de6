/*
 * Request body for getHotWords: optional user and region info, plus a channel number that defaults
 * to 0.
 */
package com.alibaba.gov.android.licensecenter.rpc.apimodle;

public class Request {
    public UserInfo userInfo;
    public int channel = 0;
    public RegionInfo regionInfo;

    public static class UserInfo {
        public String userId;
        public String userType;
    }
    public static class RegionInfo {
        public String regionCode;
    }
}

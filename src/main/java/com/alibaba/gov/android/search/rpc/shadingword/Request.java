/*
 * Plain request model: a channel number defaulting to 0, plus optional user and region details.
 */
package com.alibaba.gov.android.search.rpc.shadingword;

public class Request {

    public int channel = 0;
    public UserInfo userInfo;
    public RegionInfo regionInfo;

    public static class UserInfo {
        public String userId;
        public String userType;
    }

    public static class RegionInfo {
        public String regionCode;
    }
}

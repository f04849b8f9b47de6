/*
 * Plain request payload holding a region code, the user's id and source type, and a channel number
 * left at 0 unless set.
 */
package com.alibaba.gov.pbk.search.rpc.shadingword;

public class Request {

    public RegionInfo regionInfo;
    public UserInfo userInfo;

    /**
     * 默认0
     */
    public int channel = 0 ;

    public static class RegionInfo{
        public String regionCode;
    }

    public static class UserInfo{
        /**
         * 用户userId
         */

        public String userId;
        /**
         * 访问的用户来源类型
         */
        public String userType;


    }

}

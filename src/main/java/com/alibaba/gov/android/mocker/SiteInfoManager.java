/*
 * Keeps one shared set of site values in public fields that any caller can overwrite; the nested
 * holder creates the instance once, on the first getInstance call.
 */
package com.alibaba.gov.android.mocker;

@Deprecated
public class SiteInfoManager {
    public String cityId = "330110999";
    public String cityName = "余杭区";
    public String orgCode = "001003999";
    public String webId = "1";
    private SiteInfoManager(){}
    public static final SiteInfoManager getInstance(){
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        public static final SiteInfoManager INSTANCE = new SiteInfoManager();
    }
}

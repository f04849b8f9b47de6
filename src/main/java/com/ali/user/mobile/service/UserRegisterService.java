package com.ali.user.mobile.service;

import com.ali.user.mobile.rpc.vo.mobilegw.GwCommonRes;
import com.ali.user.mobile.rpc.vo.mobilegw.SmsGwRes;
import com.ali.user.mobile.rpc.vo.mobilegw.register.RegMixRes;

/**
 * Registration calls: country codes, SMS sending, and setting a login password, where needCheck
 * says whether checkStr is checked.
 */
public interface UserRegisterService{

    /**
     * 获取国家区号
     * 
     * @return 国家
     */
    RegMixRes countryCodeRes();

    /**
     * 发送手机短信
     * 
     * @param mobileNo 手机号
     * @param countryCode 国家
     * @param sceneId 场景
     * 
     */
    SmsGwRes sendSms(String mobileNo, String countryCode, String sceneId);

    /**
     * 补设置登录密码接口(通过网关)
     * 
     * @param mobileNo 手机号
     * @param smsCode 短信验证码
     * @param password 密码
     * @param countryCode 国家
     * @param checkStr 校验码
     * @param needCheck 是否需要校验
     */
    GwCommonRes supplementV2(String mobileNo, String smsCode, String password, String countryCode,
                             String checkStr, boolean needCheck);
    
    /**
     * Stores a mobile number on the service. sendSms and supplementV2 still take the number as a
     * parameter.
     */
    public void setMobileNo(String mobileNo);

}

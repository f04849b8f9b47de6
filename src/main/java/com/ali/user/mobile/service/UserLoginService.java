package com.ali.user.mobile.service;

import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.login.MsgLoginParam;
import com.ali.user.mobile.rpc.vo.mobilegw.SupplyPassGwReq;
import com.ali.user.mobile.rpc.vo.mobilegw.SupplyPassGwRes;
import com.ali.user.mobile.rpc.vo.mobilegw.login.LoginSendMSGResPb;
import com.ali.user.mobile.rpc.vo.mobilegw.login.SupplyLoginPwdResPb;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginReq;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

/**
 * Login RPC operations. unifyLogin and unifyLoginWithGW both take a LoginParam and return
 * UnifyLoginRes. assembleParam builds the UnifyLoginReq from the same LoginParam. supplyLoginPwd
 * takes the token from an SMS login, along with its mobile number and country code.
 */
public interface UserLoginService{

    /**
     * 统一登录接口
     * 
     * @param param 登录参数
     * @return 统一登录结果
     */
    UnifyLoginRes unifyLogin(LoginParam param);

    /**
     * 统一登录接口(通过网关)
     * 
     * @param param 登录参数
     * @return 统一登录结果
     */
    UnifyLoginRes unifyLoginWithGW(LoginParam param);

    /**
     * 发送手机短信
     * 
     * @param loginParam 登录param
     * @return 发送结果
     */
    LoginSendMSGResPb initMsgLogin(MsgLoginParam loginParam);
    
    /**
     * 通过短信登录，补设置登录密码
     * @param mobileNo 手机号
     * @param countryCode 国家
     * @param token token
     * @return 补设置登录密码
     */
    SupplyLoginPwdResPb supplyLoginPwd(String mobileNo, String countryCode, String token);
    
    /**
     * 补设置简单密码
     * @param request 补设置简单密码请求
     * @return 补设置简单密码结果
     */
    SupplyPassGwRes supplySimplePassword(SupplyPassGwReq request);
    
    /**
     * 组装登录参数
     */
    UnifyLoginReq assembleParam(LoginParam param);

}

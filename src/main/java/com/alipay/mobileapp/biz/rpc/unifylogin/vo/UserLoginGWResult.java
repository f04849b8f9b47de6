/*
 * Serializable login result from the gateway, holding session and status, user identity and login
 * token, the proxy operator, Taobao check-code data, version and download info, account flags, and
 * a string map of extra attributes.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import java.io.Serializable;
import java.util.Map;

public class UserLoginGWResult implements Serializable {
    public String                  sessionId;
    /**
     * Starts at 0 on a new instance, as the boolean flags start at false, while every String field
     * and the map start null.
     */
    public int                     resultStatus;
    public String                  memo; // 返回结果描述
    public String                  userName;
    public String                  userId; // 返回用户ID
    public String                  loginToken; // 登录token
    public String                  operatorName; //代理人的姓名
    public String                  operatorId; //代理人的id

    public String                  barcodePayToken; //被扫token
    public String                  tbCheckCodeUrl; // 淘宝二级验证码图片
    public String                  tbCheckCodeId; //下次登录要带上
    public String                  currentProductVersion; //当前版本
    public String                  existNewVersion; //有新版本吗
    public String                  downloadURL; //下载URL
    public String                  loginId; // 登录用户ID，绑定淘宝账号的时候会用到
    public String                  headImg;//头像路径。
    public boolean                 isWirelessUser;//是否是阿里无线用户。
    public String                  taobaoSid;
    public boolean                 isBindCard;//是否是绑卡用户。
    public String loginCheckCodeUrl;//登录验证码activity的Url。
    public String loginCheckCodeImg;//登录验证码图片url。
    public String customerType;//用户是公司用户还是个人用户。
    public String activeStatus;//用户是否激活，没有激活的用户需要激活。
    /**
     * Kept as a String rather than a boolean, so it can carry more than two states.
     */
    public String isCertified;//用户的实名认证状态。
    public String loginContext;
    public String mobileNo;
    public String loginServerTime;
    public String                  extern_token;
    public Map<String, String>     extResAttrs;
}

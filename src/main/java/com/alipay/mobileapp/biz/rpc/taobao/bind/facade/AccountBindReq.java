/*
 * Serializable request for binding an account, carrying device identifiers, the target account and
 * its password, a user-confirmation flag, and optional session, token and sign data. All fields
 * are public and set directly.
 */
package com.alipay.mobileapp.biz.rpc.taobao.bind.facade;

import java.io.Serializable;

public class AccountBindReq implements Serializable {
    public String            bizScene;
    //系统类型
    public String            appKey;
    //手机机身识别号
    public String            imei;
    //SIM卡识别号
    public String            imsi;
    //目标账号
    public String            destAccount;
    //淘宝登陆密码
    public String            pwd;
    //用户是否确认：如果未确认需要重新触发淘宝的H5确认页面，
    public boolean           userConfirm;
    //跳转登录页SessionId，如不传第一次请求时服务端会帮忙生成
    public String            sessionId;
    //免登Token
    public String            token;
    //免登同步数据
    public String            signData;
    //终端密钥
    public String            appId;
    //终端ID
    public String            apdid;
}

package com.alibaba.gov.android.api.login;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Constants below are keys and type values used in the requestConfig JSONObject of the first
 * verify overload.
 */
public interface IThirdPartVerifyService {



    /**
     * 支持的类型
     */
    String VERIFY_SUPPORT_TYPES = "supportTypes";

    /**
     * Biz Key
     */
    String VERIFY_BIZ_KEY = "bizKey";

    /**
     * accountLogin Tag
     */
    String VERIFY_TYPE_ACCOUNT = "accountLogin";

    /**
     * faceLogin Tag
     */
    String VERIFY_TYPE_FACE = "faceLogin";

    /**
     * smsLogin Tag
     */
    String VERIFY_TYPE_SMS = "smsLogin";



    /**
     * userName
     */
    String VERIFY_USER_NAME = "userName";

    /**
     * identityId
     */
    String VERIFY_USER_IDENTITY_ID = "identityId";

    /**
     *
     * @param context        上下文
     * @param requestConfig  请求参数
     * @param callback       请求回调
     */
    void verify(Context context, JSONObject requestConfig, IThirdPartVerifyCallback callback);


    /**
     * 向第三方发起校验请求
     * @param context    上下文
     * @param bizKey     分配的bizKey
     * @param userName   二要素姓名
     * @param verifyAPI  二要素请求接口
     * @param callback   请求回调
     */

    void verify(Context context, String bizKey, String userName, IVerifyAPI verifyAPI, IThirdPartVerifyCallback callback);
}

package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;

/**
 * 拍照过程中的核心信息承载体 Context
 */
public interface IFaceAuthContext {

    /**
     * 响应错误
     * @param errorCode 错误码
     * @param response 认证结果
     */
    void sendResponseError(int errorCode, Bundle response);

    /**
     * 响应成功
     *
     * @param response 认证结果
     */
    void sendResponseSuccess(Bundle response);

    /**
     * 收到消息
     * @param eventId 事件id
     * @param bundle 消息内容
     */
    void onMessage(String eventId, Bundle bundle);

    /**
     * 获取认证上下文
     * @return AuthContext
     */
    AuthContext getAuthContext();

    /**
     * 获取FaceParamsHelper
     * @return FaceParamsHelper
     */
    FaceParamsHelper getFaceParams();

}

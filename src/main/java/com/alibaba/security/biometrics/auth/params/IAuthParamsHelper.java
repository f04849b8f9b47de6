package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

/**
 * 鉴权参数构建器接口
 *
 */
public interface IAuthParamsHelper {
    /**
     * 组织参数
     */
    Bundle buildParams();

    /**
     * 清除所有参数
     */
    void clear();

    /**
     * 只进行参数解析
     */
    void explainParams(Bundle params);

    /**
     * 其他构造函数，一般是来传递默认值等
     */
    void initDefault();
}

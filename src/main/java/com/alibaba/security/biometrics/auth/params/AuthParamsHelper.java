package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

/**
 * 鉴权参数构建helper.
 *
 */
public abstract class AuthParamsHelper implements IAuthParamsHelper {
    protected Bundle params = new Bundle();

    public Bundle getParams() {
        return this.params;
    }

    public void setParam(String key, String value) {
        params.putString(key, value);
    }

    public String getParam(String key) {
        return params.getString(key);
    }

    /**
     * 组合
     */
    public Bundle buildParams() {
        Bundle r = new Bundle();
        // Returns a copy, so later setParam or clear calls on this helper do not change a bundle
        // already handed out.
        r.putAll(params);
        return r;
    }

    public void clear() {
        params.clear();
    }

    /**
     * 将bundle的内容复制入
     */
    public void explainParams(Bundle data) {
        // Keys absent from data keep their values, so the defaults stay under what data sets.
        params.putAll(data);
    }


}

/*
 * Single-method hook run before an h5 page opens. It may edit the Bundle in place and returns a
 * boolean.
 */
package com.ali.zw.mvp.jupiter.api.provider;

import android.os.Bundle;

/**
 * 打开h5之前调用的拦截器
 */
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

public interface IJupiterStartUrlInterceptor extends IJupiterProvider {

    /**
     * h5启动之前，会先走到此处，参数可以由拦截器修改
     */
    boolean intercept(Bundle params);

}

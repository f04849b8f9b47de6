/*
 * Runnable that warms the favorite cache: when run, it calls TinyAppFavoriteService.pipelineInit
 * only if TAF cache pre-init is enabled and a user id is present.
 */
package com.alipay.mobile.aompfavorite;

import android.support.annotation.Keep;

import com.alipay.mobile.aompfavorite.service.TinyAppFavoriteService;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulaappproxy.utils.TinyappUtils;
import com.alipay.mobile.nebulacore.config.TinyAppConfig;

/**
 * 初始化TAF
 */

@Keep
public class TinyFavoritePipeline implements Runnable {
    private static final String TAG = "TinyFavoritePipeline";

    @Override
    public void run() {
        H5Log.d(TAG, "init Tiny favorite pipeline");
        if (TinyAppConfig.getInstance().getPreInitTAFCache() && TinyappUtils.getUserId() != null) {
            TinyAppFavoriteService.pipelineInit();
        }
    }
}

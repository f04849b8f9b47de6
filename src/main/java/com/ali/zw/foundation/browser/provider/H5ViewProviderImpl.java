package com.ali.zw.foundation.browser.provider;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.nebula.provider.H5ViewProvider;

/**
 * The app's views for the older container's pages. The app's own title bar (H5TitleViewImpl)
 * stays out of the build with the rest of that container, so the container keeps its own.
 */
public class H5ViewProviderImpl implements H5ViewProvider {
    @Override
    public View createTitleView(Context context) {
        return null;
    }
}

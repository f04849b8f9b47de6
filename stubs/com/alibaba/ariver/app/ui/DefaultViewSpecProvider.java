// Stand-in for the Ariver mini-program container SDK (closed): the default sizes: a 48dp title bar.
package com.alibaba.ariver.app.ui;

import android.content.Context;

import com.alibaba.ariver.app.api.ui.ViewSpecProvider;

public class DefaultViewSpecProvider implements ViewSpecProvider {
    private final Context mContext;

    public DefaultViewSpecProvider(Context context) {
        mContext = context;
    }

    @Override
    public int getTitleBarHeight() {
        return (int) (48 * mContext.getResources().getDisplayMetrics().density);
    }
}

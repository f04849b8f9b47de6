// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.provider.H5ViewProvider):
// the app's own views for the container's pages; a null view keeps the container's.
package com.alipay.mobile.nebula.provider;

import android.content.Context;
import android.view.View;

public interface H5ViewProvider {
    View createTitleView(Context context);
}

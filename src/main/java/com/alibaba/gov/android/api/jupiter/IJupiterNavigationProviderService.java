package com.alibaba.gov.android.api.jupiter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The app's own navigation bar for a page of the container, by its URL and start parameters;
 * null keeps the container's bar.
 */
public interface IJupiterNavigationProviderService {
    View getNavigationView(Context context, String url, Bundle bundle);
}

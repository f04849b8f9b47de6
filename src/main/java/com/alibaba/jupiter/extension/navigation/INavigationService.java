/*
 * Contract to set up navigation-menu handling for a page URL and service id.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;

public interface INavigationService {
    void createNavigationProcessor(Context context, String url, int serviceID);
}

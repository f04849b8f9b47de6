/*
 * Declares two startup hooks, each receiving the Application instance.
 */
package com.ali.zw.framework.base;

import android.app.Application;

public interface IApplicationAgent {
    void preInit(Application application);

    void postInit(Application application);
}

/*
 * A two-phase application startup contract: preInit and then postInit, each given the Application.
 */
package com.midanor.dtbase.base;

import android.app.Application;

public interface IApplicationAgent {
    void preInit(Application context);

    void postInit(Application context);
}

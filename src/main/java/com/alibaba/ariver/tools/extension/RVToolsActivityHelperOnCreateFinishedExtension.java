/*
 * Registers for the activity-helper create-finished extension point but does nothing, since the
 * callback and the initialize and finalize hooks all have empty bodies.
 */
package com.alibaba.ariver.tools.extension;

import android.support.v4.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.point.activity.ActivityHelperOnCreateFinishedPoint;

public class RVToolsActivityHelperOnCreateFinishedExtension implements ActivityHelperOnCreateFinishedPoint {

    /**
     * The app, activity and start bundle passed here are ignored.
     */
    @Override
    public void onActivityHelperOnCreateFinished(App app, FragmentActivity fragmentActivity,
                                                 StartClientBundle bundle) {
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

}

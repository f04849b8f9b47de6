// Stand-in for the Ariver mini-program container SDK (closed): renders a mini app (by app id) into a view
// of the host. A mini app needs its package prepared first (createPrepareController); this build
// has no mini-app package source, so the package is never ready and the view stays empty.
package com.alibaba.ariver.app.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

public abstract class EmbedViewHelper {
    protected final FragmentActivity mActivity;
    private PrepareController mPrepareController;

    public EmbedViewHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    protected abstract EmbedAppContext createAppContext(App app, FragmentActivity activity);

    protected abstract PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback);

    public void renderView(String appId, Bundle startParams, Bundle sceneParams) {
        mPrepareController = createPrepareController(new PrepareContext(appId, startParams), new PrepareCallback() {
        });
        RVLogger.w("EmbedViewHelper", "no package source for mini app " + appId + " in this build; nothing rendered");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mPrepareController = null;
    }

    public void onUserLeaveHint() {
    }

    public void onUserInteraction() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}

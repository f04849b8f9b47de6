/*
 * Launches the container's activity for an app record and provides its fragment and prepare
 * controller. When the start parameter enableMultiProcess is "YES", startClient picks a
 * lightweight activity plus an IPC client service; otherwise it picks the main activity. It
 * returns the class it launched. In the multi-process path, the service binding registers an IPC
 * channel under the app's start token when connected and removes it when disconnected.
 */
package com.alibaba.ariver.proxy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;

import com.ali.zw.jupiter.ipc.IpcMsgClientService;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.JupiterBaseFragment;
import com.ali.zw.jupiter.page.MainPrepareController;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.api.IIpcChannel;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcChannelManager;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

public class NebulaStartClientProxy implements RVClientStarter {
    private static final String TAG = "AriverInt:StartClientProxy";

    @Override
    public Class<? extends Activity> startClient(final Context context, final RVAppRecord appRecord, Intent intent) {
        Class<? extends Activity> cls;
        // Compared ignoring case, so "yes" or "Yes" also selects the multi-process path.
        boolean enable = "YES".equalsIgnoreCase(BundleUtils.getString(appRecord.getStartParams(), "enableMultiProcess"));
        if (enable) {
            cls = JupiterBaseActivity.Lite.class;
            intent.setClass(context, cls);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
            // Android. addFlags keeps any flags already on the intent.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, IpcMsgClientService.class);
            // The service is started before binding so that it is already running; bindService is
            // called with flags 0, which does not create the service itself.
            context.startService(serviceIntent);
            // set client channel to server
            context.bindService(serviceIntent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    RVLogger.d(TAG, "onServiceConnected " + name);
                    // The binder is wrapped as an IIpcChannel proxy and keyed by the start token,
                    // the same key used to unregister on disconnect.
                    IpcChannelManager.getInstance().registerClientChannel(appRecord.getStartToken(), IIpcChannel.Stub.asInterface(service));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    RVLogger.d(TAG, "onServiceDisconnected " + name);
                    IpcChannelManager.getInstance().unRegisterClientChannel(appRecord.getStartToken());
                }
            }, 0);
        } else {
            cls = JupiterBaseActivity.Main.class;
            intent.setClass(context, cls);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return cls;
    }

    @Override
    public Fragment createFragment(Context context, RVAppRecord appRecord, Bundle bundle) {
        // Always the main fragment, whatever the app record; the bundle becomes the fragment's
        // arguments.
        return Fragment.instantiate(context, JupiterBaseFragment.Main.class.getName(), bundle);
    }

    @Override
    public PrepareController createPrepareController(PrepareContext prepareContext,
                                                     PrepareCallback prepareCallback) {
        // This one app id gets no prepare controller; every other app gets a MainPrepareController
        // bound to the given context and callback.
        if ("20000067".equals(prepareContext.getAppId())) {
            return null;
        }
        return new MainPrepareController(prepareContext, prepareCallback);
    }

}

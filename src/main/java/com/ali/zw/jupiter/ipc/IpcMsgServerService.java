package com.ali.zw.jupiter.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.ariver.kernel.api.IIpcChannel;

/**
 * The IPC channel between the app processes: the main process's end, bound by an app's activity in its own process (JupiterBaseActivity.Lite).
 */
public class IpcMsgServerService extends Service {

    private final IIpcChannel.Stub mChannel = new IIpcChannel.Stub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mChannel;
    }
}

package com.ali.zw.jupiter.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.ariver.kernel.api.IIpcChannel;

/**
 * The IPC channel between the app processes: an app client's end, bound by the main process once it has started the client (NebulaStartClientProxy).
 */
public class IpcMsgClientService extends Service {

    private final IIpcChannel.Stub mChannel = new IIpcChannel.Stub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mChannel;
    }
}

// Stand-in for the Ariver mini-program container SDK (closed): keeps the IPC channels: the main process's
// server channel and each started client's channel by its start token.
package com.alibaba.ariver.kernel.ipc;

import com.alibaba.ariver.kernel.api.IIpcChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IpcChannelManager {
    private static final IpcChannelManager INSTANCE = new IpcChannelManager();

    private final Map<Long, IIpcChannel> mClientChannels = new ConcurrentHashMap<>();
    private volatile IIpcChannel mServerChannel;

    public static IpcChannelManager getInstance() {
        return INSTANCE;
    }

    public void registerClientChannel(long startToken, IIpcChannel channel) {
        if (channel != null) {
            mClientChannels.put(startToken, channel);
        }
    }

    public void unRegisterClientChannel(long startToken) {
        mClientChannels.remove(startToken);
    }

    public IIpcChannel getClientChannel(long startToken) {
        return mClientChannels.get(startToken);
    }

    public IIpcChannel getServerChannel() {
        return mServerChannel;
    }

    public void registerServerChannel(IIpcChannel channel) {
        mServerChannel = channel;
    }

    public void unRegisterServerChannel() {
        mServerChannel = null;
    }
}

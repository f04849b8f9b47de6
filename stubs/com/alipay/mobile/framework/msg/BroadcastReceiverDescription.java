// Stand-in for the mPaaS framework's BroadcastReceiverDescription (closed SDK, not served by any registry): a
// receiver entry: the message codes it takes, and whether it runs off the main thread.
package com.alipay.mobile.framework.msg;

import com.alipay.mobile.framework.MicroDescription;

public class BroadcastReceiverDescription extends MicroDescription<BroadcastReceiverDescription> {
    private String[] msgCode;
    private boolean runInSubThread;

    public String[] getMsgCode() { return msgCode; }
    public void setMsgCode(String[] msgCode) { this.msgCode = msgCode; }
    public boolean isRunInSubThread() { return runInSubThread; }
    public void setRunInSubThread(boolean runInSubThread) { this.runInSubThread = runInSubThread; }
}

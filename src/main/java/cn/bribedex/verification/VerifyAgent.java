/*
 * Sets up a verification run. The constructor registers the agent with the SessionManager
 * singleton, installs a new SessionHolder built from the activity, and installs a main-looper
 * UiHandler. It then marks the state as ready. Both e() and message handling are native.
 */
package cn.bribedex.verification;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tfd.sdk.LF8bOvWP4;

import java.lang.ref.WeakReference;

public class VerifyAgent extends BaseTask<byte[]> {

    private UiHandler begin;


    public VerifyAgent(Activity activity) {
        super(activity);
        begin = new UiHandler(this);
        SessionManager.getInstance().setAgent(this);
        SessionManager.getInstance().session = new SessionHolder(this.activity);
        SessionManager.getInstance().uiHandler = begin;
        // This is set only after the agent, session and handler are all registered on
        // SessionManager.
        state.ready = true;
    }



    /**
     * 以下是native方法
     *
     */

    public native void e();

    /**
     * Bound to the main looper, so the native handleMessage runs on the UI thread. It reaches the
     * agent only through a WeakReference, so queued messages do not keep the agent reachable.
     */
    private static class UiHandler extends Handler {

        private WeakReference<VerifyAgent> activityRef;

        UiHandler(VerifyAgent agent) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(agent);
        }

        @Override
        public native void handleMessage(Message msg);

        static {
            System.loadLibrary("jade2_LF8bOvWP4");
            LF8bOvWP4.interfaceV(143);
        }

    }

    static {
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(242);
    }

}

// Stand-in for the Agoo (Taobao push) SDK's BaseNotifyClickActivity: the registry of vendor
// notify listeners that parse a clicked notification's message from its Intent.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaseNotifyClickActivity extends Activity {

    public interface INotifyListener {
        String parseMsgFromIntent(Intent intent);

        String getMsgSource();
    }

    private static final Set<INotifyListener> sListeners = new CopyOnWriteArraySet<>();

    public static void addNotifyListener(INotifyListener listener) {
        if (listener != null) {
            sListeners.add(listener);
        }
    }
}

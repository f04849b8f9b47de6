/*
 * Launches intents for a result on behalf of an Activity and hands each result to a
 * ResultCallback, all in native code. The constructor keeps the ResultFragment returned by the
 * native a(Activity) for the instance's lifetime.
 */
package cn.bribedex.verification;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import com.tfd.sdk.LF8bOvWP4;

public class AuthLauncher {

    private ResultFragment fragment;

    public AuthLauncher(Activity context) {
        fragment = a(context);
    }

    public interface ResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * 以下为native 方法
     */
    public  native void a(Intent intent,ResultCallback callback) ;

    private native ResultFragment a(FragmentManager fragmentManager) ;

    private native ResultFragment a(Activity context);


    static {
        // Loading the library during class initialization binds the native methods before the
        // constructor calls a(Activity).
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(87);
    }
}

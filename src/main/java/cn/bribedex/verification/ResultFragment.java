/*
 * A Fragment whose onCreate, onActivityResult and a(Intent, ResultCallback) are all native.
 * AuthLauncher obtains an instance through native code, and callbacks is the per-instance store
 * that maps int keys to ResultCallbacks.
 */
package cn.bribedex.verification;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.tfd.sdk.LF8bOvWP4;

public class ResultFragment extends Fragment {

    /**
     * It is initialized with the fragment, so it is never null when native code reaches it, and
     * Java never reassigns it.
     */
    private SparseArray<AuthLauncher.ResultCallback> callbacks = new SparseArray<>();



    @Override
    public native void onCreate(Bundle savedInstanceState);


    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);


    public native void a(Intent intent, AuthLauncher.ResultCallback callback);

    static {
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(140);
    }
}

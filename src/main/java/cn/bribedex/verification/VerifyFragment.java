/*
 * A Fragment whose onViewCreated and a() are native. The public listener field lets a
 * FragmentHost.FragmentLifecycle implementation be attached from outside.
 */
package cn.bribedex.verification;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.tfd.sdk.LF8bOvWP4;

public class VerifyFragment  extends Fragment {

    public FragmentHost.FragmentLifecycle listener;

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);


    public native void a();

    static {
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(137);
    }
}

/*
 * A generic delegate, typed to a VerifyFragment subclass, that implements
 * FragmentHost.FragmentLifecycle. Every attach, hide, transaction and boolean query method is
 * native. The only Java-side state is the private hidden field, which those native methods can
 * read or write.
 */
package cn.bribedex.verification;

import android.app.Fragment;
import android.app.FragmentTransaction;

import com.tfd.sdk.LF8bOvWP4;

public class FragmentDelegate<T extends VerifyFragment> implements FragmentHost.FragmentLifecycle {

    /**
     * Java code here never assigns this after its default false, so any change comes from the
     * native methods.
     */
    private boolean hidden;


    public native void a( T fragment) ;


    public native void b(T host) ;


    @Override
    public native void a(Fragment activity) ;


    @Override
    public native void b(Fragment activity);


    @Override
    public native void a(boolean hidden);


    @Override
    public native void a(FragmentTransaction neverUse) ;


    @Override
    public native void b();


    @Override
    public native boolean a() ;


    @Override
    public native boolean c();


    @Override
    public native boolean d() ;


    @Override
    public native boolean isHidden() ;


    static {
        // 指定需要链接的.so的名字
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(210);
    }
}

package cn.bribedex.verification;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * A host of the verification fragments: the lifecycle that VerifyFragment hands on to its
 * listener (FragmentDelegate).
 */
public interface FragmentHost {

    interface FragmentLifecycle {
        void a(Fragment fragment);

        void b(Fragment fragment);

        void a(boolean hidden);

        void a(FragmentTransaction transaction);

        void b();

        boolean a();

        boolean c();

        boolean d();

        boolean isHidden();
    }
}

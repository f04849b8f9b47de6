package com.midanor.zhengwuwang.base;

import android.support.v4.app.Fragment;

/**
 * Root of the older app's fragments: BaseFragment and the register fragments that the account
 * screens swap into their containers build on it.
 */
public class FragmentBase extends Fragment {
    /** Whether the page tracker reports this fragment as a page; the page fragments say yes. */
    public boolean isTrackPage() {
        return false;
    }
}

/*
 * A support-library Fragment whose handleBackPressed removes the hosting activity from
 * ActivityStack and returns true, reporting the back press as handled.
 */
package cn.com.norronix.zjmpay.ui.base;

import android.support.v4.app.Fragment;

import cn.com.norronix.zjmpay.activity.ActivityStack;

public class BaseFragment2 extends Fragment {

    public boolean handleBackPressed() {
        ActivityStack.getInstance().removeActivity(getActivity());
        return true;
    }
}

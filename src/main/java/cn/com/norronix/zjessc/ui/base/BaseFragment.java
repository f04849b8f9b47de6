/*
 * Base fragment whose default back handling closes the host activity through ActivitiesManager and
 * reports the press as handled.
 */
package cn.com.norronix.zjessc.ui.base;

import android.support.v4.app.Fragment;

import cn.com.norronix.zjessc.tools.ActivitiesManager;

public class BaseFragment extends Fragment {

    public boolean onBackPressed() {
        ActivitiesManager.getInstance()
                .finishActivity(getActivity());
        return true;
    }

    protected boolean isDestroyed() {
        return getActivity() == null || getActivity().isDestroyed();
    }
}

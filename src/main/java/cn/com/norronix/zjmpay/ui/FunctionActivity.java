/*
 * Hosts one fragment whose class name travels in the launching Intent's extras. newInstance builds
 * that Intent, and onCreate creates the fragment by reflection inside a code-built FrameLayout.
 * onCreate also keeps a weak reference to the fragment, which onActivityResult and onBackPressed
 * use to forward events to it. finishAllCls scans ActivityStack for hosts whose current fragment
 * has exactly the given class and finishes them all at once.
 */
package cn.com.norronix.zjmpay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norronix.zjmpay.R;
import cn.com.norronix.zjmpay.activity.ActivityStack;
import cn.com.norronix.zjmpay.ui.base.BaseActivity;
import cn.com.norronix.zjmpay.ui.base.BaseFragment2;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Description : 如果是fragment时，使用的宿主Activity。
 */

public class FunctionActivity extends BaseActivity {
    private static final String TAG = "FunctionActivity";
    public static final String FRAGMENT_CLS = "fragmentCls";

    /**
     * 结束已经存在的类
     */
    public static void finishAllCls(Class<?> cls) {
        // The helper returns null when ActivityStack has no stack, and an empty Stack when nothing
        // matches, so both cases are checked before finishing.
        Stack<Activity> activities = getActivitesByFragment(cls);
        if (activities != null && !activities.empty()) {
            ActivityStack.getInstance().finishActivities(activities);
        }
    }

    /**
     * Matching uses exact class equality, so a host showing a subclass of cls is not collected;
     * hosts whose fragment reference has been cleared are skipped as well.
     */
    private static Stack<Activity> getActivitesByFragment(Class<?> cls) {
        Stack<Activity> activities = null;
        if (ActivityStack.getInstance().getActivityStack() != null) {
            activities = new Stack<>();
            for (Activity activity : ActivityStack.getInstance().getActivityStack()) {
                if (activity instanceof FunctionActivity) {
                    FunctionActivity functionActivity = (FunctionActivity) activity;
                    Fragment current = functionActivity.getCurrentFragment();
                    if (current != null && cls.equals(current.getClass())) {
                        activities.push(functionActivity);
                    }
                }
            }
        }
        return activities;
    }

    public static Intent newInstance(Context context, Class cls) {
        return newInstance(context, cls, new Bundle());
    }

    public static Intent newInstance(Context context, Class cls, Bundle arguments) {
        Intent i = new Intent(context, FunctionActivity.class);
        // Substituting an empty Bundle lets callers pass null and still get the class name stored.
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The class name is added to the caller's own Bundle, and the whole Bundle becomes the
        // extras, so the fragment later sees FRAGMENT_CLS among its arguments too.
        arguments.putString(FRAGMENT_CLS, cls.getName());
        i.putExtras(arguments);
        return i;
    }

    /**
     * Weak, because the fragment manager owns the fragment; every reader must allow get() to
     * return null.
     */
    private WeakReference<Fragment> mFragment;

    public Fragment getCurrentFragment() {
        return mFragment != null  ? mFragment.get() : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.mFragment != null && this.mFragment.get() != null) {
            this.mFragment.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Stays false when there is no fragment or it is not a BaseFragment2, which falls through
        // to the default back behaviour.
        boolean handed = false;
        if (mFragment != null && mFragment.get() != null) {
            Fragment fragment = mFragment.get();
            if (fragment instanceof BaseFragment2) {
                BaseFragment2 bf2 = (BaseFragment2) fragment;
                handed = bf2.handleBackPressed();
            }
        }
        if (!handed) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container gets a fixed id so the transaction below can target it.
        FrameLayout mainContainer = new FrameLayout(this);
        mainContainer.setId(R.id.zjMpayContainer);
        setContentView(mainContainer, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        String fragmentClsName = intent.getStringExtra(FRAGMENT_CLS);
        Bundle arguments = intent.getExtras();
        try {
            // After recreation the fragment manager re-adds the fragment under TAG, so reusing it
            // avoids stacking a second instance.
            Fragment restored = savedInstanceState != null
                    ? getSupportFragmentManager().findFragmentByTag(TAG) : null;
            if (restored != null) {
                mFragment = new WeakReference<>(restored);
                return;
            }
            // A missing or unknown class name throws here; the catch only prints it, leaving an
            // empty container and mFragment null.
            Class<?> fragmentCls = Class.forName(fragmentClsName);
            Fragment fragment = (Fragment) fragmentCls.newInstance();
            fragment.setArguments(arguments);
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            // Adding with TAG is what lets the restore lookup above find this fragment again.
            ft.replace(R.id.zjMpayContainer, fragment, TAG);
            ft.commit();
            mFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

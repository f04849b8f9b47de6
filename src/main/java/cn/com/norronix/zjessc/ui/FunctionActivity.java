/*
 * Generic host screen that shows one fragment chosen by class name. newInstance builds the launch
 * Intent and stores the fragment class name in its extras. onCreate then creates that class by
 * reflection, gives it the same extras as arguments and tags it so it can be found again after the
 * activity is recreated. Back presses and activity results are forwarded to the hosted fragment,
 * which the activity holds only weakly. The static finishAllCls walks the ActivitiesManager stack
 * and closes every host whose current fragment has a given class.
 */
package cn.com.norronix.zjessc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norronix.zjessc.R;
import cn.com.norronix.zjessc.tools.ActivitiesManager;
import cn.com.norronix.zjessc.ui.base.BaseActivity;
import cn.com.norronix.zjessc.ui.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class FunctionActivity extends BaseActivity {

    private static final String TAG = "FunctionActivity";

    public static final String FRAGMENT_CLS = "fragmentCls";

    /**
     * Weak handle to the hosted fragment, read through getCurrentFragment, so callers must expect
     * null once the fragment is gone.
     */
    private WeakReference<Fragment> mFragment;

    public static void finishAllCls(Class<?> clz) {
        Stack<Activity> activities = getActivitesByFragment(clz);
        if (activities != null && !activities.empty()) {
            ActivitiesManager.getInstance()
                    .finishActivity(activities);
        }
    }

    /**
     * Returns null when the manager has no stack. Otherwise it returns a possibly empty stack of
     * hosts whose current fragment has exactly the class clz; subclasses do not match, because
     * getClass is compared with equals.
     */
    private static Stack<Activity> getActivitesByFragment(Class<?> clz) {
        if (ActivitiesManager.getInstance()
                .getActivityStack() != null) {
            Stack<Activity> activities = new Stack<>();
            for (Activity activity : ActivitiesManager.getInstance()
                    .getActivityStack()) {
                if (activity instanceof FunctionActivity) {
                    Fragment current = ((FunctionActivity) activity).getCurrentFragment();
                    if (current != null && clz.equals(current.getClass())) {
                        activities.push(activity);
                    }
                }
            }
            return activities;
        }
        return null;
    }

    public static Intent newInstance(Context context, Class fragmentCls) {
        return newInstance(context, fragmentCls, new Bundle());
    }

    public static Intent newInstance(Context context, Class fragmentCls, Bundle bundle) {
        Intent intent = new Intent(context, FunctionActivity.class);
        if (bundle == null) bundle = new Bundle();
        // Writes the class name into the caller's bundle, so a bundle that is passed in is
        // modified, and any value already stored under this key is overwritten.
        bundle.putString(FRAGMENT_CLS, fragmentCls.getName());
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建一个内容容器
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.zjEsscContainer);
        setContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String fragmentCls = getIntent().getStringExtra(FRAGMENT_CLS);
        Bundle extras = getIntent().getExtras();
        try {
            // After recreation the FragmentManager has already restored the tagged fragment, so
            // only the weak reference is rebuilt and the restored instance keeps its state instead
            // of being replaced by a fresh one.
            Fragment restored = savedInstanceState != null
                    ? getSupportFragmentManager().findFragmentByTag(TAG) : null;
            if (restored != null) {
                mFragment = new WeakReference<>(restored);
                return;
            }
            // Needs a public no-argument constructor. A missing or wrong class name, or any other
            // exception in this block, is only printed and leaves the container empty.
            Fragment fragment = (Fragment) (Class.forName(fragmentCls)).newInstance();
            fragment.setArguments(extras);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.zjEsscContainer, fragment, TAG);
            fragmentTransaction.commit();
            mFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.get() != null) {
            if (mFragment.get() instanceof BaseFragment) {
                // A fragment that returns true has handled the press itself, and the activity
                // stays. Otherwise the activity is removed from the manager and closed in the
                // normal way.
                if (((BaseFragment) mFragment.get()).onBackPressed()) {
                    return;
                }
            }
        }
        ActivitiesManager.getInstance()
                .finishActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            if (mFragment.get() != null) {
                mFragment.get()
                        .onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public Fragment getCurrentFragment() {
        return mFragment != null ? mFragment.get() : null;
    }
}

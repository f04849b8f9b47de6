package com.alibaba.gov.android.framework.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Runs a task once the user has granted a set of permissions, or another task when they are
 * refused. Permissions already granted run the granted task at once; otherwise they are asked for
 * from the FragmentActivity the context is (a context that is not one counts as refused).
 */
public class PermissionProposer {
    private static final String TAG = "PermissionProposer";

    private final Context mContext;
    private final String[] mPermissions;
    private Runnable mOnGranted;
    private Runnable mOnDenied;

    private PermissionProposer(Context context, String[] permissions) {
        mContext = context;
        mPermissions = permissions == null ? new String[0] : permissions;
    }

    public static PermissionProposer buildPermissionTask(Context context, String[] permissions) {
        return new PermissionProposer(context, permissions);
    }

    public PermissionProposer setTaskOnPermissionGranted(Runnable task) {
        mOnGranted = task;
        return this;
    }

    public PermissionProposer setTaskOnPermissionDenied(Runnable task) {
        mOnDenied = task;
        return this;
    }

    public void execute() {
        boolean granted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            run(mOnGranted);
        } else if (mContext instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mProposer = this;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(mPermissions, 1);
        } else {
            run(mOnDenied);
        }
    }

    private static void run(Runnable task) {
        if (task != null) {
            task.run();
        }
    }

    /** Receives the answer to the permission request, then removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionProposer mProposer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mProposer == null && getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (mProposer != null) {
                run(granted ? mProposer.mOnGranted : mProposer.mOnDenied);
            }
        }
    }
}

// Stand-in for the AndPermission 1.0 library (the served 1.1.2 lacks onRequestPermissionsResult):
// asks for runtime permissions through the support library and hands the result to the target's
// method annotated @PermissionYes(requestCode) when all are granted, else to @PermissionNo.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity, activity);
    }

    public static Request with(android.support.v4.app.Fragment fragment) {
        return new Request(fragment, fragment.getActivity());
    }

    public static Request with(android.app.Fragment fragment) {
        return new Request(fragment, fragment.getActivity());
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Forward the host's onRequestPermissionsResult here. */
    public static void onRequestPermissionsResult(final Object target, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onSucceed(int code, List<String> granted) {
                callback(target, PermissionYes.class, code, granted);
            }

            @Override
            public void onFailed(int code, List<String> denied) {
                callback(target, PermissionNo.class, code, denied);
            }
        });
    }

    /** The listener form: all granted goes to onSucceed, else the denied ones to onFailed. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    static void callback(Object target, Class<? extends Annotation> type, int requestCode, List<String> permissions) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                if (annotation == null) continue;
                int code = annotation instanceof PermissionYes
                        ? ((PermissionYes) annotation).value() : ((PermissionNo) annotation).value();
                if (code != requestCode) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(target, permissions);
                } catch (Exception e) {
                    throw new RuntimeException("AndPermission callback " + method.getName() + " failed", e);
                }
                return;
            }
        }
    }

    public static class Request {
        private final Object mTarget;
        private final Activity mActivity;
        private int mRequestCode;
        private String[] mPermissions = new String[0];

        Request(Object target, Activity activity) {
            mTarget = target;
            mActivity = activity;
        }

        public Request requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        /** Asks for what is not yet granted; when nothing is missing the yes method runs at once. */
        public void send() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermission(mActivity, mPermissions)) {
                callback(mTarget, PermissionYes.class, mRequestCode, Arrays.asList(mPermissions));
            } else if (mTarget instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) mTarget).requestPermissions(mPermissions, mRequestCode);
            } else if (mTarget instanceof android.app.Fragment) {
                ((android.app.Fragment) mTarget).requestPermissions(mPermissions, mRequestCode);
            } else {
                ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
            }
        }
    }
}

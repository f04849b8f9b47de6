/*
 * Binder for PhotoFragment that implements Butter Knife's Unbinder. The constructor records the
 * target fragment, and unbind() is the hook that releases it.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ali.fixHelper;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
    /**
     * Protected, and typed by T extends PhotoFragment, so subclasses binding PhotoFragment
     * subtypes can reach the target.
     */
    protected T target;

    static {
        fixHelper.fixfunc(new int[]{9242, 9243});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @UiThread
    public PhotoFragment_ViewBinding(T target, View source) {
        this.target = target;
    }

    @CallSuper
    @Override
    public native void unbind();
}

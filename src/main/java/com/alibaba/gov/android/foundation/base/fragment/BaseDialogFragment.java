/*
 * Base class for dialog fragments: subclasses supply a layout and view setup, and overridable
 * hooks adjust the dialog window. The view is inflated from getDialogLayoutRes in onCreateView.
 * onViewCreated then runs initViews and setListeners in that order. Window styling waits until
 * onActivityCreated, when the dialog and its window exist. needFullScreen sets both the theme
 * returned by getTheme and whether initWindow applies size and gravity. show only commits when the
 * fragment manager exists, has not saved its state and is not destroyed; otherwise it logs
 * instead.
 */
package com.alibaba.gov.android.foundation.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.utils.GLog;

public abstract class BaseDialogFragment extends DialogFragment {

    private static final String TAG = "gov_BaseDialogFragment";

    @Override
    public int getTheme() {
        // Zero means no custom theme, so DialogFragment falls back to its default dialog theme.
        return needFullScreen() ? R.style.GovFoundationFullScreenDialog : 0;
    }

    /**
     * Determine if it is a full screen dialog
     */
    protected boolean needFullScreen(){
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWindow();
    }

    private void initWindow(){
        Window window = getDialog().getWindow();
        if (window != null) {
            Drawable backgroundDrawable = getBackgroundDrawable();
            if (backgroundDrawable != null) {
                window.setBackgroundDrawable(backgroundDrawable);
            }
            // Full-screen dialogs skip size and gravity, so the full-screen theme's layout is not
            // overridden with WRAP_CONTENT and CENTER.
            if(!needFullScreen()){
                window.setLayout(getWindowWidth(), getWindowHeight());
                window.setGravity(getWindowGravity());
            }
        }
        // cancelable defaults to false, so back presses and outside taps do not close the dialog
        // unless a subclass returns true.
        setCancelable(cancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getDialogLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        setListeners();
    }

    /**
     * Determine if the window can be canceled
     */
    protected boolean cancelable() {
        return false;
    }

    /**
     * Set layout gravity of window
     */
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

    /**
     * Set window width, default is WRAP_CONTENT
     */
    protected int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Set window height, default is WRAP_CONTENT
     */
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * set background drawable of the window
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }

    @LayoutRes
    protected abstract int getDialogLayoutRes();

    /**
     * init views in window
     */
    protected abstract void initViews(@NonNull View dialogRootView, @Nullable Bundle savedInstanceState);

    /**
     * set listeners for the views
     */
    protected void setListeners() {

    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Committing after the manager has saved its state would throw IllegalStateException, so
        // this case is only logged. A destroyed manager whose state is not saved logs the
        // state-saved message with false.
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            GLog.e(TAG, fragmentManager == null ? "fragment can not be null" : ("fragment status error, state saved: " + fragmentManager.isStateSaved()));
        } else {
            super.show(fragmentManager, tag);
        }
    }

}

/*
 * Base class for fragments that wraps the subclass layout in a FrameLayout with a hidden loading
 * overlay, and keeps that wrapper when the view is recreated. onCreateView builds the wrapper
 * once; later calls only detach it from its old parent. onViewCreated then calls findViews,
 * initViews, setListeners, requestData and initEventBus in that order. So views are bound before
 * they are set up, and data is requested after listeners exist. Event bus registration is opt-in
 * through needEventBus and is undone in onDestroyView.
 */
package com.alibaba.gov.android.foundation.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    private View mLoadingView;
    private ViewGroup mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = new FrameLayout(ApplicationAgent.getApplication().getApplicationContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View childView = inflater.inflate(getLayoutResId(), mView, false);
            // The loading overlay is added after the content, so it draws on top of the content
            // while visible.
            mView.addView(childView, layoutParams);
            mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_loading_layout, mView, false);
            mLoadingView.setVisibility(View.GONE);
            mView.addView(mLoadingView, layoutParams);
        } else {
            // A reused wrapper must be removed from its previous parent, because addView throws if
            // a view already has a parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        findViews(rootView);
        initViews(rootView);
        setListeners();
        requestData();
        initEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (needEventBus()) {
            // Registration happens on every onViewCreated. Unregistering here stops a reused view
            // from registering the same subscriber twice, which EventBus rejects.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void initViews(View rootView) {

    }

    public void setListeners() {

    }

    public void requestData() {

    }

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * bind view by id from layout file
     */
    public abstract void findViews(View rootView);

    public boolean needEventBus() {
        return false;
    }

    private void initEventBus() {
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // The empty click listener makes the overlay consume taps, so views beneath it can't
            // be clicked while loading shows.
            mLoadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    protected void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}

package com.eldero.android.zhejiang.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the older app's fragments: getInflatView gives the fragment's view; once the activity
 * is created, prepareParams, findViewById and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return getInflatView(inflater, container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prepareParams();
		findViewById();
		initData();
	}

	protected abstract View getInflatView(LayoutInflater inflater, ViewGroup container);

	protected abstract void prepareParams();

	protected abstract void findViewById();

	protected abstract void initData();
}

/*
 * Full-screen host for ZoomPicFragment: the "bundle" extra from the launching intent, such as the
 * image list built by MyDosContentActivity, is passed to the fragment as its arguments.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.fragment.ZoomPicFragment;

public class PhotoFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.photoviewpagerlayout);

		Intent intent = this.getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");

		// The fragment is added only on first creation; after recreation the fragment manager
		// restores the "zoom_frgment" fragment itself.
		if (savedInstanceState == null) {
			addFragmentByType(bundle);
		}
	}

	/**
	 * Adds the fragment to the R.id.content container under the tag "zoom_frgment"; commit
	 * schedules the transaction instead of running it at once.
	 */
	private void addFragmentByType(Bundle bundle) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ZoomPicFragment fragment = new ZoomPicFragment();
		fragment.setArguments(bundle);
		ft.add(R.id.content, fragment, "zoom_frgment");
		ft.commit();
	}

}

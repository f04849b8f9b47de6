package com.eldero.android.zhejiang.application.control.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.thirdgit.photoView.galleryWidget.BasePagerAdapter;
import com.eldero.android.platform.thirdgit.photoView.galleryWidget.GalleryViewPager;
import com.eldero.android.platform.thirdgit.photoView.galleryWidget.UrlPagerAdapter;

import java.util.ArrayList;

/**
 * The picture viewer's page: the pictures of "pic_imgs" side by side, opened at "curPos", under the
 * title "picture_title", with the caption "picture_text" and the position ("2/5") beneath.
 */
public class ZoomPicFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments() == null ? new Bundle() : getArguments();
		final ArrayList<String> pics = args.getStringArrayList("pic_imgs") == null ? new ArrayList<String>()
				: args.getStringArrayList("pic_imgs");
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(getActivity());
		title.setText(args.getString("picture_title"));
		GalleryViewPager pager = new GalleryViewPager(getActivity());
		final TextView count = new TextView(getActivity());
		TextView text = new TextView(getActivity());
		text.setText(args.getString("picture_text"));
		root.addView(title);
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(count);
		root.addView(text);
		UrlPagerAdapter adapter = new UrlPagerAdapter(getActivity(), pics);
		adapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
			@Override
			public void onItemChange(int currentPosition) {
				count.setText((currentPosition + 1) + "/" + pics.size());
			}
		});
		pager.setAdapter(adapter);
		int cur = args.getInt("curPos", 0);
		count.setText(pics.isEmpty() ? "" : (cur + 1) + "/" + pics.size());
		pager.setCurrentItem(cur);
		return root;
	}
}

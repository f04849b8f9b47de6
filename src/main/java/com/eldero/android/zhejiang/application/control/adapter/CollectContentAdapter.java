/*
 * Fragment pager adapter that builds one fragment per title: position 1 gets a
 * ContentListOrWebViewFragment and every other position gets a ContentWebViewFragment. Each
 * fragment receives the from and webid strings plus one serialized entity under the key "collect",
 * chosen by the from flag.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldero.android.zhejiang.application.control.fragment.ContentListOrWebViewFragment;
import com.eldero.android.zhejiang.application.control.fragment.ContentWebViewFragment;
import com.eldero.android.zhejiang.application.model.entity.CollectionEntity;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;

import java.util.ArrayList;

public class CollectContentAdapter extends FragmentPagerAdapter{
	private ArrayList<String> titles=new ArrayList<String>();
	private CollectionEntity entity;
	private ThemsEntity themsEntity;
	private String from="";
	private String webid="";
	
	public CollectContentAdapter(FragmentManager fm,ArrayList<String> titles,CollectionEntity entity,ThemsEntity themsEntity,String from,String webid) {
		super(fm);
		this.titles=titles;
		this.entity=entity;
		this.themsEntity=themsEntity;
		this.from=from;
		this.webid=webid;
	}
	/**
	 * This swaps no data. It only has an effect after the caller has changed the title list it
	 * passed in, which this adapter shares by reference.
	 */
	public void notifychange(){
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return titles.size();
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		Bundle bundle;
		// Example: with three titles, positions 0 and 2 get web view fragments and position 1 gets
		// the list-or-web-view fragment. Only the web view fragments also receive their position
		// in the bundle.
		if (position == 1) {
			fragment = new ContentListOrWebViewFragment();
			bundle = new Bundle();
			bundle.putString("from", from);
			bundle.putString("webid", webid);
			// When from is exactly "c", the collection entity is sent; otherwise the theme entity
			// is sent. A null from throws here.
			if(from.equals("c")){
				bundle.putSerializable("collect", entity);
			}else{
				bundle.putSerializable("collect", themsEntity);
			}
			fragment.setArguments(bundle);
		} else {
			fragment = new ContentWebViewFragment();
			bundle = new Bundle();
			bundle.putString("from", from);
			bundle.putString("webid", webid);
			if(from.equals("c")){
				bundle.putSerializable("collect", entity);
			}else{
				bundle.putSerializable("collect", themsEntity);
			}
			bundle.putInt("position", position);
			fragment.setArguments(bundle);
		}
		return fragment;
		
	}
	
}

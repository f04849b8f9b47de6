/*
 * Shows a one-row list for binding a social account through ShareSDK. getView inflates or reuses
 * the row and looks up its views. For position 0 it sets the Sina Weibo icon and name, then calls
 * changeBindStatu. changeBindStatu asks ShareSDK whether the platform is valid and switches the
 * username, the state text and the plus icon. changeBindStatu uses view fields that getView fills,
 * so it must not run before getView has run once.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.zhejiang.activity.R;

public class SocialAccountAdapter extends BaseAdapter {

	private Activity activity;
	private ImageView plus_show;
	public TextView bindusername;
	public TextView bindState;

	/**
	 * Leaves activity null, and getView and changeBindStatu pass activity straight to
	 * LayoutInflater and ShareSDK.
	 */
	public SocialAccountAdapter() {
	}

	public SocialAccountAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is fixed at 1, so only position 0 is requested and the position check in
		// getView always matches.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.product_social_number_bind_item, null);
		}
		ImageView imageView1 = ViewHolder.get(convertView, R.id.bindaccount_listitem_i1);
		TextView bindSocialName = ViewHolder.get(convertView, R.id.bindaccount_listitem_t1);
		// These fields are reassigned on every getView call, so they always point at the most
		// recently bound row.
		bindusername = ViewHolder.get(convertView, R.id.bindaccount_listitem_t3);
		bindState = ViewHolder.get(convertView, R.id.bindaccount_listitem_t2);
		plus_show = ViewHolder.get(convertView, R.id.plusshow);
		if (position == 0) {
			imageView1.setImageResource(com.eldero.platform.R.drawable.ssdk_oks_classic_sinaweibo);
			bindSocialName.setText("新浪微博");
			changeBindStatu(SinaWeibo.NAME);
		}
		return convertView;
	}

	/**
	 * 根据是否登录获取获取用户名以及页面布局的改变
	 */
	public void changeBindStatu(String weiboName) {
		Platform weibo = ShareSDK.getPlatform(activity, weiboName);
		// When the platform is valid, the stored user name is shown, the action reads "取消绑定" and
		// the plus icon is hidden; otherwise the name is hidden, the action reads "绑定" and the
		// plus icon is shown.
		if (weibo.isValid()) {
			bindusername.setVisibility(View.VISIBLE);
			bindusername.setText(weibo.getDb().getUserName());
			bindState.setText("取消绑定");
			plus_show.setVisibility(View.GONE);
		} else {
			bindusername.setVisibility(View.GONE);
			bindState.setText("绑定");
			plus_show.setVisibility(View.VISIBLE);
		}
	}

}

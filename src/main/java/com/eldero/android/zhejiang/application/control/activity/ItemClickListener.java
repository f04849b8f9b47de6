/*
 * Opens CollectContentActivity for a tapped row of CollectListActivity, passing the entity, its
 * webid and from "c", so the detail screen offers uncollecting with the icon shown as collected.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final CollectListActivity activity;

	ItemClickListener(CollectListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(activity,CollectContentActivity.class);
		// List positions run one ahead of the data: position 1 maps to collections index 0.
		intent.putExtra("collect", (Serializable) activity.collections.get(position - 1));
		intent.putExtra("webid",activity.collections.get(position-1).getWebid());
		intent.putExtra("title","我的收藏");
		intent.putExtra("from","c");
		intent.putExtra("iscollect", true);
		activity.startActivity(intent);
	}
}

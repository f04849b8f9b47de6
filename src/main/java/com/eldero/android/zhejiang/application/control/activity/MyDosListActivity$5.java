package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.zhejiang.application.model.entity.UserDosListEntity;

class MyDosListActivity$5
implements AdapterView.OnItemClickListener
{
	MyDosListActivity this$0;
	
	MyDosListActivity$5(MyDosListActivity activity)
	{
		this.this$0 = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// This checks list, the page 1 data, while the tapped item is read from the adapter, which
		// may also hold later pages.
		if ((MyDosListActivity.access$700(this.this$0) != null) && (MyDosListActivity.access$700(this.this$0).size() > 0))
		{
			// The item comes from parent's adapter; if the list view has a header, positions are
			// counted with it included.
			UserDosListEntity entity = (UserDosListEntity) parent.getAdapter().getItem(position);
			Intent intent = new Intent(this.this$0, MyDosContentActivity.class);
			intent.putExtra("title", entity.getTitle());
			intent.putExtra("doid", entity.getId());
			intent.putExtra("user", MyDosListActivity.access$600(this.this$0));
			this.this$0.startActivity(intent);
		}
	}
}

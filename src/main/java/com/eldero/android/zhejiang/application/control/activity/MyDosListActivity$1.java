package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

import com.eldero.android.zhejiang.application.view.MyMaterialDialog;

/**
 * Reload button: hides the network error panel and requests page 1 again with a fresh loading
 * dialog.
 */
class MyDosListActivity$1 implements View.OnClickListener
{
	MyDosListActivity this$0;

	MyDosListActivity$1(MyDosListActivity activity)
	{
		this.this$0 = activity;
	}

	@Override
	public void onClick(View v)
	  {
        MyDosListActivity.access$100(this.this$0).setVisibility(View.GONE);
        MyDosListActivity.access$202(this.this$0, MyMaterialDialog.showMaterialDialog(this.this$0, "正在载入中，请稍后..."));
        MyDosListActivity.access$302(this.this$0, 1);
        MyDosListActivity.access$400(this.this$0);
	  }
}

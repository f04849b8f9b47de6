package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

/**
 * Back button in the title bar: closes the list.
 */
class MyDosListActivity$2
implements View.OnClickListener
{
MyDosListActivity this$0;

MyDosListActivity$2(MyDosListActivity activity)
{
  this.this$0 = activity;
}

@Override
public void onClick(View v)
{
  this.this$0.finish();
}

}

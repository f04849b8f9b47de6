/*
 * A click listener for ContentWebViewFragment with a native onClick. The static block calls
 * fixHelper.fixfunc first, and the constructor fixes the fragment it acts on.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ContentWebViewFragment$1 implements View.OnClickListener
	{
	  ContentWebViewFragment this$0;

	  static {
	    fixHelper.fixfunc(new int[]{7815, 7816});
	    if (Build.VERSION.SDK_INT <= 0) {
	      Exists0.class.toString();
	    }
	  }

	  ContentWebViewFragment$1(ContentWebViewFragment fragment)
	  {
	    this.this$0 = fragment;
	  }
	  
	  @Override
	  public native void onClick(View view);
	  
	}

/*
 * A BaseFragment that holds a GridView, a nested CheckAdapter, a ThemsEntity list, a CheckBlf, a
 * progress bar, a bad-network layout and a reload button. Its base hooks, lifecycle methods and
 * showView are native, and fixHelper.fixfunc runs in the static block before any of them can be
 * called. Static access$ methods let other classes read the layout, the progress bar, index and
 * the CheckBlf. They can also read or replace the list and the isrequest flag, and call showView.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.blf.CheckBlf;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.eldero.android.zhejiang.base.BaseFragment;

import java.util.ArrayList;

public class CheckGuideFragment extends BaseFragment
{
  private CheckAdapter adapter;
  private Handler handler;
  private CheckBlf blf;
  
  private Button btn_reload;
  private ArrayList<ThemsEntity> list;
  private GridView them_grad_view;
  private LinearLayout ll_net_bad;
  private ProgressBar pro_bar;
  private int index;
  private View root;
  /**
   * This flag has both a getter (access$400) and a setter (access$402), so code outside the class
   * can both test it and change it, unlike the read-only fields.
   */
  private boolean isrequest;

  static {
    // binds the native method bodies of this class
    fixHelper.fixfunc(new int[]{7202, 7203, 7204, 7205, 7206, 7207, 7208, 7209, 7210});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  // accessors used by the listener, handler and adapter classes
  static LinearLayout access$000(CheckGuideFragment fragment) {
    return fragment.ll_net_bad;
  }

  static ProgressBar access$100(CheckGuideFragment fragment) {
    return fragment.pro_bar;
  }

  static int access$200(CheckGuideFragment fragment) {
    return fragment.index;
  }

  static CheckBlf access$300(CheckGuideFragment fragment) {
    return fragment.blf;
  }

  static boolean access$400(CheckGuideFragment fragment) {
    return fragment.isrequest;
  }

  /**
   * Assigns the flag and then returns the same value, so a caller can set and test it in one
   * expression, e.g. access$402(f, true) yields true.
   */
  static boolean access$402(CheckGuideFragment fragment, boolean value) {
    fragment.isrequest = value;
    return value;
  }

  static ArrayList access$500(CheckGuideFragment fragment) {
    return fragment.list;
  }

  /**
   * Replaces the whole list reference rather than changing its contents, so anyone still holding
   * the old list will not see the new one.
   */
  static ArrayList access$502(CheckGuideFragment fragment, ArrayList value) {
    fragment.list = value;
    return value;
  }

  /**
   * This is the only way for another class to call the private native showView.
   */
  static void access$600(CheckGuideFragment fragment) {
    fragment.showView();
  }

  /**
   * Stays public and argument-free so that Android can recreate the fragment.
   */
  public CheckGuideFragment()
  {
  }
  
  private native void showView();
	
	@Override
	protected native View getInflatView(LayoutInflater inflater, ViewGroup container);
	
	@Override
	protected native void findViewById();
	
	@Override
	protected native void prepareParams();
	
	@Override
	protected native void initData();
	
	/**
	 * Nested adapter, static so that Java 8 allows its static block; its methods are native and
	 * bound in that block.
	 */
	static class CheckAdapter extends BaseAdapter
	{
		static {
			fixHelper.fixfunc(new int[]{7266, 7267, 7268, 7269, 7270});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/**
		 * Holds an item's ImageView and TextView. Its private constructor can be reached from
		 * outside only through the overload below.
		 */
		private static class ViewHolderPic
		{
			private ImageView icon_img;
			private TextView title;

			static {
				fixHelper.fixfunc(new int[]{6216, 6217});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}
			
			private ViewHolderPic()
			{
			}

			/**
			 * The argument is never read, so null is fine; the call simply forwards to the private
			 * constructor.
			 */
			ViewHolderPic(CheckGuideFragment$1 unused)
			{
				this();
			}
		}
		
		CheckAdapter()
		{
		}
		
		@Override
		public native int getCount();
		
		@Override
		public native Object getItem(int position);
		
		@Override
		public native long getItemId(int position);
		
		/**
		 * A GridView or ListView calls this for each visible position. It passes a recycled row as
		 * convertView, or null when no row is free.
		 */
		@Override
		public native View getView(int position, View convertView, ViewGroup parent);
	}
	
	@Override
	public native void onActivityCreated(Bundle savedInstanceState);
	
	@Override
	public native void onDestroy();
	
	@Override
	public native void onStop();
	
}

/*
 * A support-library Fragment built around department, theme and item spinners, a text field, a
 * search button and a CheckBlf. Its lifecycle and view methods are native, and the static block
 * calls fixHelper.fixfunc before any of them can run. The fragment is its own click listener.
 * Static access$ methods give other classes in this package two of the spinners, the theme and
 * department lists with their adapters, and clearAllView. The listener and Handler classes in this
 * package each hold a reference to this fragment for that use.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ali.fixHelper;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.application.control.adapter.SpinnerAdapter;
import com.eldero.android.zhejiang.application.model.blf.CheckBlf;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;

import java.util.ArrayList;

public class CheckBanshiFragment extends Fragment implements View.OnClickListener {
	private View root;
	public SharedPrefsUtil prefsUtil;
	private ArrayList<ThemsEntity> itemsList;
	private ArrayList<ThemsEntity> themsList;
	private ArrayList<ThemsEntity> deptsList;
	private int index;
	private String word;//查找字
	private String webid;
	private String themid;
	private String deptid;
	private SpinnerAdapter deptsSpinnerAdapter;
	private SpinnerAdapter themsSpinnerAdapter;
	private Spinner Spinner1;//部门       全部
	private Spinner Spinner2;//主题       全部
	private Spinner Spinner3;//所有办理事项】
	private EditText editText1;
	private Button searchBtn;
	private LinearLayout searchAllLinear;
	private String titleTxt;
	private Spinner Spinner4;//事项 全部
	private CheckBlf checkBlf;
	private Handler handler;

	static {
		// binds the native method bodies of this class
		fixHelper.fixfunc(new int[]{6635, 6636, 6637, 6638, 6639, 6640, 6641, 6642, 6643, 6644, 6645});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// accessors used by the listener and handler classes
	static Spinner access$000(CheckBanshiFragment fragment) {
		return fragment.Spinner2;
	}

	static Spinner access$100(CheckBanshiFragment fragment) {
		return fragment.Spinner4;
	}

	static ArrayList access$200(CheckBanshiFragment fragment) {
		return fragment.themsList;
	}

	static SpinnerAdapter access$300(CheckBanshiFragment fragment) {
		return fragment.themsSpinnerAdapter;
	}

	/**
	 * Unlike the other accessors, this one runs behavior instead of returning a field: it calls
	 * the native clearAllView on the given fragment.
	 */
	static void access$400(CheckBanshiFragment fragment) {
		fragment.clearAllView();
	}

	static ArrayList access$500(CheckBanshiFragment fragment) {
		return fragment.deptsList;
	}

	static SpinnerAdapter access$600(CheckBanshiFragment fragment) {
		return fragment.deptsSpinnerAdapter;
	}

	/**
	 * Android needs this public no-argument constructor to recreate the fragment when it restores
	 * state.
	 */
	public CheckBanshiFragment() {
	}

	/**
	 * Android calls this to get the fragment's view hierarchy, and onActivityCreated runs after it
	 * returns.
	 */
	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	private native void findViewById();

	public native void prepareParams();

	private native void initView();

	private native void showView();

	@Override
	public native void onDestroy();

	private native void clearAllView();

	@Override
	public native void onClick(View v);

	@Override
	public native void onActivityCreated(Bundle savedInstanceState);

	/**
	 * In the Fragment lifecycle, onStop runs before onDestroy.
	 */
	@Override
	public native void onStop();
	
}

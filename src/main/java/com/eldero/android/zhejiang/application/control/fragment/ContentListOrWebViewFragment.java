/*
 * A BaseFragment that holds a SingleLayoutListView with a BanShiCailiaoAdapter field and also a
 * WebView. It adds a progress bar, a reload button and two error layouts, one for a bad network
 * and one for a bad message. Its base hooks, lifecycle methods and setWebView are native, and
 * fixHelper.fixfunc runs in the static block before any of them can be called. Static access$
 * methods give other classes read access to the layouts, the progress bar, the item and web ids,
 * the item name, the QuanliListBlf, the list view and the WebView. They also give read and write
 * access to the adapter and the list.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.application.control.adapter.BanShiCailiaoAdapter;
import com.eldero.android.zhejiang.application.model.blf.QuanliListBlf;
import com.eldero.android.zhejiang.application.model.entity.CollectionEntity;
import com.eldero.android.zhejiang.application.model.entity.QuanliListEntity;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.eldero.android.zhejiang.base.BaseFragment;

import java.util.ArrayList;

public class ContentListOrWebViewFragment extends BaseFragment {

	private View root;
	private Handler handler;
	public SharedPrefsUtil prefsUtil;
	private WebView webView;
	private Button btn_reload;
	//服务大厅
	private SingleLayoutListView listView;
	private QuanliListBlf blf;
	/**
	 * access$902 can swap in a new list at any time, so code that holds an old reference will not
	 * see later replacements.
	 */
	private ArrayList<QuanliListEntity> list;
	private ProgressBar pro_bar;
	private BanShiCailiaoAdapter adapter;
	private String itemid;
	private String itemname;
	private String webid;
	private String banshi_type;
	private CollectionEntity information;
	private ThemsEntity themsEntity;
	private String from;
	private LinearLayout ll_net_bad;
	private LinearLayout ll_message_bad;

	static {
		// binds the native method bodies of this class
		fixHelper.fixfunc(new int[]{10569, 10570, 10571, 10572, 10573, 10574, 10575, 10576, 10577});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// accessors used by the listener, handler and web client classes
	static LinearLayout access$000(ContentListOrWebViewFragment fragment) {
		return fragment.ll_net_bad;
	}

	static LinearLayout access$100(ContentListOrWebViewFragment fragment) {
		return fragment.ll_message_bad;
	}

	static BanShiCailiaoAdapter access$1000(ContentListOrWebViewFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * Sets the adapter and returns it, so a caller can create, store and use it in one expression.
	 */
	static BanShiCailiaoAdapter access$1002(ContentListOrWebViewFragment fragment, BanShiCailiaoAdapter value) {
		fragment.adapter = value;
		return value;
	}

	static ProgressBar access$200(ContentListOrWebViewFragment fragment) {
		return fragment.pro_bar;
	}

	static String access$300(ContentListOrWebViewFragment fragment) {
		return fragment.itemid;
	}

	static String access$400(ContentListOrWebViewFragment fragment) {
		return fragment.webid;
	}

	static String access$500(ContentListOrWebViewFragment fragment) {
		return fragment.itemname;
	}

	static QuanliListBlf access$600(ContentListOrWebViewFragment fragment) {
		return fragment.blf;
	}

	static SingleLayoutListView access$700(ContentListOrWebViewFragment fragment) {
		return fragment.listView;
	}

	static WebView access$800(ContentListOrWebViewFragment fragment) {
		return fragment.webView;
	}

	static ArrayList access$900(ContentListOrWebViewFragment fragment) {
		return fragment.list;
	}

	static ArrayList access$902(ContentListOrWebViewFragment fragment, ArrayList value) {
		fragment.list = value;
		return value;
	}

	/**
	 * Android needs this public no-argument constructor to recreate the fragment.
	 */
	public ContentListOrWebViewFragment() {
	}

	@Override
	protected native View getInflatView(LayoutInflater inflater, ViewGroup container);

	@Override
	protected native void prepareParams();

	@Override
	protected native void findViewById();

	@Override
	protected native void initData();

	@Override
	public native void onDestroy();

	@Override
	public native void onStop();

	@Override
	public native void onActivityCreated(Bundle savedInstanceState);

	/**
	 * The annotation only silences Android Lint's JavascriptInterface check for this method and
	 * changes nothing at run time.
	 */
	@SuppressLint("JavascriptInterface")
	private native void setWebView();

}

/*
 * A BaseFragment that holds a WebView, a progress bar, a reload button, a bad-network layout, and
 * a bad-message layout with a TextView. It also keeps item, web and type ids, a UserEntity and a
 * position. Its base hooks, lifecycle methods and setWebView are native, and fixHelper.fixfunc
 * runs in the static block before any of them can be called. Static access$ methods give other
 * classes read-only access to several of these fields and to the QuanliListBlf. There are no
 * setters, so, unlike ContentListOrWebViewFragment, outside classes cannot replace any field.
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
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.application.model.blf.QuanliListBlf;
import com.eldero.android.zhejiang.application.model.entity.CollectionEntity;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseFragment;

public class ContentWebViewFragment extends BaseFragment {

	private View root;
	private Handler handler;
	public SharedPrefsUtil prefsUtil;
	private WebView webView;
	private Button btn_reload;
	//服务大厅
	private SingleLayoutListView listView;
	private QuanliListBlf blf;
	private ProgressBar pro_bar;
	private String itemid;
	private String itemname;
	private String webid;
	private String itemtype;
	private String banshi_type;
	private CollectionEntity information;
	private ThemsEntity themsEntity;
	private UserEntity user;
	private String from;
	/**
	 * Other classes can read this integer through access$400, but no accessor lets them change it.
	 */
	private int position;
	private LinearLayout ll_net_bad;
	private LinearLayout ll_message_bad;
	private TextView tv_message_bad;

	static {
		// binds the native method bodies of this class
		fixHelper.fixfunc(new int[]{11499, 11500, 11501, 11502, 11503, 11504, 11505, 11506, 11507});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// accessors used by the listener, handler and web client classes
	static LinearLayout access$000(ContentWebViewFragment fragment) {
		return fragment.ll_net_bad;
	}

	static ProgressBar access$100(ContentWebViewFragment fragment) {
		return fragment.pro_bar;
	}

	static WebView access$1000(ContentWebViewFragment fragment) {
		return fragment.webView;
	}

	static String access$200(ContentWebViewFragment fragment) {
		return fragment.itemid;
	}

	static String access$300(ContentWebViewFragment fragment) {
		return fragment.webid;
	}

	static int access$400(ContentWebViewFragment fragment) {
		return fragment.position;
	}

	static String access$500(ContentWebViewFragment fragment) {
		return fragment.itemname;
	}

	static String access$600(ContentWebViewFragment fragment) {
		return fragment.banshi_type;
	}

	/**
	 * Returns the stored UserEntity reference itself, so any change made through it affects the
	 * fragment's own object.
	 */
	static UserEntity access$700(ContentWebViewFragment fragment) {
		return fragment.user;
	}

	static QuanliListBlf access$800(ContentWebViewFragment fragment) {
		return fragment.blf;
	}

	static LinearLayout access$900(ContentWebViewFragment fragment) {
		return fragment.ll_message_bad;
	}

	/**
	 * Android needs this public no-argument constructor to recreate the fragment.
	 */
	public ContentWebViewFragment() {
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
	 * SuppressLint only silences the JavascriptInterface lint check for this method and has no
	 * effect when the app runs.
	 */
	@SuppressLint("JavascriptInterface")
	private native void setWebView();

}

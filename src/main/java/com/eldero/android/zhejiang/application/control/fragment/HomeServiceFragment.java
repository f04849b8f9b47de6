/*
 * Shows service entries grouped into classes for the site id stored in shared preferences, with
 * pull-to-refresh, a reload button and a network error view. prepareParams must run before
 * findViewById, which sets the title and back bar from its results. findViewById must run before
 * initData, which uses pull_layout and creates the blf that the reload button calls. initData
 * draws cached data at once when both lists are nonempty, then always asks blf for fresh data;
 * replies arrive through the handler.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.PullRefreshLayout;
import com.eldero.android.platform.thirdgit.pullToRefresh.SmartisanDrawable;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.PageInfoBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.HotApplyClassEntity;
import com.eldero.android.zhejiang.application.model.entity.HotApplyEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseFragment;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.AddView;

import java.util.ArrayList;

public class HomeServiceFragment extends BaseFragment {
	/**
	 * 服务的Fragment类
	 */

	private View root;
	/**
	 * Back bar, hidden when the fragment was opened with from equal to "home"; clicking it
	 * finishes the host activity.
	 */
	private RelativeLayout top_back_rl;

	/**
	 * Created in initData; the reload button and pull-to-refresh call requestforurl on it, so they
	 * rely on initData having run.
	 */
	private PageInfoBlf blf;

	private LinearLayout add_grad_view, ll_net_bad;
	private AddView myaddView;

	private String webid = "";
	private String title = "";
	private String from = "";
	/**
	 * Zero-padded form of webid, e.g. "7" becomes "00007" and "123" becomes "00123"; stays empty
	 * when webid has five or more characters.
	 */
	private String webids = "";
	/**
	 * Login name of the current user, refreshed on every onResume; it keeps its last value, or
	 * stays empty, when no user is stored.
	 */
	private String userid = "";

	private TextView top_title_txt;

	/**
	 * Replaced through handler message 2, and classEntities through message 3, only when the
	 * message carries a non-null list.
	 */
	private ArrayList<HotApplyEntity> entities = new ArrayList<HotApplyEntity>();
	private ArrayList<HotApplyClassEntity> classEntities = new ArrayList<HotApplyClassEntity>();

	/**
	 * Loading dialog, created only when the cached lists cannot be drawn; message 4 dismisses it.
	 */
	private MaterialDialog md;
	private Handler handler;
	private PullRefreshLayout pull_layout;
	private Button btn_reload;
	private UserEntity user;

	@Override
	protected View getInflatView(LayoutInflater inflater,
			ViewGroup container) {
		root = inflater.inflate(R.layout.zj_home_service, container, false);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}

	private void getUserMsg() {
		user = new UserBlf(getActivity(), null).getUser();
		if (user != null) {
			userid = user.getLoginName();
		}
	}
	@Override
	protected void prepareParams() {
		SharedPrefsUtil sp = new SharedPrefsUtil();
		webid = (String) sp.get(BaseConfig.APP_MSG, getActivity(),
				"webid", "1");
		myaddView = new AddView(getActivity());
		// Arguments must be set with title and from, since getArguments is dereferenced without a
		// null check.
		title = getArguments().getString("title");
		from = getArguments().getString("from");
		// Pads to five characters only for lengths one to four; longer ids leave webids
		// unchanged.
		if (webid.length() == 1) {
			webids = "0000" + webid;
		} else if (webid.length() == 2) {
			webids = "000" + webid;
		} else if (webid.length() == 3) {
			webids = "00" + webid;
		} else if (webid.length() == 4) {
			webids = "0" + webid;
		}
	}

	@Override
	protected void findViewById() {
		pull_layout = (PullRefreshLayout) root.findViewById(R.id.pull_layout);
		pull_layout.setColorSchemeColors(getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color));
		pull_layout.setRefreshDrawable(new SmartisanDrawable(getActivity(), pull_layout));
		pull_layout.setRefreshStyle(3);
		add_grad_view = (LinearLayout) root.findViewById(R.id.add_grad_view);
		// The back bar id comes from the platform library's R class, not the app's.
		top_back_rl = (RelativeLayout) root.findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView) root.findViewById(R.id.top_title_txt);
		ll_net_bad = (LinearLayout) root.findViewById(R.id.ll_net_bad);
		btn_reload = (Button) root.findViewById(R.id.btn_reload);
		if ("home".equals(from)) {
			top_back_rl.setVisibility(View.GONE);
		} else {
			top_back_rl.setVisibility(View.VISIBLE);
		}
		top_title_txt.setText(title);
		btn_reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Handler messages 1 and 4 hide the network error view again; message 0 shows it.
				blf.requestforurl(webid);
			}
		});
		top_back_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void initData() {
		// The no-argument constructor binds this handler to the looper of the thread running
		// initData, so view updates happen there. Codes: 0 shows and 1 hides the network error
		// view, 2 and 3 store the entity and class lists, and 4 stops refreshing, closes the
		// dialog and redraws.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					ll_net_bad.setVisibility(View.GONE);
				} else if (msg.what == 0) {
					ll_net_bad.setVisibility(View.VISIBLE);
				} else if (msg.what == 2) {
					if (msg.obj != null) {
						// The list is only stored here; it reaches the screen on the next message
						// 4, so 2 and 3 must come before 4 to be shown.
						entities = (ArrayList<HotApplyEntity>) msg.obj;
					}
				} else if (msg.what == 3) {
					if (msg.obj != null) {
						classEntities = (ArrayList<HotApplyClassEntity>) msg.obj;
					}
				} else if (msg.what == 4) {
					pull_layout.setRefreshing(false);
					if (md != null && md.isShowing()) {
						md.dismiss();
					}
					ll_net_bad.setVisibility(View.GONE);
					showView();
				}
			}
		};
		blf = new PageInfoBlf(getActivity(), handler);
		entities = blf.getHotApplys(webid, "m");
		classEntities = blf.getHotClass(webid);
		// Both caches must be nonempty to draw: five cached entities with zero classes still opens
		// the loading dialog.
		if (entities.size() > 0 && classEntities.size() > 0) {
			showView();
		} else {
			md = MyMaterialDialog.showMaterialDialog(getActivity(),
					"正在载入中，请稍后...");
		}
		// Fresh data is requested even when the cache was drawn, so the screen updates when
		// message 4 arrives.
		blf.requestforurl(webid);
		pull_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				blf.requestforurl(webid);
			}
		});
	}

	/**
	 * Re-reads webid, recomputes webids the same way as prepareParams, and requests again.
	 */
	public void webIdChange() {
		SharedPrefsUtil sp = new SharedPrefsUtil();
		webid = (String) sp.get(BaseConfig.APP_MSG, getActivity(),
				"webid", "1");
		// For example "42" gives "00000".substring(2) + "42" = "00042"; an id of five or more
		// characters sets webids to empty. The new data is drawn when message 4 arrives.
		webids = webid.length() < 5 ? "00000".substring(webid.length()) + webid : "";
		blf.requestforurl(webid);
	}

	private void showView() {
		// Clears the container and adds one view per class, each given the whole entity list plus
		// from, webids and userid; empty classEntities leave the area blank.
		add_grad_view.removeAllViews();
		for (HotApplyClassEntity classEntity : classEntities) {
			add_grad_view.addView(myaddView.LifeAddGradView(classEntity,
					entities, from, webids, userid));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the user each time the fragment resumes, so views drawn afterwards use the
		// current login name.
		getUserMsg();
	}
}

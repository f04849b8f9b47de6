/*
 * Shows the user's list of UserDosListEntity items in a SingleLayoutListView that supports refresh
 * and loading more, with network error and empty-message views. Load-more, refresh, item clicks,
 * reload clicks and messages go to separate listener and handler classes, each constructed with
 * this fragment as owner. initData creates the handler and UserDosListBlf. It then draws the
 * stored list at once when it has entries, or shows a loading dialog otherwise, and finally calls
 * requestData.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.DosListAdapter;
import com.eldero.android.zhejiang.application.model.blf.UserDosListBlf;
import com.eldero.android.zhejiang.application.model.entity.UserDosListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseFragment;

import java.util.ArrayList;

public class MyDosListFragment extends BaseFragment {
	
	private View root;
	private SingleLayoutListView listView;
	private RelativeLayout top_rl;
	private DosListAdapter adapter;
	private Button btn_reload;
	
	private MaterialDialog md;
	private UserDosListBlf userDosListBlf;

	private UserEntity user;
	private String userid, state;
	private LinearLayout ll_net_bad, ll_message_bad;
	private TextView tv_message_bad;
	/**
	 * Filled from userDosListBlf.getList in initData and handed to a new DosListAdapter by
	 * showFirstView.
	 */
	private ArrayList<UserDosListEntity> list = new ArrayList<UserDosListEntity>();
	private ArrayList<UserDosListEntity> infomoreList = new ArrayList<UserDosListEntity>();
	private int index;
	/**
	 * Page counter, reset to 1 whenever showFirstView draws the list.
	 */
	private int nowpage;

	private Handler handler;

	@Override
	protected View getInflatView(LayoutInflater inflater, ViewGroup container) {
		root = inflater.inflate(R.layout.zj_dos_list, container, false);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void prepareParams() {
	}

	@Override
	protected void findViewById() {
		listView = (SingleLayoutListView) root.findViewById(R.id.listView);
		listView.setonLoadMoreListener(new MyDosListLoadMoreListener(this));
		listView.setOnRefreshListener(new MyDosListRefreshListener(this));
		listView.setOnItemClickListener(new MyDosListItemClickListener(this));
		ll_net_bad = (LinearLayout) root.findViewById(R.id.ll_net_bad);
		top_rl = (RelativeLayout) root.findViewById(R.id.top_rl);
		btn_reload = (Button) root.findViewById(R.id.btn_reload);
		ll_message_bad = (LinearLayout) root.findViewById(R.id.ll_message_bad);
		tv_message_bad = (TextView) root.findViewById(R.id.tv_message_bad);
		// INVISIBLE hides the top bar but keeps its layout space, unlike GONE.
		top_rl.setVisibility(View.INVISIBLE);
		btn_reload.setOnClickListener(new MyDosListClickListener(this));
	}

	@Override
	protected void initData() {
		// The handler is built before the blf because the blf receives it in its constructor.
		handler = new MyDosListHandler(this);
		userDosListBlf = new UserDosListBlf(getActivity(), handler);
		list = userDosListBlf.getList();
		if (list.size() > 0) {
			showFirstView();// 显示界面
		} else {
			md = MyMaterialDialog.showMaterialDialog(getActivity(),
					"正在载入中，请稍后...");
		}
		requestData();
	}

	private void showFirstView() {
		listView.loadMoreEnable(true);
		// Drawing the list closes the loading dialog if one was opened and hides the network error
		// view.
		if (md != null && md.isShowing()) {
			md.dismiss();
		}
		ll_net_bad.setVisibility(View.GONE);
		adapter = new DosListAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		nowpage = 1;
		// An empty list shows the message view and turns loading more off.
		if (adapter.isEmpty()) {
			listView.loadMoreEnable(false);
			ll_message_bad.setVisibility(View.VISIBLE);
		} else {
			ll_message_bad.setVisibility(View.GONE);
			// Loading more stays on only when the list has at least 15 items: 15 enables it, 14
			// disables it.
			if (list.size() >= 15) {
				listView.loadMoreEnable(true);
			} else {
				listView.loadMoreEnable(false);
			}
		}
	}

	/**
	 * Called at the end of initData whether or not stored data was drawn.
	 */
	private void requestData() {

	}

	/**
	 * 显示点击刷新，上拉加载后的界面
	 */
	private void showView() {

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

}

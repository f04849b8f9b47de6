/*
 * Lists the logged-in user's collected items in a paged pull-to-refresh list, and
 * ItemClickListener opens CollectContentActivity for a tapped row. Pages arrive on the handler as
 * REQUEST_SUCCESS carrying an ArrayList<CollectionEntity>. showView then builds a new adapter when
 * page is 0 or appends to collections otherwise. RefreshListener sets page back to 0 and
 * LoadMoreListener advances it. Failure and timeout codes switch between an error-message panel
 * and a network panel, each with a reload button.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.CollectionAdapter;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.CollectionEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

public class CollectListActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Package-private so ItemClickListener and RefreshListener can reach listView and collections
	 * directly.
	 */
	SingleLayoutListView listView;
	private CollectionAdapter adapter;
	private Button btn_reload;
	private LinearLayout ll_message_bad,ll_net_bad;
	private TextView tv_message_bad;
	private RelativeLayout top_back_rl;
	private TextView top_title_txt;
	private UserEntity user;
	private UserBlf blf;
	private MaterialDialog md;
	ArrayList<CollectionEntity> collections;
	private ArrayList<CollectionEntity> morecollctions;
	/**
	 * Zero-based page index: 0 means the next result replaces the list, higher values append to
	 * it.
	 */
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_list);
	}
	@Override
	protected void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// showView also runs on every resume, so at page 0 it rebuilds the adapter from the last
		// page received.
		showView();
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

	@Override
	public void prepareParams() {
		super.prepareParams();

	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout)findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView)findViewById(R.id.top_title_txt);
		btn_reload = (Button)findViewById(R.id.reload_btn);
		ll_message_bad = (LinearLayout)findViewById(R.id.ll_message_bad);
		ll_net_bad = (LinearLayout)findViewById(R.id.ll_net_bad);
		tv_message_bad = (TextView)findViewById(R.id.tv_message_bad);
		listView = (SingleLayoutListView)findViewById(R.id.collects);
		top_title_txt.setText("我的收藏");
		top_back_rl.setOnClickListener(this);
		btn_reload.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		page = 0;
		blf = new UserBlf(this, handler);
		user = blf.getUser();
		listView.setOnItemClickListener(new ItemClickListener(this));
		// The progress dialog is only created on SDK levels at or above BaseConfig.APP_SUPPORT;
		// elsewhere md stays null, which showView checks before dismissing.
		if(Build.VERSION.SDK_INT >= BaseConfig.APP_SUPPORT){
			md = new MaterialDialog(this);
		}
	}

	/**
	 * Shows the progress dialog only if it is not already up, so repeated reload taps don't stack
	 * dialogs.
	 */
	private void fristShowView() {
		if(Build.VERSION.SDK_INT >= BaseConfig.APP_SUPPORT){
			if(!md.isShowing()){
				md.show();
				md.setProgressBar(md.getMyContentView());
				md.setCancelable(true);
				md.setContentView(com.eldero.platform.R.layout.updatedialog_layout);
			}
		}
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == BaseConfig.REQUEST_SUCCESS) {
			morecollctions = null;
			// The previous page is dropped and the new one stored before showView decides whether
			// to replace or append.
			morecollctions = (ArrayList<CollectionEntity>) msg.obj;
			showView();
		}else if (msg.what == BaseConfig.REQUEST_BAD) {
			btn_reload.setVisibility(View.GONE);
		}
		else if (msg.what == BaseConfig.REQUEST_FAIL) {
			btn_reload.setVisibility(View.VISIBLE);
			String error=(String)msg.obj;
			// An empty error leaves both panels as they were and only reveals the reload button.
			if(!TextUtils.isEmpty(error)){
				ll_net_bad.setVisibility(View.GONE);
				ll_message_bad.setVisibility(View.VISIBLE);
				tv_message_bad.setText(error);
			}
		}
		else if (msg.what == BaseConfig.REQUEST_TIME) {
			btn_reload.setVisibility(View.VISIBLE);
			ll_net_bad.setVisibility(View.VISIBLE);
			ll_message_bad.setVisibility(View.GONE);
		}
	}

	final void requestData() {
	}
	private void showView() {
		if(morecollctions != null && morecollctions .size() > 0) {
			if(page == 0 ) {// 首次加载数据初始化
				collections = null;
				collections = morecollctions;
				// A fresh adapter on page 0 means a refresh discards older rows, and the dialog
				// opened by fristShowView closes once data is shown.
				adapter = new CollectionAdapter(this, collections);
				listView.setAdapter(adapter);
				if(md != null && md.isShowing()){
					md.dismiss();
				}
			} else {
				// Later pages are appended in place to the list the adapter already holds, so
				// notifyDataSetChanged is enough.
				collections.addAll(morecollctions);
				adapter.notifyDataSetChanged();
			}

			listView.setCanLoadMore(true);
			listView.setCanRefresh(true);
			listView.setAutoLoadMore(true);
		} else if (page == 0){
		}else{
			listView.hideFooterView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Reload shows the progress dialog, then asks for data again at the current page.
			case R.id.reload_btn:
				fristShowView();
				requestData();
				break;
			case com.eldero.platform.R.id.top_back_rl:
				finish();
				break;
			default:
				break;
		}
	}
}

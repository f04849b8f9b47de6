/*
 * Shows a paged list of items for one state value, either from a list passed in the intent or
 * fetched page by page, and opens MyDosContentActivity for a tapped row. nowpage is the shared
 * page counter: reload and pull-to-refresh reset it to 1, load more increments it, and
 * handleMessage rolls it back when a page comes back empty or the request fails. A page-1 result
 * replaces the adapter and list, while later pages are appended to the adapter. The listeners are
 * static nested classes that hold the activity and reach its fields directly.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.DosListAdapter;
import com.eldero.android.zhejiang.application.model.blf.UserDosListBlf;
import com.eldero.android.zhejiang.application.model.entity.UserDosListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我与政府最新消息
 *
 */
public class MyDosListActivity extends BaseActivity{
	private SingleLayoutListView listView;
	private LinearLayout ll_net_bad;
	private LinearLayout ll_message_bad;
	private TextView top_title_txt;
	private RelativeLayout top_back_rl;
	private Button btn_reload;
	private TextView tv_message_bad;
	private String title = "";
	private String userid = "";
	/**
	 * Holds the intent's list or the latest page-1 result; appended pages go only into the
	 * adapter.
	 */
	private ArrayList<UserDosListEntity> list ;
	private ArrayList<UserDosListEntity> infomoreList ;
	private UserEntity user;
	private String state = "";
	private DosListAdapter adapter;
	private UserDosListBlf userDosListBlf;
	/**
	 * 1-based page number sent with the next request.
	 */
	private int nowpage = 1;
	private MaterialDialog md;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zj_doslist);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}
	@SuppressWarnings("unchecked")
	@Override
	public void prepareParams() {
		super.prepareParams();
		Intent intent = getIntent();
		user = (UserEntity) intent.getSerializableExtra("user");
		title = intent.getStringExtra("title");
		state = intent.getStringExtra("state");
		// A non-empty list from the caller skips the first network request in initData.
		list = (ArrayList<UserDosListEntity>) intent.getSerializableExtra("doslist");
		// Without a user, userid keeps its empty default.
		if(user != null){
			userid = user.getUserid();
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout)findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView)findViewById(R.id.top_title_txt);
		listView = (SingleLayoutListView)findViewById(R.id.lv_list);
		ll_net_bad = (LinearLayout)findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout)findViewById(R.id.ll_message_bad);
		tv_message_bad = (TextView)this.findViewById(R.id.tv_message_bad);
		btn_reload = (Button)findViewById(R.id.btn_reload);
		btn_reload.setOnClickListener(new ReloadClickListener(this));
		top_title_txt.setText(title);
		top_back_rl.setOnClickListener(new BackClickListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new DosItemClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		// The dialog is shown even when the intent's list will be used, and dismissed right away
		// in that case.
		md = MyMaterialDialog.showMaterialDialog(this,"正在载入中，请稍后...");
		userDosListBlf = new UserDosListBlf(this, handler);
		if(list != null && list.size()>0){
			md.dismiss();
			listView.onLoadMoreComplete();
			adapter = new DosListAdapter(this,list);
			listView.setAdapter(adapter);
		}else{
			// Otherwise page 1 is requested; nowpage still holds its initial 1 here.
			userDosListBlf.requestUserDosList(state, "1");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every reply closes the loading dialog, which initData creates before the first request.
		md.dismiss();
		
		if(msg.what == UserDosListBlf.USERDOSLIST_SUCCESS){
			// 获取网络数据成功
			infomoreList = (ArrayList<UserDosListEntity>) msg.obj;
			if (infomoreList != null && infomoreList.size() > 0) {
				// Page 1, from start, refresh or reload, rebuilds the adapter; any later page is
				// added to the existing one.
				if (nowpage == 1) {
					list = infomoreList;
					adapter = new DosListAdapter(MyDosListActivity.this,infomoreList);
					listView.setAdapter(adapter);
				} else {
					adapter.appendData(infomoreList);
				}
			} else {
				// An empty page undoes the increment. An empty first page lands on 0 and is reset
				// to 1 with no toast.
				nowpage--;
				if (nowpage == 0) {
					nowpage = 1;
					// 暂无相关记录
				} else {
					// Example: load more moves nowpage from 2 to 3; an empty page 3 brings it back
					// to 2 with this toast, so the next load more asks for page 3 again.
					Toast.makeText(MyDosListActivity.this, "无更多内容", Toast.LENGTH_SHORT).show();
				}
			}
			showView();
		} else {
			//设置无网显示界面
			if (nowpage > 1) {
				// A failed page 2 or later steps back so the next load more retries the same page;
				// a failed page 1 stays at 1.
				nowpage--;
			}
			showFirstView();
		}
		
	}
	
	/**
	 * 显示
	 */
	private void showView(){
		listView.setVisibility(View.VISIBLE);
		ll_net_bad.setVisibility(View.GONE);
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
		
		// Only applies once an adapter exists; if it holds no rows, list's items are appended into
		// it.
		if(adapter != null && adapter.getCount()<=0){
			adapter.appendData(list);
		}
	
	}
	/**
	 * 显示
	 */
	private void showFirstView(){
		// When the request fails but data is already on screen, the list stays and only the
		// refresh header and load more footer are reset.
		if(list != null && list.size()>0){
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		}else{
			// With nothing on screen the list is hidden and the network error panel takes its
			// place, whose reload button restarts from page 1.
			listView.setVisibility(View.GONE);
			ll_net_bad.setVisibility(View.VISIBLE);
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		}
	}
	
	// Requests the page held in nowpage
	private void requestData(){
		userDosListBlf.requestUserDosList(state, nowpage + "");
	}
	
	/**
	 * Reload hides the error panel, shows a new loading dialog and requests page 1 again.
	 */
	static class ReloadClickListener implements View.OnClickListener
	{
		MyDosListActivity activity;

		ReloadClickListener(MyDosListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		  {
			this.activity.ll_net_bad.setVisibility(View.GONE);
			this.activity.md = MyMaterialDialog.showMaterialDialog(this.activity, "正在载入中，请稍后...");
			this.activity.nowpage = 1;
			this.activity.requestData();
		  }
	}

	static class BackClickListener
	implements View.OnClickListener
	{
		MyDosListActivity activity;

		BackClickListener(MyDosListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			this.activity.finish();
		}

	}

	static class RefreshListener implements SingleLayoutListView.OnRefreshListener
	{
		MyDosListActivity activity;

		RefreshListener(MyDosListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onRefresh()
		  {
		    // Pull-to-refresh restarts at page 1 without a new loading dialog.
		    this.activity.nowpage = 1;
		    this.activity.requestData();
		  }
	}

	static class LoadMoreListener
	implements SingleLayoutListView.OnLoadMoreListener
	{
		MyDosListActivity activity;

		LoadMoreListener(MyDosListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onLoadMore()
		{
			// The counter advances before the request; handleMessage undoes the step if the page
			// is empty or fails.
			this.activity.nowpage++;
			this.activity.requestData();
		}
	}

	static class DosItemClickListener
	implements AdapterView.OnItemClickListener
	{
		MyDosListActivity activity;

		DosItemClickListener(MyDosListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			// Taps do nothing while list is null or empty; the entity is read from the adapter, so
			// rows appended from later pages open as well.
			if ((this.activity.list != null) && (this.activity.list.size() > 0))
			{
				UserDosListEntity entity = (UserDosListEntity) parent.getAdapter().getItem(position);
				Intent intent = new Intent(this.activity, MyDosContentActivity.class);
				// These are the keys MyDosContentActivity reads in prepareParams.
				intent.putExtra("title", entity.getTitle());
				intent.putExtra("doid", entity.getId());
				intent.putExtra("user", this.activity.user);
				this.activity.startActivity(intent);
			}
		}
	}

}

/*
 * Shows a paged, pull-to-refresh list of a user's consultation or complaint letters, chosen by the
 * "type" intent extra, and opens a letter's detail screen on tap. Rows the blf already holds are
 * shown first, then requestData asks the blf for page nowpage using the user's decrypted password.
 * The blf answers through the shared handler, and handleMessage reads the page back from the blf.
 * nowpage is shared by refresh, load-more, reload and reply handling, so each path sets or
 * restores it around a request.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.LettersListAdapter;
import com.eldero.android.zhejiang.application.model.blf.UserDosListBlf;
import com.eldero.android.zhejiang.application.model.entity.LettersListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.AESUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class LettersListActivity extends BaseActivity{
	
	private SingleLayoutListView listView;
	
	private LettersListAdapter adapter;
	
	private MaterialDialog md;
	
	private TextView top_title_txt;
	
	private LinearLayout ll_net_bad,ll_message_bad;
	private RelativeLayout top_btn_rl,top_back_rl;
	
	private Button btn_reload;
	
	private TextView tv_message_bad;
	
	private ImageView complain,letter;
	
	/**
	 * list backs the adapter; infomoreList holds the page just read in handleMessage until
	 * showView merges it.
	 */
	private ArrayList<LettersListEntity> list,infomoreList;
	
	private UserDosListBlf blf;
	private UserEntity user;
	
	private SharedPrefsUtil prefsUtil;
	
	/**
	 * 1-based page of the next request: refresh and reload reset it to 1, load-more advances it.
	 */
	private int nowpage = 1;
	
	private String title = "";
	private String type = "0";// 0 咨询 1 投诉


	{
		list = new ArrayList<LettersListEntity>();
		infomoreList = new ArrayList<LettersListEntity>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so it is already in place for whatever the base
		// class runs from onCreate.
		setContentView(R.layout.zj_listview_one);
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
	
	@Override
	public void prepareParams() {
		super.prepareParams();
		// The caller must supply type and user: type is compared with equals in initWidget and the
		// top button handler, and requestData reads user's fields.
		user = (UserEntity)getIntent().getSerializableExtra("user");
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		prefsUtil = new SharedPrefsUtil();
	}
	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout)findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView)findViewById(R.id.top_title_txt);
		top_btn_rl = (RelativeLayout)findViewById(R.id.top_btn_rl);
		letter = (ImageView)findViewById(R.id.letter);
		complain = (ImageView)findViewById(R.id.complain);
		tv_message_bad = (TextView)findViewById(R.id.tv_message_bad);
		listView = (SingleLayoutListView)findViewById(R.id.list);
		btn_reload = (Button)findViewById(R.id.btn_reload);
		ll_net_bad = (LinearLayout)findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout)findViewById(R.id.ll_message_bad);
		
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		top_btn_rl.setVisibility(View.VISIBLE);
		// Type "0" shows the letter icon and the no-consultation text; any other value shows the
		// complaint icon and the no-complaint text.
		if(type.equals("0")){
			letter.setVisibility(View.VISIBLE);
			complain.setVisibility(View.GONE);
			tv_message_bad.setText("暂无咨询记录");
		}else{
			letter.setVisibility(View.GONE);
			complain.setVisibility(View.VISIBLE);
			tv_message_bad.setText("暂无投诉记录");
		}
		
		top_back_rl.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_reload.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Reload hides both error panels and restarts at page 1; handleMessage dismisses
				// the loading dialog when the reply arrives.
				ll_message_bad.setVisibility(View.GONE);
				ll_net_bad.setVisibility(View.GONE);
				nowpage = 1;
				md = MyMaterialDialog.showMaterialDialog(LettersListActivity.this,"正在载入中，请稍后...");
				requestData();
			}
		});
		
		top_btn_rl.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The area code comes from shared preferences under APP_MSG, with a fixed default
				// when none is saved, and goes into the H5 page URL for the current type.
				String areacode = (String)prefsUtil.get(BaseConfig.APP_MSG, LettersListActivity.this, "areacode", "330000");
				if(type.equals("0")){
					String url = BaseRequestUrl.getInstance().getZXH5Url(user, areacode);
					WebViewOneActivity.intentWebView(LettersListActivity.this, "我要咨询", url);
				}else{
					String url = BaseRequestUrl.getInstance().getTSH5Url(user, areacode);
					WebViewOneActivity.intentWebView(LettersListActivity.this, "我要投诉", url);
				}
				
			}
		});
		
		top_title_txt.setText(title);
	}

	@Override
	public void initData() {
		super.initData();
		
		listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					// Refresh turns load-more back on and restarts at page 1, so showView replaces
					// the list instead of appending.
					listView.setCanLoadMore(true);
					listView.setAutoLoadMore(true);
					nowpage = 1;
					requestData();
				}
			});
		
		listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
					// nowpage is advanced before the request and rolled back in handleMessage on
					// failure, so a failed page is requested again on the next load-more.
					nowpage++;
					requestData();
			}
		});
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent it = new Intent();
				// Positions run one ahead of the data, so tapping the first letter gives position
				// 1 and list.get(0).
				it.putExtra("dafuEntity", (Serializable)list.get(position-1));
				it.putExtra("title", title);
				it.putExtra("from", "0");
				it.setClass(LettersListActivity.this, MyConsultationContent.class);
				startActivity(it);
			}
		});
		// The blf is handed this activity's handler, which is how its replies reach handleMessage;
		// it must exist before showFirstView.
		blf = new UserDosListBlf(this, handler);
		showFirstView();
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(md != null){
			md.dismiss();
		}
		
		// what 8 is a list reply. For example, page 1 with 10 rows replaces the list, page 3 with
		// 10 rows appends, and an empty page while rows are shown only ends the spinners and shows
		// a no-more-content toast.
		if(msg.what == 8){
			infomoreList = blf.getLettersList(user.getUserid(), nowpage, type);
			if(infomoreList.size()>0){
				ll_net_bad.setVisibility(View.GONE);
				ll_message_bad.setVisibility(View.GONE);
				if(nowpage == 1){
					listView.onRefreshComplete();
					showView();
				}else{
					listView.setLoadFailed(false);
					listView.onLoadMoreComplete();
					showView();
				}
			}else{
				// With nothing shown at all, an empty reply is split by network: no connection
				// shows the network panel and a toast, otherwise the no-records panel.
				if(list.size() == 0){
					listView.onRefreshComplete();
					
					if(!NetStateUtil.NetworkIsAvailable(LettersListActivity.this)){
						ll_net_bad.setVisibility(View.VISIBLE);
						MyToast.getInstance().showToast("当前网络不给力！", this);
					}else{
						ll_message_bad.setVisibility(View.VISIBLE);
					}
				}else{
					listView.setLoadFailed(false);
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					
					ll_net_bad.setVisibility(View.GONE);
					ll_message_bad.setVisibility(View.GONE);
					
					MyToast.getInstance().showToast("没有更多内容", this);
				}
				
			}
		}else if(msg.what == BaseConfig.REQUEST_FAIL){
			
			listView.setLoadFailed(false);
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
			if(nowpage > 1){
				nowpage--;
			}
			if(list.size()>0){
				ll_net_bad.setVisibility(View.GONE);
				ll_message_bad.setVisibility(View.GONE);
				MyToast.getInstance().showToast("没有更多内容", this);
			}else{
				if(!NetStateUtil.NetworkIsAvailable(LettersListActivity.this)){
					ll_net_bad.setVisibility(View.VISIBLE);
					MyToast.getInstance().showToast("当前网络不给力！", this);
				}else{
					ll_message_bad.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	private void showView(){
		if(nowpage == 1){
			list.clear();
		}
		list.addAll(infomoreList);
		adapter.notifyData(list);
	}
	
	/**
	 * Rows the blf already holds for page 1 are shown at once; the loading dialog appears only
	 * when there are none, and a fresh request follows either way.
	 */
	private void showFirstView(){
		list = blf.getLettersList(user.getUserid(), nowpage, type);
		adapter = new LettersListAdapter(this, list);
		listView.setAdapter(adapter);
		if(list.size() == 0){
			md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
		}
		requestData();
	}
	
	private void requestData(){
		String strPass;
		try {
			// The stored login password is AES-decrypted with BaseConfig.KEY before sending; if
			// that or the request call throws, the trace is printed and no request is made.
			strPass = AESUtil.Decrypt(user.getLoginPass(), BaseConfig.KEY);
			blf.requestLettersList(user.getUserid(),user.getLoginName(), strPass, type, nowpage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

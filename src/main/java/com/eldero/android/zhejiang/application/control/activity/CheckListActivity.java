/*
 * Shows a paged, pull-to-refresh list of affairs items in a chosen city, for personal (index 0) or
 * legal-person (index 1) users, or with from = 2 the children of one parent item. CheckBlf is
 * built with the activity's handler; handleMessage puts each reply into morelist, and showView
 * replaces or extends the list the adapter shows, depending on page. The city popup changes webid
 * and reloads from page 0. Tapping an item opens its content or another copy of this screen one
 * level down.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.eldero.android.zhejiang.application.control.adapter.BanshiListAdapter;
import com.eldero.android.zhejiang.application.model.blf.CheckBlf;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.application.view.PopWindowBackground;
import com.eldero.android.zhejiang.application.view.SpinerPopWindow;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

/**
 * 办事列表
 */
public class CheckListActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout top_back_rl;
	private TextView top_title_txt;
	private SingleLayoutListView listView;
	private BanshiListAdapter adapter;
	private LinearLayout ll_net_bad,ll_message_bad;
	private Button btn_reload;
	/**
	 * 0是个人办事，1是法人办事
	 */
	private int index = 0;
	private String thems = "",title = "";
	private MaterialDialog md;
	/**
	 * 2表示子项列表
	 */
	private int from = 0;
	private String mainCode = "";
	private String deptId = "";
	private String itemType = "";
	/**
	 * Zero-based page of the last request: load-more raises it before requesting, and a failed
	 * later page lowers it again.
	 */
	private int page = 0;
	private CheckBlf blf;
	private String webid = "1";
	/**
	 * 配置地市信息
	 */
	private RelativeLayout rl_address;
	private ImageView img_address;
	private SpinerPopWindow SpinerCountry=null;
	private PopWindowBackground popWindowBackground = null;
	private TextView tv_address ;
	/**
	 * choose is the city name shown in the address bar; deptid filters top-level requests, while
	 * deptId is used only for child lists.
	 */
	private String choose = "浙江省",deptid = "";
	private CityListEntity entity;
	/**
	 * The list the adapter shows; morelist holds only the latest reply until showView merges it
	 * in.
	 */
	private ArrayList<ThemsEntity> list = new ArrayList<ThemsEntity>();
	private ArrayList<ThemsEntity> morelist = new ArrayList<ThemsEntity>();
	/**
	 * Set once a 12 or 52 reply arrives and never cleared, so an empty DB_INFO result can tell
	 * "nothing found" apart from "not loaded yet".
	 */
	private boolean isRequest = false;
	private String word = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zj_listview_two);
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
		Intent intent = getIntent();
		index = intent.getIntExtra("position", 0);
		from = intent.getIntExtra("from", 0);
		thems = intent.getStringExtra("thems");
		title = intent.getStringExtra("title");
		SharedPrefsUtil sp = new SharedPrefsUtil();
		// webid and the city name come from saved preferences and default to "1" and the province
		// name.
		webid = (String) sp.get(BaseConfig.APP_MSG, this, "webid", "1");
		sp = new SharedPrefsUtil();
		choose = (String) sp.get(BaseConfig.APP_MSG, this, "city_user", "浙江省");
		deptid = intent.getStringExtra("deptid");
		word = intent.getStringExtra("word");
		// A child list takes its parent codes, webid and city from the intent instead, so it stays
		// in the city the parent was showing.
		if(from == 2){
			mainCode = intent.getStringExtra("mainCode");
			deptId = intent.getStringExtra("deptId");
			itemType = intent.getStringExtra("itemType");
			webid = intent.getStringExtra("webid");
			choose = intent.getStringExtra("choose");
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		btn_reload = (Button) findViewById(R.id.btn_reload);
		listView = (SingleLayoutListView) findViewById(R.id.list);
		ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
		
		listView.setBackgroundColor(getResources().getColor(R.color.zj_back1_color));
		// Child requests carry no page number, so load-more is enabled only for top-level lists.
		if(from != 2){
			listView.setCanLoadMore(true);
			listView.setAutoLoadMore(true);
		}
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		btn_reload.setOnClickListener(this);
		top_back_rl.setOnClickListener(this);
		top_title_txt.setText(title);
		
		rl_address=(RelativeLayout) findViewById(R.id.rl_address);
		tv_address = (TextView) findViewById(R.id.tv_address);
		img_address = (ImageView) findViewById(R.id.img_address);
		rl_address.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View paramView) {
				showPopWindow();
			}
		});
		popWindowBackground = new PopWindowBackground(this);
		SpinerCountry = new SpinerPopWindow(this, webid, choose, popWindowBackground);
		SpinerCountry.setOnWebIdChangeListener(new SpinerPopWindow.OnPopwindowDismissListener() {
			@Override
			public void popwindowDisemiss() {
				entity = SpinerCountry.getCityEntity();
				// Reload only when a city was picked and its webid differs; clearing the list and
				// resetting page to 0 makes the next reply replace rather than append. The arrow
				// is set back down in either case.
				if (entity != null) {
					if (!entity.getWebid().equals(webid)) {
						webid = entity.getWebid();
						choose = entity.getCitySon();
						tv_address.setText(choose);
						list.clear();
						page = 0;
						ll_message_bad.setVisibility(View.GONE);
						ll_net_bad.setVisibility(View.GONE);
						md = MyMaterialDialog.showMaterialDialog(CheckListActivity.this, "正在载入中，请稍后...");
						requestData();
					}
				}
				img_address.setBackgroundResource(R.drawable.icon_city_down);
			}
		});
	}
	

	private void showPopWindow() {
		if (!SpinerCountry.isShowing()) {
			img_address.setBackgroundResource(R.drawable.icon_city_up);
		}else{
			img_address.setBackgroundResource(R.drawable.icon_city_down);
		}
		// The background overlay is dismissed and shown again at full width under the address bar,
		// and the spinner is given the bar's width before it drops down.
		popWindowBackground.dismiss();
		popWindowBackground.setWidth(LayoutParams.FILL_PARENT);	
		popWindowBackground.showAsDropDown(rl_address);
		SpinerCountry.setWidth(rl_address.getWidth());
		SpinerCountry.showAsDropDown(rl_address);
	}

	@Override
	public void initData() {
		super.initData(); 
		tv_address.setText(choose);
		// CheckBlf receives the handler it reports through; handleMessage reads the codes 12, 52,
		// DB_INFO and REQUEST_FAIL.
		blf = new CheckBlf(handler);
		listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener(){
			@Override
			public void onRefresh() {
				// Refresh turns load-more back on for top-level lists and restarts at page 0, so
				// the reply replaces the list.
				if(from != 2){
					listView.setCanLoadMore(true);
					listView.setAutoLoadMore(true);
				}
				page = 0;
				requestData();
			}});

		if(from != 2){
			listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					// The page is advanced before the request; REQUEST_FAIL steps it back for
					// pages above 0.
					page++;
					requestData();
				}});
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// 列表有下拉刷新头部，位置需减一
				ThemsEntity theEntity = list.get(position - 1);
				// Items whose isHaveChildren is "0" open their content. Any other value opens this
				// activity again in child mode, passing the item's id as thems, its main code,
				// department and type, and the current webid and city.
				if ("0".equals(theEntity.getIsHaveChildren())) {
					Intent intent = new Intent(CheckListActivity.this,
							CollectContentActivity.class);
					intent.putExtra("theEntity", theEntity);
					intent.putExtra("from", "i");
					intent.putExtra("webid", webid);
					intent.putExtra("iscollect", false);
					startActivity(intent);
				} else {
					Intent intent = new Intent(CheckListActivity.this, CheckListActivity.class);
					intent.putExtra("position", index);
					intent.putExtra("from", 2);
					intent.putExtra("thems", theEntity.getId());
					intent.putExtra("title", title);
					intent.putExtra("webid", webid);
					intent.putExtra("choose", choose);
					intent.putExtra("mainCode", theEntity.getMaincode());
					intent.putExtra("deptId", theEntity.getDeptid());
					intent.putExtra("itemType", theEntity.getType());
					startActivity(intent);
				}

			}});
		
		fristShowView();
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Codes 12 and 52 are handled alike. Each dismisses the dialog and records that a reply
		// came. It then ends the load-more spinner when page > 0, or the refresh header otherwise,
		// before merging.
		if(msg.what == 12){
			if(md != null){
				md.dismiss();
			}
			isRequest = true;
			morelist = (ArrayList<ThemsEntity>) msg.obj;
			if(page > 0){
				listView.setLoadFailed(false);
				listView.onLoadMoreComplete();
			}else{
				listView.onRefreshComplete();
			}
			showView();
		}else if(msg.what == 52){
			if(md != null){
				md.dismiss();
			}
			isRequest = true;
			morelist = (ArrayList<ThemsEntity>) msg.obj;
			if(page > 0){
				listView.setLoadFailed(false);
				listView.onLoadMoreComplete();
			}else{
				listView.onRefreshComplete();
			}

			showView();
		}else if (msg.what == BaseConfig.DB_INFO) { 
			morelist = (ArrayList<ThemsEntity>) msg.obj;
			if(morelist.size() > 0){
				if(md != null){
					md.dismiss();
				}
				ll_message_bad.setVisibility(View.GONE);
				ll_net_bad.setVisibility(View.GONE);
				showView();
			}else if(isRequest){
				if(md != null){
					md.dismiss();
				}
				if(list.size() == 0){
					ll_message_bad.setVisibility(View.VISIBLE);
				}else{
					if(page != 0){
						MyToast.getInstance().showToast("没有更多内容", this);
					}
				}
			}else{
				if(!NetStateUtil.NetworkIsAvailable(this)){
					ll_net_bad.setVisibility(View.VISIBLE);
				}
			}
		}else if(msg.what == BaseConfig.REQUEST_FAIL){
			if(md != null){
				md.dismiss();
			}
			if(list.size() == 0){
				if(!NetStateUtil.NetworkIsAvailable(this)){
					ll_net_bad.setVisibility(View.VISIBLE);
				}else{
					ll_message_bad.setVisibility(View.VISIBLE);
				}

			}else{
				ll_message_bad.setVisibility(View.GONE);
				ll_net_bad.setVisibility(View.GONE);
				if(page != 0){
					page--;
					MyToast.getInstance().showToast("加载失败，请稍后重试", this);
				}

			}
			// All list indicators are reset, because the failure may come from either a refresh or
			// a load-more.
			listView.setLoadFailed(false);
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
		}

	}
	
	private void requestData(){
		if(from == 2){
			// Child requests send "1" for personal and "2" for legal-person users. Top-level
			// requests choose the personal or legal-person call by index, and any other index
			// sends nothing.
			blf.requestBanshiChild(thems, mainCode, deptId, index == 0 ? "1" : "2", itemType, webid);
		}else{
			if(index == 0){
				blf.requestGrItems("", thems, page,webid, deptid, word);
				
			}else if(index == 1){
				blf.requestFrItems("", thems, page , webid, deptid, word);
			}
		}
	}

	/**
	 * Maps the mode to getCheckList arguments: "c" in child mode, otherwise "i", with "0" for
	 * index 0 and "1" for other values.
	 */
	private void getData(){
		if(from == 2){
			blf.getCheckList(index == 0 ? "0" : "1", page, thems, "c", webid);
		}else if(index == 0){
			blf.getCheckList("0", page, thems, "i", webid);
		}else{
			blf.getCheckList("1", page, thems, "i", webid);
		}
	}

	private void fristShowView(){
		// The adapter holds the list that showView later fills, and a waiting dialog is shown
		// before the first request.
		adapter = new BanshiListAdapter(this, list);
		listView.setAdapter(adapter);
		md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
		requestData();
	}

	private void showView(){
		// Page 0 replaces the list and later pages append: 10 items on page 0 and then 10 on page
		// 1 give 20 rows.
		if(page == 0){
			list.clear();
		}
		list.addAll(morelist);
		adapter.notifyData(list);
		if(list.size() == 0){
			if(!NetStateUtil.NetworkIsAvailable(this)){
				ll_net_bad.setVisibility(View.VISIBLE);
			}else{
				ll_message_bad.setVisibility(View.VISIBLE);
			}
		}else{
			ll_message_bad.setVisibility(View.GONE);
			ll_net_bad.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_reload:
			ll_message_bad.setVisibility(View.GONE);
			ll_net_bad.setVisibility(View.GONE);
			md = MyMaterialDialog.showMaterialDialog(CheckListActivity.this, "正在载入中，请稍后...");
			requestData();
			break;
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The city popup is closed whenever the activity pauses, so it is not left showing over
		// another screen.
		SpinerCountry.dismiss();
	}
}

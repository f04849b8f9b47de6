/*
 * Shows a list of entries fetched through CheckBlf for the deptId, itemType and webid passed in
 * the launching Intent, with pull-to-refresh and load-more, and opens StreetCheckDealActivity for
 * a tapped row. onCreate reads the extras, finds the views, creates the lists and a CheckBlf built
 * on the inherited handler, attaches the adapter and listeners, shows a loading dialog and then
 * sends the first request. Replies come back through handleMessage as ThirdList, 89 (a location
 * entity) or REQUEST_FAIL codes. The isRequest flag links the request and reply sides: true means
 * the next call and reply are a first page, and false means they append rows.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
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
import android.widget.Toast;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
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
import com.eldero.android.zhejiang.config.MessageBankeys;

import java.util.ArrayList;

public class StreetCheckListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Position parsed from the last location entity; it stays -1 until a message with code 89
	 * arrives.
	 */
	private int index=-1;
	/**
	 * 返回按钮
	 */
	private RelativeLayout top_back_rl;
	/**
	 * 列表
	 */
	private SingleLayoutListView listView;
	/**
	 * 标题
	 */
	private TextView top_title_txt;
	private TextView tv_address;
	private ImageView img_address;
	private RelativeLayout rl_address;

	private BanshiListAdapter adapter;
	private CheckBlf blf;
	/**
	 * Rows shown by the adapter, which holds this same list, so rows are added or cleared in place
	 * and then announced with notifyDataSetChanged.
	 */
	private ArrayList<ThemsEntity> list;
	/**
	 * Buffer for a first-page reply; a ThirdList reply counts as a fresh first page only while
	 * this is empty, and pull-to-refresh clears it.
	 */
	private ArrayList<ThemsEntity> morelist;
	/**
	 * True while the next request and reply are a first page; handleMessage sets it false after a
	 * first-page reply, and the refresh listener sets it true again.
	 */
	private boolean isRequest = true;
	private int page = 1;
	private String groupcode;
	private String title;
	private String deptid;
	private String thems;
	private String word;
	private int from;
	private String choose;
	private String mainCode;
	
	private LinearLayout ll_net_bad;
	private Button btn_reload;
	private LinearLayout ll_message_bad;
	
	private String deptId;
	private MaterialDialog md;
	private SpinerPopWindow SpinerCountry;
	private PopWindowBackground popWindowBackground;
	/**
	 * Location entity from message 89; showPopWindow will not open until it is set.
	 */
	private CityListEntity entity;
	private String itemType;
	private String webid;	

	static {
		fixHelper.fixfunc(new int[]{3552, 3553, 3554, 3555, 3556, 3557, 3558, 3559, 3560, 3561, 3562, 3563, 3564, 3565,
				3566});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_list);
		// Order matters: the title extra must be read before initWidget shows it, the lists must
		// exist before fristShowView hands list to the adapter, and listView and blf must exist
		// before requestData uses them.
		prepareParams();
		initWidget();
		initData();
		fristShowView();
		requestData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void prepareParams() {
		// groupcode is fixed here; the other values come from the Intent and are null when an
		// extra is absent, and itemType, deptId and webid are passed unchanged to every CheckBlf
		// request.
		groupcode = "zw-hzxx";
		title = getIntent().getStringExtra("title");
		itemType = getIntent().getStringExtra("itemType");
		deptId = getIntent().getStringExtra("deptId");

		webid = getIntent().getStringExtra("webid");
	}

	/**
	 * 设置用户定位信息
	 */
	private void showView() {
		if (entity != null) {
			// getPosition must hold a decimal integer or parseInt throws NumberFormatException.
			index = Integer.parseInt(entity.getPosition());
			String name = "";
			if (entity.getName() != null) {
				name = entity.getName();
			}
			// The label is cut to its first four characters, so a seven-character name shows four;
			// a null name shows as empty.
			if (name.length() > 4) {
				name = name.substring(0, 4);
			}
			tv_address.setText(name);
		}
	}
	
	@Override
	public void initWidget() {
		top_back_rl = (RelativeLayout) findViewById(R.id.top_back_rl);
		listView = (SingleLayoutListView) findViewById(R.id.listview);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		tv_address = (TextView) findViewById(R.id.tv_address);
		img_address = (ImageView) findViewById(R.id.img_address);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		
		ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
		btn_reload = (Button) findViewById(R.id.btn_reload);
		ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);

		top_title_txt.setText(title);
		top_back_rl.setOnClickListener(this);
		btn_reload.setOnClickListener(this);
		rl_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});
	}

	@Override
	public void initData() {
		list = new ArrayList<>();
		morelist = new ArrayList<>();
		// CheckBlf is given the inherited handler, through which its replies are expected to reach
		// handleMessage.
		blf = new CheckBlf(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		// Any reply ends the loading dialog, whatever code it carries.
		if(md != null && md.isShowing()){
			md.dismiss();
		}
		if(msg.what == MessageBankeys.ThirdList){
			// First-page reply, taken as fresh only while morelist is empty, as it is after
			// creation or a pull-to-refresh.
			if(isRequest){
				if(morelist != null && morelist.size() ==0){
					if(list != null){
						boolean isListAll = msg.getData().getBoolean("listall");
						ThemsEntity themsEntity = (ThemsEntity) msg.obj;
						if(themsEntity != null && themsEntity.getList() != null && themsEntity.getList().size() >0){
							listView.setVisibility(View.VISIBLE);
							ll_message_bad.setVisibility(View.GONE);
							// When list holds fewer rows than the reply, as after a refresh
							// emptied it (0 < 10 for a ten-row reply), the rows go through
							// morelist into list and the listall flag decides whether load-more
							// stays on. Otherwise the rows are appended and the load-more state is
							// left unchanged.
							if(list.size()<themsEntity.getList().size()){
								morelist.addAll(themsEntity.getList());
								if(isListAll){
									listView.setHasMore(false);
								}else{
									listView.setHasMore(true);
								}
								if(morelist != null && morelist.size()>0){
									list.addAll(morelist);
								}
							}else{
								morelist.addAll(themsEntity.getList());
								list.addAll(morelist);
							}
							
						}else{
							// An empty reply turns load-more off if rows are already shown; with
							// no rows, the no-data panel replaces the list.
							if (list.size() != 0 ) {
								listView.setHasMore(false);
							}
							else {
								listView.setVisibility(View.GONE);
								ll_message_bad.setVisibility(View.VISIBLE);
								ll_net_bad.setVisibility(View.GONE);	
								
							}
						}
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();					
					}
				}else if(morelist != null && morelist.size() >0){
					list.addAll(morelist);
				}
				// Later ThirdList replies are handled as load-more pages until a refresh sets the
				// flag again.
				isRequest = false;
			}else{
				// Load-more reply: listall true turns load-more off and false keeps it on; new
				// rows are appended to those already shown.
				boolean isListAll = msg.getData().getBoolean("listall");
				ThemsEntity newEntity = (ThemsEntity) msg.obj;
				if(isListAll){
					listView.setHasMore(false);
				}else{
					listView.setHasMore(true);
				}
				if(newEntity != null && newEntity.getList()!= null && newEntity.getList().size()>0){
					list.addAll(newEntity.getList());
					adapter.notifyDataSetChanged();
					
				}else{
					// An empty page turns load-more off when rows exist; with none, the no-data
					// panel is shown.
					if (list.size() != 0 ) {
						listView.setHasMore(false);
					} else {
						ll_message_bad.setVisibility(View.VISIBLE);
						ll_net_bad.setVisibility(View.GONE);
					}
				}
			}
		}else if(msg.what == 89){
			// Code 89 carries the location entity used by the address label and the popup.
			entity = (CityListEntity) msg.obj;
			showView();
		}else if(msg.what == BaseConfig.REQUEST_FAIL){
			// On a failure, rows already shown stay visible. With no rows, the panel depends on
			// connectivity: no-data when the network is up, no-network when it is down.
			listView.onRefreshComplete();
			if(list != null && list.size() != 0){
				return;
			}
			if(NetStateUtil.NetworkIsAvailable(this)){
				listView.setVisibility(View.GONE);
				ll_message_bad.setVisibility(View.VISIBLE);
				ll_net_bad.setVisibility(View.GONE);
			}else{
				listView.setVisibility(View.GONE);
				ll_message_bad.setVisibility(View.GONE);
				ll_net_bad.setVisibility(View.VISIBLE);	
			}
		}
	}

	private void fristShowView(){
		// The adapter is given list itself, so the in-place changes made in handleMessage and the
		// refresh listener appear after notifyDataSetChanged.
		adapter = new BanshiListAdapter(this, list,2);
		listView.setAdapter(adapter);
		// 下拉刷新
		listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh returns to first-page mode and empties both lists before asking again,
				// so the next reply is taken as a fresh first page.
				isRequest = true;
				morelist.clear();
				page = 1;
				list.clear();
				requestData();
			}
		});
		listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load more switches to append mode; with no rows shown there is nothing to
				// extend, so load-more is turned off instead of sending a request.
				isRequest = false;
				page++;
				if (list.size() != 0 ) {
					requestData();
				} else {
					listView.setHasMore(false);
				}
			}
		});
		// list的条目点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count the list header, so row n maps to list index n-1; a position
				// past list.size() or the header row is ignored.
				if(position < 1 || position > list.size()) {
					return;
				}
				String itemWebid = list.get(position-1).getWebid();
				Intent intent = new Intent();
				intent.putExtra("webid", itemWebid);
				intent.setClass(StreetCheckListActivity.this, StreetCheckDealActivity.class);
				startActivity(intent);
			}
		});
		// The loading dialog opens once the listeners are set and stays until the first reply, or
		// until requestData finds no network.
		md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_rl:
			finish();
			break;
		case R.id.btn_reload:
			getData();
			break;
		}
	}

	/**
	 * 隐藏错误提示并重新加载
	 */
	private void getData() {
		// requestData runs with the current isRequest, so after a first page has arrived the
		// reload asks for more rows rather than a first page.
		ll_message_bad.setVisibility(View.GONE);
		ll_net_bad.setVisibility(View.GONE);
		md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
		requestData();
	}
	
	private void showPopWindow() {
		// The popup lists entries from the location entity, so it needs message 89 first; before
		// that only a toast is shown.
		if (entity == null) {
			Toast.makeText(this, "尚未获取到地址信息", Toast.LENGTH_SHORT).show();
			return ;
		}
		// A dimming background over the root view is created with the popup and is dismissed by
		// the popup's dismiss listener below.
		popWindowBackground = new PopWindowBackground(this, this.findViewById(R.id.root));
		SpinerCountry = new SpinerPopWindow(this, entity, new PopItemClickListener(entity, tv_address));
		SpinerCountry.setWidth(LayoutParams.MATCH_PARENT);
		// Height fills the screen below the status bar and the top bar: for screenH 1920, a status
		// bar of 72 and a top bar of 144 pixels, the popup is 1704 pixels tall.
		SpinerCountry.setHeight((int)(screenH-getStatusBarHeight()-getResources().getDimension(R.dimen.top_bar_height)));

		SpinerCountry.setOnPopwindowDismissListener(new SpinerPopWindow.OnPopwindowDismissListener() {
			@Override
			public void popwindowDisemiss() {
				if (popWindowBackground != null) {
					popWindowBackground.dismiss();
				}
			}
		});
		SpinerCountry.showAsDropDown(findViewById(R.id.title));
	}

	private void requestData() {
		// Without a network no request is sent, so the no-network panel shows and the refresh
		// spinner and loading dialog are ended here, since no reply will arrive to end them.
		if(!NetStateUtil.NetworkIsAvailable(StreetCheckListActivity.this)){
			ll_message_bad.setVisibility(View.GONE);
			ll_net_bad.setVisibility(View.VISIBLE);
			listView.onRefreshComplete();
			if(md != null && md.isShowing()){
				md.dismiss();
			}
		}else{
			// isRequest picks a first-page call or a load-more call; both send the same deptId,
			// itemType and webid.
			if(isRequest){
				blf.getListData_Street(deptId,itemType,webid);//加载数据
			}else{
				blf.getListMore_Street(deptId,itemType,webid);
			}
		}
		
	}
}

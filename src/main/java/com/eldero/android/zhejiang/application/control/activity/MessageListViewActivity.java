/*
 * Shows the paged message list with pull-to-refresh and load-more, and opens an item's detail
 * screen on tap. page is the shared cursor: refresh and reload reset it to 0, load-more increments
 * it, and requestData turns it into an offset for MessageBlf. Results come back in handleMessage,
 * where page 0 replaces the list and later pages are appended. showView then updates the panels
 * and the adapter. The static listener classes reach the activity's page, requestData and messages
 * through the reference each one holds.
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

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.MessageListAdapter;
import com.eldero.android.zhejiang.application.model.blf.MessageBlf;
import com.eldero.android.zhejiang.application.model.entity.MessageEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

/**
 * 消息列表页面
 * 
 */
public class MessageListViewActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Zero-based page index; package-private so the nested listeners can change it.
	 */
	int page = 0; // 下拉加载页数
	private MessageBlf blf;
	private MessageListAdapter adapter;
	private RelativeLayout top_back_rl;
	private TextView top_title_txt;

	private Button btn_reload;
	private LinearLayout ll_net_bad;
	private LinearLayout ll_message_bad;
	private TextView tv_message_bad;

	private MaterialDialog md;
	private SingleLayoutListView listView;
	/**
	 * Full list shown by the adapter; MessageClickListener also reads it to find the tapped item.
	 */
	ArrayList<MessageEntity> messages;
	/**
	 * Batch from the latest response; on page 0 it is the same list object as messages.
	 */
	private ArrayList<MessageEntity> morelist;// 加载更多时临时存放数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.message_list);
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
	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		btn_reload = (Button) findViewById(R.id.btn_reload);
		ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
		tv_message_bad = (TextView) findViewById(R.id.tv_message_bad);
		listView = (SingleLayoutListView) findViewById(R.id.listView);
		top_title_txt.setText("消息中心");
		top_back_rl.setOnClickListener(this);
		btn_reload.setOnClickListener(this);

		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadListener(new LoadMoreListener(this));

	}

	/**
	 * Does nothing until initData has created blf.
	 */
	final void requestData() {
		// 请求当前页数据
		if (blf != null) {
			// Tags the list view with the page being requested, then asks for an offset of page
			// times PAGESIZE; with a page size of 10, page 2 starts at 20.
			listView.setTag(page);
			blf.requestMessageList(page * BaseConfig.PAGESIZE);
		}
	}

	@Override
	public void initData() {
		super.initData();

		// The adapter starts with whatever messages holds now; showView later passes it each
		// updated list.
		adapter = new MessageListAdapter(this, messages);
		blf = new MessageBlf(handler);

		requestData();
		// Resets the list's refresh state before attaching the adapter and showing the loading
		// dialog.
		listView.onRefreshComplete(false);
		listView.setAdapter(adapter);
		md = MyMaterialDialog.showMaterialDialog(this, "正在加载中...");

		listView.setOnItemClickListener(new MessageClickListener(this));

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (md != null) {
			md.dismiss();
		}
		// Every reply ends the pull-to-refresh or load-more state, whatever its result.
		listView.onRefreshComplete(false);
		if (msg.what == BaseConfig.REQUEST_FAIL) {// 加载失败
			listView.setVisibility(View.GONE);
			// The list is hidden on failure, and the two panels tell a lost network apart from any
			// other failure.
			if (!NetStateUtil.NetworkIsAvailable(this)) {
				ll_net_bad.setVisibility(View.VISIBLE);
				MyToast.getInstance().showToast("当前网络不给力！", this);
			} else {
				ll_message_bad.setVisibility(View.VISIBLE);
			}

		} else if (msg.what == BaseConfig.REQUEST_SUCCESS) {// 加载成功
			// Page 0 replaces the list with the response; later pages are appended only when the
			// list already has items and the new batch is non-empty.
			if (page == 0) {
				// 现有数据赋值给全局变量
				messages = (ArrayList<MessageEntity>) msg.obj;
				morelist = messages;
			} else {
				if (messages != null && messages.size() != 0) {
					morelist = (ArrayList<MessageEntity>) msg.obj;
					if (morelist != null && morelist.size() != 0) {
						messages.addAll(morelist); // 把数据追加进去
					}
				}
			}
			showView();
		}
	}

	/**
	 * 展现信息列表
	 */
	private void showView() {
		listView.setVisibility(View.VISIBLE);
		ll_net_bad.setVisibility(View.GONE);
		ll_message_bad.setVisibility(View.GONE);
		// An empty list shows the "暂无消息" notice in the message panel.
		if (messages.size() == 0) {
			ll_net_bad.setVisibility(View.GONE);
			ll_message_bad.setVisibility(View.VISIBLE);
			tv_message_bad.setText("暂无消息");
		}
		// Gives the list view the latest batch size and the page size; on page 0, morelist is the
		// whole list.
		listView.setResultSize(morelist.size(), BaseConfig.PAGESIZE);
		adapter.notifyData(messages);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;
		case R.id.btn_reload:
			// Reload always starts over from page 0.
			page = 0;
			ll_net_bad.setVisibility(View.GONE);
			ll_message_bad.setVisibility(View.GONE);
			md = MyMaterialDialog.showMaterialDialog(this, "加载中...");
			requestData();
			break;
		}
	}

	static class RefreshListener implements SingleLayoutListView.OnRefreshListener {
		final MessageListViewActivity activity;

		RefreshListener(MessageListViewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRefresh() {
			// Pull-to-refresh restarts from the first page, so the response replaces the list.
			activity.page = 0;
			activity.requestData();
		}
	}

	static class LoadMoreListener implements SingleLayoutListView.OnLoadMoreListener {
		final MessageListViewActivity activity;

		LoadMoreListener(MessageListViewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLoadMore() {
			// The page is advanced before the request, so the response is appended as the next
			// batch.
			activity.page++;
			activity.requestData();
		}
	}

	static class MessageClickListener implements AdapterView.OnItemClickListener {
		final MessageListViewActivity activity;

		MessageClickListener(MessageListViewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(activity, MessageCenterContentActivity.class);
			// position is reduced by one, treating the first row of the list view as not a
			// message; both the item id and the entity go to the detail screen.
			intent.putExtra("id", activity.messages.get(position - 1).getInfoid());
			intent.putExtra("message", activity.messages.get(position - 1));
			activity.startActivity(intent);
		}
	}

}

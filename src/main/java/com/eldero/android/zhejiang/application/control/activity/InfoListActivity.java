/*
 * Shows a paged list of info items for the web id stored in shared preferences, with
 * pull-to-refresh and automatic load-more. InfoListBlf fetches each page from the network. When
 * the handler gets message 28, the same page is read back from the local database, and that
 * result, arriving as BaseConfig.DB_INFO, is what gets shown. The page field is shared by these
 * steps: 0 replaces the list, higher values append, and a failed load rolls it back. Tapping an
 * item opens either a web view or the content page.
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
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.InfoListAdapter;
import com.eldero.android.zhejiang.application.model.blf.InfoListBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.AnalysisUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 信息列表页面
 */
public class InfoListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout top_back_rl;
    private TextView top_title_txt;
    private InfoListAdapter adapter;
    private SingleLayoutListView listView;
    private InfoListBlf blf;
    private Button btn_reload;
    private LinearLayout ll_net_bad;
    private LinearLayout ll_message_bad;
    private MaterialDialog md;
    private TextView tv_message_bad;
    private String title = "";
    private String webid = "";
    private String columnId = "";
    /**
     * Zero-based page index; onRefresh resets it to 0 and onLoadMore increments it before
     * requesting.
     */
    private int page = 0;
    /**
     * Backing list handed to the adapter; showView changes it in place.
     */
    private ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
    /**
     * Latest page read from the database, merged into list by showView.
     */
    private ArrayList<InfoListEntity> morelist = new ArrayList<InfoListEntity>();
    /**
     * Becomes true once a network request has completed and is never reset. It tells apart an
     * empty database read made before any download from one made after it.
     */
    private boolean request = false;
    private String userid = "";
    private UserEntity user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        columnId = intent.getStringExtra("column");
        SharedPrefsUtil sPrefsUtil = new SharedPrefsUtil();
        // Falls back to "1" when no web id is stored; this id is sent with every network request.
        webid = (String) sPrefsUtil.get(BaseConfig.APP_MSG, InfoListActivity.this, "webid", "1");
        getUserMsg();
    }

    private void getUserMsg() {
        user = new UserBlf(this, null).getUser();
        if (user != null) {
            userid = user.getLoginName();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        tv_message_bad = (TextView) findViewById(R.id.tv_message_bad);
        listView = (SingleLayoutListView) findViewById(R.id.list);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
        ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
        listView.setBackgroundColor(getResources().getColor(R.color.zj_back1_color));
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        top_back_rl.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        top_title_txt.setText(title);
        tv_message_bad.setText("暂无数据");
    }

    @Override
    public void initData() {
        super.initData();
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                listView.setCanLoadMore(true);
                listView.setAutoLoadMore(true);
                page = 0;
                requestData();
            }
        });
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                page++;
                requestData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one leading row ahead of the data, so the row at
                // position 3 is list item 2.
                position = position-1;
                String type = list.get(position).getType();
                // Type "1" items open their URL in a web view. All others pass the whole entity to
                // the content page, cast to Serializable.
                if("1".equals(type)){
                    WebViewFourActivity.intentWebView(InfoListActivity.this,list.get(position).getTitle(),list.get(position).getUrl(),"","local");
                }else{
                    Intent intent = new Intent(InfoListActivity.this, InfoContentActivity.class);
                    intent.putExtra("info", (Serializable) list.get(position));
                    startActivity(intent);
                }
                ClickStatisticsTask.onEvent(userid, "本地动态-"+list.get(position).getTitle(), "1002", InfoListActivity.this);
                new AnalysisUtils(InfoListActivity.this).zbtjwz();
            }
        });
        // The Blf is created with this activity's handler before the first load because its
        // results come back as messages to handleMessage.
        blf = new InfoListBlf(this, handler);
        fristShowView();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A database page with rows dismisses the dialog, hides both error panels and is shown.
        if (msg.what == BaseConfig.DB_INFO) { // 数据库数据
            morelist = (ArrayList<InfoListEntity>) msg.obj;
            if (morelist.size() > 0) {
                if (md != null) {
                    md.dismiss();
                }
                ll_message_bad.setVisibility(LinearLayout.GONE);
                ll_net_bad.setVisibility(LinearLayout.GONE);
                showView();
            } else {
                // An empty page after a download shows the empty panel if nothing is listed yet,
                // or otherwise a "no more content" toast. An empty page before any download, such
                // as the cached read at start-up, only shows the network panel when offline;
                // otherwise the loading dialog stays up until the download finishes.
                if (request) { // 请求网络数据后数据库中还没有数据

                    if (md != null) {
                        md.dismiss();
                    }
                    if (list.size() == 0) {

                        ll_message_bad.setVisibility(LinearLayout.VISIBLE);
                    } else {

                        MyToast.getInstance().showToast("没有更多内容", this);
                    }
                } else {
                    if (!NetStateUtil.NetworkIsAvailable(this)) {
                        if (md != null) {
                            md.dismiss();
                        }
                        ll_net_bad.setVisibility(LinearLayout.VISIBLE);
                    }
                }
            }
        } else if (msg.what == 28) { // 请求网络数据完成
            // The download finished: the running refresh or load-more indicator is ended and the
            // same page is read from the database, which produces the DB_INFO message.
            request = true;
            if (page > 0) {
                listView.setLoadFailed(false);
                listView.onLoadMoreComplete();
                getData();
            } else {
                listView.onRefreshComplete();
                getData();
            }
        } else if (msg.what == BaseConfig.REQUEST_FAIL) {
            if (md != null) {
                md.dismiss();
            }

            // With nothing listed yet, the failure shows the offline panel or the empty panel;
            // with rows already shown, only a toast appears.
            if (list.size() == 0) { // 第一次联网失败
                if (!NetStateUtil.NetworkIsAvailable(this)) {
                    ll_net_bad.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_message_bad.setVisibility(LinearLayout.VISIBLE);
                }
            } else { // 上拉更多加载失败
                ll_message_bad.setVisibility(LinearLayout.GONE);
                ll_net_bad.setVisibility(LinearLayout.GONE);
                MyToast.getInstance().showToast("没有更多内容", this);
            }
            // Undoes onLoadMore's increment so the next load asks for the same page again: page 2
            // fails, drops to 1, and the next load-more requests 2 again.
            if (page > 0) {
                page--;
            }
            // Both indicators are stopped because the failure may come from either a refresh or a
            // load-more.
            listView.setLoadFailed(false);
            listView.onLoadMoreComplete();
            listView.onRefreshComplete();

        }
    }

    /**
     * 初次展现
     */
    private void fristShowView() {
        // Cached rows from the database are shown first while page 0 downloads behind a loading
        // dialog.
        adapter = new InfoListAdapter(list, this, "");
        listView.setAdapter(adapter);
        md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
        getData();
        requestData();
    }

    /**
     * 刷新视图
     */
    private void showView() {
        // Page 0 replaces the current rows so a refresh does not duplicate them; later pages are
        // appended.
        if (page == 0) {
            list.clear();
        }
        list.addAll(morelist);
        adapter.notifyData(list);
    }

    /**
     * 本地数据
     */
    private void getData() {
        blf.getDbInfoList(page);
    }

    /**
     * 联网请求
     */
    private void requestData() {
        blf.requestInfoList(webid, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.eldero.platform.R.id.top_back_rl:
                finish();
                break;
            // Retry restarts from page 0 with only a network request; the database read follows
            // once message 28 arrives.
            case R.id.btn_reload:
                ll_message_bad.setVisibility(LinearLayout.GONE);
                ll_net_bad.setVisibility(LinearLayout.GONE);
                page = 0;
                md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
                requestData();
                break;
        }
    }
}

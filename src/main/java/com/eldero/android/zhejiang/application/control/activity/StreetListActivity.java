/*
 * Shows a vertical list of street entries for the webid and title passed in the launching Intent,
 * loaded through StreetBlf. onCreate binds the views, reads the extras, sets the layout manager
 * and title, then builds a Handler, gives it to StreetBlf, sends the request, attaches the adapter
 * and shows a loading dialog. Replies with code 60 replace the info list of the entity the adapter
 * holds. REQUEST_FAIL shows the no-network or no-data panel, and the reload button repeats the
 * same request.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.StreetListAdapter;
import com.eldero.android.zhejiang.application.model.blf.StreetBlf;
import com.eldero.android.zhejiang.application.model.entity.StreetListEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

public class StreetListActivity extends BaseActivity {

    @BindView(R.id.top_back_rl)
    RelativeLayout topBackRl;
    @BindView(R.id.top_title_txt)
    TextView topTitleTxt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_net_bad)
    LinearLayout llNetBad;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.ll_message_bad)
    LinearLayout llMessageBad;
    private String title;
    private String webid;
    private Handler handler;
    private StreetBlf streetBlf;
    private MaterialDialog md;
    /**
     * Object held by the adapter; each reply copies its info list into it, so the same adapter
     * shows the new rows.
     */
    private StreetListEntity streetListEntity = new StreetListEntity();
    /**
     * Latest reply; it is replaced on each code 60 message.
     */
    private StreetListEntity streetListEntityNew = new StreetListEntity();
    private StreetListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_list);
        // Views must be bound before initVertical and initView use them, and prepareParam must run
        // first so the title is known when initVertical sets it.
        ButterKnife.bind(this);
        prepareParam();
        initVertical();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the click statistics task when the screen leaves view; onDestroy destroys it with
        // the activity.
        ClickStatisticsTask.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    public void initVertical() {
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        topTitleTxt.setText(title);
    }

    public void prepareParam() {
        title = getIntent().getStringExtra("title");
        webid = getIntent().getStringExtra("webid");
    }

    public void initView() {
        // Built before StreetBlf so StreetBlf can report to it; the no-argument constructor ties
        // it to the main thread running onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 60 carries a StreetListEntity; its info list is copied into the adapter's
                // entity even when null, and a null or empty list then shows the no-data panel.
                if (msg.what == 60) {
                    if (md != null) {
                        md.dismiss();
                    }
                    streetListEntityNew = (StreetListEntity) msg.obj;
                    streetListEntity.setInfolist(streetListEntityNew.getInfolist());
                    adapter.notifyDataSetChanged();
                    if (streetListEntityNew.getInfolist() != null && streetListEntityNew.getInfolist().size() > 0) {
                        llMessageBad.setVisibility(View.GONE);
                    } else {
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == BaseConfig.REQUEST_FAIL) {
                    if (md != null) {
                        md.dismiss();
                    }
                    // A failure leaves any shown rows in place and picks the panel from
                    // connectivity: no-network when offline, no-data otherwise.
                    if (!NetStateUtil.NetworkIsAvailable(StreetListActivity.this)) {
                        llNetBad.setVisibility(View.VISIBLE);
                    } else {
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        streetBlf = new StreetBlf(StreetListActivity.this, handler);
        // The request is sent before the adapter is attached, and handleMessage relies on adapter
        // being set by the time a reply is handled.
        requestData();
        adapter = new StreetListAdapter(StreetListActivity.this, streetListEntity);
        recyclerView.setAdapter(adapter);
        md = MyMaterialDialog.showMaterialDialog(StreetListActivity.this, "正在载入中，请稍后...");
    }

    private void requestData() {
        // Each request sends the webid from the Intent, which is null if that extra was absent.
        streetBlf.requestStreetList(webid);
    }

    @OnClick({R.id.btn_reload,R.id.top_back_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                // Reload hides both panels, shows the loading dialog again and repeats the request
                // with the same webid.
                llMessageBad.setVisibility(View.GONE);
                llNetBad.setVisibility(View.GONE);
                md = MyMaterialDialog.showMaterialDialog(StreetListActivity.this, "正在载入中，请稍后...");
                requestData();
                break;
            case R.id.top_back_rl:
                finish();
                break;
        }
    }
}

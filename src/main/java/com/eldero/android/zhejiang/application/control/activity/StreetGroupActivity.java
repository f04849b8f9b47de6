/*
 * Shows a vertical list of street group entries for the groupcode and title passed in the
 * launching Intent, loaded through StreetBlf. onCreate binds the views, reads the extras, sets up
 * the RecyclerView and the title, then creates a Handler for StreetBlf to report to, sends the
 * request, attaches the adapter and shows a loading dialog. Replies with code 62 replace the info
 * list of the entity the adapter holds, and REQUEST_FAIL shows the no-network or no-data panel.
 * The reload button hides both panels and sends the same request again.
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
import com.eldero.android.zhejiang.application.control.adapter.StreetGroupAdapter;
import com.eldero.android.zhejiang.application.model.blf.StreetBlf;
import com.eldero.android.zhejiang.application.model.entity.StreetGroupEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.LogUtil;

public class StreetGroupActivity extends BaseActivity {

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
    private Handler handler;
    private StreetBlf streetBlf;
    private String groupcode;
    private MaterialDialog md;
    /**
     * The adapter keeps this object, so each reply copies its info list into it instead of
     * replacing the field.
     */
    private StreetGroupEntity streetGroupEntity = new StreetGroupEntity();
    /**
     * Holds the latest reply; it is replaced on each code 62 message.
     */
    private StreetGroupEntity streetGroupEntityNew = new StreetGroupEntity();
    private StreetGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_list);
        // Views must be bound before initVertical and initView touch them, and prepareParam must
        // run before initVertical sets the title.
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
        groupcode = getIntent().getStringExtra("groupcode");
    }

    public void initView() {
        // The Handler is created before StreetBlf so StreetBlf can report to it; the no-argument
        // constructor ties it to the thread running onCreate, the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 62 carries a StreetGroupEntity; an empty or missing info list shows the no-data
                // panel.
                if (msg.what == 62) {
                    if (md != null) {
                        md.dismiss();
                    }
                    streetGroupEntityNew = (StreetGroupEntity) msg.obj;
                    if (streetGroupEntityNew.getInfolist() != null) {
                        LogUtil.i("size===" + streetGroupEntityNew.getInfolist().size());
                    }
                    // Copying the list into streetGroupEntity and calling notifyDataSetChanged
                    // refreshes the rows without a new adapter; a null list is copied as well.
                    streetGroupEntity.setInfolist(streetGroupEntityNew.getInfolist());
                    adapter.notifyDataSetChanged();
                    if (streetGroupEntityNew.getInfolist() != null
                            && streetGroupEntityNew.getInfolist().size() > 0) {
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
                    if (!NetStateUtil.NetworkIsAvailable(StreetGroupActivity.this)) {
                        llNetBad.setVisibility(View.VISIBLE);
                    } else {
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        streetBlf = new StreetBlf(StreetGroupActivity.this, handler);
        // The request is sent before the adapter is attached, and handleMessage relies on adapter
        // being set by the time a reply is handled.
        requestData();
        adapter = new StreetGroupAdapter(StreetGroupActivity.this, streetGroupEntity);
        recyclerView.setAdapter(adapter);
        md = MyMaterialDialog.showMaterialDialog(StreetGroupActivity.this, "正在载入中，请稍后...");
    }

    public void requestData() {
        streetBlf.requestStreetGroup(groupcode);
    }

    @OnClick({R.id.btn_reload, R.id.top_back_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                // Reload hides both panels, shows the loading dialog again and repeats the request
                // with the same groupcode.
                llMessageBad.setVisibility(View.GONE);
                llNetBad.setVisibility(View.GONE);
                md = MyMaterialDialog.showMaterialDialog(StreetGroupActivity.this, "正在载入中，请稍后...");
                requestData();
                break;
            case R.id.top_back_rl:
                finish();
                break;
        }
    }
}

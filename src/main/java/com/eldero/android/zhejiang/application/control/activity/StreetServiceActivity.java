/*
 * Shows a vertical list of street services for the group code passed in the launching Intent.
 * onCreate binds the views, reads the extras, sets up the list and title, then builds a Handler,
 * hands it to StreetBlf, starts the request and shows a loading dialog. A message with what 61
 * carries a StreetServiceEntity. Its service and street info are copied into the entity the
 * adapter already holds, so notifyDataSetChanged redraws the list without a new adapter. A failed
 * request closes the dialog and shows either the no-network or the no-content panel, and the
 * reload button clears both panels and requests again.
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
import com.eldero.android.zhejiang.application.control.adapter.StreetServiceAdapter;
import com.eldero.android.zhejiang.application.model.blf.StreetBlf;
import com.eldero.android.zhejiang.application.model.entity.StreetServiceEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

/**
 * 街道服务列表
 */
public class StreetServiceActivity extends BaseActivity{

    @BindView(com.eldero.platform.R.id.top_back_rl)
    RelativeLayout topBackRl;//返回键
    @BindView(R.id.top_title_txt)
    TextView topTitleTxt;//标题

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_message_bad)
    LinearLayout llMessageBad;
    @BindView(R.id.ll_net_bad)
    LinearLayout llNetBad;
    @BindView(R.id.btn_reload)
    Button btnReload;

    private StreetServiceAdapter adapter;
    /**
     * The adapter keeps this instance, and this field is never reassigned. Each new result is
     * copied into it field by field.
     */
    private StreetServiceEntity streetServiceEntity = new StreetServiceEntity();
    /**
     * Holds the last entity received through the Handler and serves only as the source for that
     * copy.
     */
    private StreetServiceEntity streetServiceEntityNew = new StreetServiceEntity();

    /**
     * The loading dialog. A fresh one is created on each reload, and it is dismissed only when a
     * success or failure message arrives.
     */
    private MaterialDialog md;
    private Handler handler;

    private String groupcode;
    private String title;
    private String from;

    private StreetBlf streetBlf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_list);
        ButterKnife.bind(this);

        // Order matters here. prepareParam must fill title before initVertical puts it on the
        // title view, and it must fill groupcode and from before initView starts the request and
        // builds the adapter.
        prepareParam();
        initVertical();
        initView();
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

    public void initVertical(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        topTitleTxt.setText(title);
    }

    public void prepareParam(){
        title = getIntent().getStringExtra("title");
        groupcode = getIntent().getStringExtra("groupcode");
        from = getIntent().getStringExtra("from");
    }

    public void initView(){
        // The Handler is created during onCreate, so it is bound to the main thread's looper, and
        // the view changes below run there.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if ( msg.what == 61 ) {
                    if ( md != null ) {
                        md.dismiss();
                    }
                    streetServiceEntityNew = (StreetServiceEntity) msg.obj;
                    streetServiceEntity.setServiceinfo(streetServiceEntityNew.getServiceinfo());
                    streetServiceEntity.setStreetinfo(streetServiceEntityNew.getStreetinfo());
                    // The copy above already changed what the adapter sees, so this refresh is
                    // enough. An empty or null service list still gets redrawn before the
                    // no-content panel appears.
                    adapter.notifyDataSetChanged();
                    // An empty or missing service list shows the no-content panel.
                    if (streetServiceEntityNew.getServiceinfo() != null
                            && streetServiceEntityNew.getServiceinfo().size() > 0){
                        llMessageBad.setVisibility(View.GONE);
                    }else {
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                } else if ( msg.what == BaseConfig.REQUEST_FAIL ) {
                    if ( md != null ) {
                        md.dismiss();
                    }
                    if(!NetStateUtil.NetworkIsAvailable(StreetServiceActivity.this)){
                        llNetBad.setVisibility(View.VISIBLE);
                    }else {
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        streetBlf = new StreetBlf(this,handler);
        // The Handler reads adapter when message 61 arrives, so adapter must be set by then. It is
        // created just after this call.
        requestData();
        adapter = new StreetServiceAdapter(this,streetServiceEntity,from,groupcode);
        recyclerView.setAdapter(adapter);
        md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
    }

    private void requestData() {
        streetBlf.requestStreetService(groupcode);
    }

    @OnClick({com.eldero.platform.R.id.top_back_rl, R.id.btn_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.eldero.platform.R.id.top_back_rl:
                finish();
                break;
            case R.id.btn_reload:
                // Both panels are hidden before the retry so the next reply starts from a clean
                // screen. The failure branch shows one again if needed.
                llMessageBad.setVisibility(View.GONE);
                llNetBad.setVisibility(View.GONE);
                md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
                requestData();
                break;
            default:
                break;
        }
    }
}

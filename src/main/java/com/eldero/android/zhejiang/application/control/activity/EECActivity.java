/*
 * Shows the qualification certificates for one enterprise in a grid and opens a detail screen for
 * the one that is tapped. onCreate binds the views and then calls initView. initView reads the
 * uniscid and gszch extras, builds the handler, hands it to LocInfoBlf, sends the request and
 * shows a loading dialog. Results come back as messages to the handler, which dismisses the dialog
 * and then either refills eecList and refreshes the adapter or shows the no-network or no-data
 * panel. The reload button repeats the request, and onDestroy drops queued messages and closes the
 * dialog.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.EECAdapter;
import com.eldero.android.zhejiang.application.model.blf.LocInfoBlf;
import com.eldero.android.zhejiang.application.model.entity.EECEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

/**
 * *****************************************************************************
 * 文件名称:EECActivity
 * <p/>
 * 描	述: 资质证书列表界面
 */
public class EECActivity extends BaseActivity{

    @BindView(com.eldero.platform.R.id.top_back_rl)
    RelativeLayout topBackRl;
    @BindView(R.id.top_title_txt)
    TextView topTitleTxt;
    @BindView(R.id.eec_grid_view)
    GridView eecGridView;

    @BindView(R.id.ll_net_bad)
    LinearLayout llNetBad;
    @BindView(R.id.ll_message_bad)
    LinearLayout llMessageBad;
    @BindView(R.id.btn_reload)
    Button btnReload;

    /**
     * Created in initView during onCreate, so the no-argument Handler is tied to the main thread's
     * looper; it must exist before locInfoBlf, whose constructor takes it.
     */
    private Handler handler;
    private EECAdapter eecAdapter;
    /**
     * This is the list given to the grid adapter. It is only cleared and refilled, never
     * reassigned, so the instance passed to the adapter stays the one being updated.
     */
    private ArrayList<EECEntity> eecList = new ArrayList<EECEntity>();
    /**
     * Holds the list taken from the last result message; its contents are copied into eecList.
     */
    private ArrayList<EECEntity> eecListnew = new ArrayList<EECEntity>();
    private String uniscid = "";
    private String gszch = "";

    /**
     * The current loading dialog. Reload replaces it, and the handler and onDestroy dismiss
     * whichever dialog it points to at that moment.
     */
    private MaterialDialog md;
    private LocInfoBlf locInfoBlf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_eecgridlist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getStringExtra returns null when the caller left the extra out; FRUserMessageActivity
        // supplies both keys.
        uniscid = getIntent().getStringExtra("uniscid");
        gszch = getIntent().getStringExtra("gszch");

        topTitleTxt.setText("企业资质证书");
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 63: certificate list loaded
                if (msg.what == 63) {
                    if (md != null) {
                        md.dismiss();
                    }
                    // msg.obj carries the list. Clearing before addAll replaces the old rows
                    // instead of appending: a reload that returns 3 items after an earlier 5 shows
                    // 3.
                    eecListnew = (ArrayList<EECEntity>) msg.obj;
                    eecList.clear();
                    eecList.addAll(eecListnew);
                    eecAdapter.notifyDataSetChanged();
                    if(eecListnew.size() > 0){
                        llMessageBad.setVisibility(View.GONE);
                    }else{
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == BaseConfig.REQUEST_FAIL) {
                    if (md != null) {
                        md.dismiss();
                    }
                    // A failure is shown as a network problem only when the device reports no
                    // connection; otherwise the generic no-data panel appears.
                    if (!NetStateUtil.NetworkIsAvailable(EECActivity.this)) {
                        llNetBad.setVisibility(View.VISIBLE);
                    } else {
                        llMessageBad.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        locInfoBlf = new LocInfoBlf(this,handler);

        requestData();
        eecAdapter = new EECAdapter(eecList, this);
        eecGridView.setAdapter(eecAdapter);
        eecGridView.setOnItemClickListener(onGridItemClickListener);
        md = MyMaterialDialog.showMaterialDialog(EECActivity.this, "正在载入中，请稍后...");
    }

    private void requestData() {
        locInfoBlf.requestEec(uniscid,gszch,"");
    }

    @OnClick({R.id.btn_reload, com.eldero.platform.R.id.top_back_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                // Both error panels are hidden before the new request, because each response path
                // only makes its own panel visible.
                llMessageBad.setVisibility(View.GONE);
                llNetBad.setVisibility(View.GONE);
                md = MyMaterialDialog.showMaterialDialog(EECActivity.this, "正在载入中，请稍后...");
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
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every message already queued, so results waiting in the queue
            // are not applied after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        // A dialog still showing when its window goes away causes a leaked-window error, so it is
        // dismissed first.
        if (md != null && md.isShowing()) {
            md.dismiss();
        }
        super.onDestroy();
    }

    private AdapterView.OnItemClickListener onGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // position indexes eecList, which backs the grid rows; zzbh and tradetypeboundname are
            // the keys EECContentActivity reads.
            intent.putExtra("zzbh",eecList.get(position).getZzbh());
            intent.putExtra("tradetypeboundname",eecList.get(position).getTradetypeboundname());
            intent.setClass(EECActivity.this,EECContentActivity.class);
            startActivity(intent);
        }
    };
}

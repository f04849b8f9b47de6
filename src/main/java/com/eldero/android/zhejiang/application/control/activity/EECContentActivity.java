/*
 * Shows the details of one qualification certificate picked from the certificate list. initView
 * takes the logged-in user from App and the zzbh and tradetypeboundname extras, creates an
 * EECContentActivityHandler, passes it to LocInfoBlf, sends the request and shows a loading
 * dialog. The handler reads the package-private fields md, eecContentEntity and the panels
 * directly, and it calls showView to fill the text views. Reload repeats the request, and
 * onDestroy drops queued messages and closes the dialog.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.LocInfoBlf;
import com.eldero.android.zhejiang.application.model.entity.EECContentEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;

/**
 * *****************************************************************************
 * 文件名称:EECContentActivity
 * <p/>
 * 描	述: 资质证书详情界面
 */
public class EECContentActivity extends BaseActivity{


    @BindView(com.eldero.platform.R.id.top_back_rl)
    RelativeLayout topBackRl;
    @BindView(R.id.top_title_txt)
    TextView topTitleTxt;

    @BindView(R.id.ll_net_bad)
    LinearLayout llNetBad;
    @BindView(R.id.ll_message_bad)
    LinearLayout llMessageBad;
    @BindView(R.id.btn_reload)
    Button btnReload;
    /**
     * Container for the detail rows. It is shown by showView and hidden by the handler when a
     * request fails.
     */
    @BindView(R.id.showll)
    LinearLayout showll;
    @BindView(R.id.ec_zsbh)
    TextView ecZsbh;
    @BindView(R.id.ec_title)
    TextView ecTitle;
    @BindView(R.id.ec_address)
    TextView ecAddress;
    @BindView(R.id.ec_fddbr)
    TextView ecFddbr;
    @BindView(R.id.ec_jjxz)
    TextView ecJjxz;
    @BindView(R.id.ec_zczb)
    TextView ecZczb;
    @BindView(R.id.ec_yyzzh)
    TextView ecYyzzh;
    @BindView(R.id.ec_zzlbdj)
    TextView ecZzlbdj;
    @BindView(R.id.ec_yxq)
    TextView ecYxq;
    @BindView(R.id.ec_fzjg)
    TextView ecFzjg;
    @BindView(R.id.ec_fzsj)
    TextView ecFzsj;


    private Handler handler;
    private UserEntity user;
    private String zzbh;
    private String tradetypeboundname;
    /**
     * The last detail record delivered by the handler; it is null until a result arrives or when a
     * result carries none.
     */
    EECContentEntity eecContentEntity;

    /**
     * Package-private so that the handler can dismiss it; each reload points it at a new dialog.
     */
    MaterialDialog md;
    private LocInfoBlf locInfoBlf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_eec_content);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The request sends the user's getUniscid, getAppConRegNo and getUserid values, so a
        // logged-in user must exist when this screen opens.
        user = (UserEntity) App.getInstance().getUserLogin();
        zzbh = getIntent().getStringExtra("zzbh");
        tradetypeboundname =  getIntent().getStringExtra("tradetypeboundname");

        topTitleTxt.setText("企业资质证书");
        // The handler keeps this activity in a final field and updates its views directly.
        handler = new EECContentActivityHandler(this);

        locInfoBlf = new LocInfoBlf(this,handler);

        requestData();
        md = MyMaterialDialog.showMaterialDialog(EECContentActivity.this, "正在载入中，请稍后...");
    }

    private void requestData() {
        locInfoBlf.requestEecContent(zzbh,tradetypeboundname,user.getUniscid(),user.getAppConRegNo(),user.getUserid());
    }

    @OnClick({R.id.btn_reload, com.eldero.platform.R.id.top_back_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload:
                // Both error panels are cleared before retrying, because the handler only ever
                // sets one of them visible.
                llMessageBad.setVisibility(View.GONE);
                llNetBad.setVisibility(View.GONE);
                md = MyMaterialDialog.showMaterialDialog(EECContentActivity.this, "正在载入中，请稍后...");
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
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes every queued message, so a pending result cannot reach the views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // Dismissed while the window still exists, which avoids a leaked-window error.
        if (md != null && md.isShowing()) {
            md.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Called by the handler only when a non-null record arrives. It makes the detail block visible
     * and copies each entity value into its text view; a null value leaves that line empty.
     */
    final void showView(EECContentEntity eecContentEntity){
        showll.setVisibility(View.VISIBLE);
        ecZsbh.setText(eecContentEntity.getCertificatenumber());
        ecTitle.setText(eecContentEntity.getEntname());
        ecAddress.setText(eecContentEntity.getLocation());
        ecFddbr.setText(eecContentEntity.getLegalperson());
        ecJjxz.setText(eecContentEntity.getEnttype());
        ecZczb.setText(eecContentEntity.getZcbz());
        ecZzlbdj.setText(eecContentEntity.getZtlx());
        ecYyzzh.setText(eecContentEntity.getUniscid());
        ecYxq.setText(eecContentEntity.getValiddate());
        ecFzsj.setText(eecContentEntity.getApprovedate());
        ecFzjg.setText(eecContentEntity.getFileman());
    }
}

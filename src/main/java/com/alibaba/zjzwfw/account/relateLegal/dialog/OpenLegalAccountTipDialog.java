/*
 * Modal dialog that lists the enterprises from a query response and lets the user request a
 * legal-person account for them. The user must tick a check box before the confirm button is
 * enabled. Confirming sends OpenEnterpriseLegalApi with the response's businessNo and dismisses
 * the dialog when the reply's data flag is true. A static instance keeps one dialog on screen at a
 * time. When the monitor service is present, show, close and confirm each report an event under
 * one page name.
 */
package com.alibaba.zjzwfw.account.relateLegal.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.relateLegal.api.OpenEnterpriseLegalApi;
import com.alibaba.zjzwfw.account.relateLegal.data.QueryEnterpriseLegalResp;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.functions.Consumer;

public class OpenLegalAccountTipDialog extends AlertDialog {

    private static final String PAGE_NAME = "Dialog_Open_Legal_Account";

    /**
     * Last dialog built. getInstance reuses it only while it is still showing, so a call made then
     * returns it with its old context and data.
     */
    private static OpenLegalAccountTipDialog sInstance;

    /**
     * Query data set at construction. updateView reads enterpriseList and tip from it, and the
     * confirm click reads businessNo.
     */
    private QueryEnterpriseLegalResp.Data mData;

    private TextView mConfirmTv;
    private ImageView mCheckIv;
    private TextView mTipTv;
    private LinearLayout mCompanyContainerLayout;

    public OpenLegalAccountTipDialog(@NonNull Context context, QueryEnterpriseLegalResp.Data data) {
        super(context, R.style.CommonDialog);
        this.mData = data;
    }

    public static OpenLegalAccountTipDialog getInstance(Context context, QueryEnterpriseLegalResp.Data data) {
        // A dialog still showing is kept, so the helper does not stack a second one; otherwise a
        // new dialog is built for this context and data.
        if(sInstance == null || !sInstance.isShowing()){
            sInstance = new OpenLegalAccountTipDialog(context, data);
        }

        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not dismiss it. This call does not change how the back key
        // behaves.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_open_legal_account_tip_content);

        mConfirmTv = findViewById(R.id.tv_open_legal_dialog_agree);
        mCheckIv = findViewById(R.id.iv_check_box);
        mCompanyContainerLayout = findViewById(R.id.lly_company_container);
        mTipTv = findViewById(cn.com.norronix.zjmpay.R.id.tv_tip);
        // Starts unticked with confirm disabled. The check box listener is the only place that
        // enables confirm.
        mCheckIv.setSelected(false);
        mConfirmTv.setEnabled(false);

        setListener();
        updateView();
    }

    @Override
    public void show() {
        super.show();
        // Exposure is logged on every show call, after the base show.
        exposure();
    }

    //页面曝光
    private void exposure() {
        IZWMonitor iZWMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if(iZWMonitor != null) {
            iZWMonitor.getUserOperationApi().exposure(PAGE_NAME, PAGE_NAME + "_Exp", null);
        }
    }

    private void setListener() {
        //选择框监听器
        mCheckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection, swaps the icon to match and copies the state onto the
                // confirm button: ticked enables it, unticked disables it.
                mCheckIv.setSelected(!mCheckIv.isSelected());
                mCheckIv.setImageResource(mCheckIv.isSelected() ? R.drawable.ic_open_legal_account_dialog_select : R.drawable.ic_open_legal_account_dialog_unselect);
                mConfirmTv.setEnabled(mCheckIv.isSelected());
            }
        });

        //关闭按钮监听器
        findViewById(R.id.iv_open_legal_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeEvent();
                OpenLegalAccountTipDialog.this.dismiss();
            }
        });

        //开通法人账号的监听器
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the request, so it is recorded even when no HTTP
                // service is registered or the request fails.
                openEvent();
                IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance()
                        .getService(IZWHttpService.class.getName());
                if (iZWHttpService != null) {
                    iZWHttpService.execute(new OpenEnterpriseLegalApi(mData.businessNo))
                            .subscribe(new Consumer<ZWResponse<?>>() {
                                @Override
                                public void accept(ZWResponse<?> zwResponse) throws Exception {
                                    // A non-null result is parsed as JSON. Only a true data field
                                    // shows the in-progress toast and dismisses the dialog. A
                                    // false data field leaves the dialog open with no message, and
                                    // a null result shows the failure toast.
                                    if(zwResponse.getResult() != null) {
                                        JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult().toString());
                                        if(jsonObject.getBoolean("data")) {
                                            ToastUtil.showToast("正在开通中，开通成功后将通过短信发送给你");
                                            OpenLegalAccountTipDialog.this.dismiss();
                                        }
                                    }else {
                                        ToastUtil.showToast("开通失败，请稍后重试~");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Request errors, and exceptions thrown in the success
                                    // consumer, show the same failure toast and leave the dialog
                                    // open.
                                    ToastUtil.showToast("开通失败，请稍后重试~");
                                }
                            });
                }
            }
        });
    }

    //关闭按钮点击事件
    private void closeEvent() {
        IZWMonitor iZWMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if(iZWMonitor != null) {
            iZWMonitor.getUserOperationApi().click(PAGE_NAME, PAGE_NAME + "_Closed", null);
        }
    }

    //开通法人账号点击事件
    private void openEvent() {
        IZWMonitor iZWMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if(iZWMonitor != null) {
            iZWMonitor.getUserOperationApi().click(PAGE_NAME, PAGE_NAME + "_Opened", null);
        }
    }

    //更新界面
    private void updateView() {
        // Without data or a company list, the layout defaults stay in place, including the tip
        // text.
        if(mData == null || mData.enterpriseList == null){
            return;
        }

        mTipTv.setText(mData.tip);

        // Clears earlier rows so a repeated call does not duplicate companies. Each enterprise
        // gets one row showing only its unitName; uniscid is not displayed.
        mCompanyContainerLayout.removeAllViews();
        for (QueryEnterpriseLegalResp.EnterpriseInfo item : mData.enterpriseList) {
            // Inflated with a null parent, so root layout params from the item XML are not applied
            // when the row is added.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.open_legal_account_company_item, null);
            TextView companyInfoTv = itemView.findViewById(R.id.tv_company_info);
            companyInfoTv.setText(item.unitName);
            mCompanyContainerLayout.addView(itemView);
        }
    }
}

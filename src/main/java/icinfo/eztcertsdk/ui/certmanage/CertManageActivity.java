/*
 * Lists the user's stored certificates and offers actions on each one through an action sheet.
 * initEventAndData wires the adapter and asks CertManagePresenter for valid certificates. The
 * presenter answers through the CertManageView callbacks, which refill the list, show the empty
 * state or open the apply flow. Tapping an item's manage icon calls operatCert, which picks a
 * four-action sheet for valid certificates and a two-action sheet for invalid ones. Password
 * changes and deletions are checked against the password stored on the item before the presenter
 * is called, and the list reloads after a success callback and whenever the activity restarts.
 */
package icinfo.eztcertsdk.ui.certmanage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.base.adapter.BaseViewHolder2;
import icinfo.eztcertsdk.base.adapter.listener.OnItemChildClickListener;
import icinfo.eztcertsdk.presenter.CertManagePresenter;
import icinfo.eztcertsdk.greendao.CertificateInfoBean;
import icinfo.eztcertsdk.modul.certmanage.CertManageAdapter;
import icinfo.eztcertsdk.modul.search.SearchEntityBean;
import icinfo.eztcertsdk.ui.business.BusinessManageActivity;
import icinfo.eztcertsdk.ui.certapply.CertApplyActivity;
import icinfo.eztcertsdk.ui.certchange.CertChangeActivity;
import icinfo.eztcertsdk.ui.certdelay.CertDelayActivity;
import icinfo.eztcertsdk.utils.StringUtils2;
import icinfo.eztcertsdk.widgets.EditTextHints;
import icinfo.eztcertsdk.widgets.customdialog.ActionSheetDialog;
import icinfo.eztcertsdk.widgets.customdialog.CustomDialogs;

import java.util.List;

/**
 * 证书管理
 */

public class CertManageActivity extends BaseActivity<CertManagePresenter> implements CertManageView, OnClickListener {

    public RecyclerView mRecyclerView;
    private CertManageAdapter mAdapter;
    private Toolbar mToolbar;
    private ImageView addCert;
    /**
     * Empty-state panel. Only getValidCertFail shows it, for the no-certificate message, and
     * getValidCert hides it again.
     */
    private RelativeLayout rlNoCert;

    @Override
    protected int getLayout() {
        return R.layout.cert_manage_activity;
    }

    @Override
    protected CertManagePresenter createPresenter() {
        return new CertManagePresenter();
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.include_manage_toolbar);
        setToolBar(mToolbar, "我的证书");

        TextView tvToolbar = (TextView) findViewById(R.id.scan_local);
        tvToolbar.setText("业务管理");
        tvToolbar.setVisibility(View.VISIBLE);
        // Switches to business management and finishes this screen, so going back does not return
        // here.
        tvToolbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntentClass(BusinessManageActivity.class);
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_cert_manage);

        addCert = (ImageView) findViewById(R.id.add_cert);
        addCert.setOnClickListener(this);
        rlNoCert = (RelativeLayout) findViewById(R.id.rl_no_cert);


    }

    @Override
    protected void initEventAndData() {
        // The adapter starts with no data, and loadValidCerts below fills it through getValidCert.
        mAdapter = new CertManageAdapter(this, null, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Only taps on the row's iv_cert_manage child open the actions, because no other part of
        // the row gets a listener here.
        mAdapter.setOnItemChildClickListener(R.id.iv_cert_manage, new OnItemChildClickListener<CertificateInfoBean>() {
            @Override
            public void onItemChildClick(BaseViewHolder2 holder, CertificateInfoBean data, int position) {
                operatCert(data);
            }
        });
        //查询所有有效证书
        mPresenter.loadValidCerts();

    }


    /**
     * Chooses the sheet from the item's string validity flag: "true" gets all actions, "false"
     * gets delete and delay only, and any other value, null included, shows nothing. The container
     * id and the unique id both come from getContainerName, so they hold the same value.
     */
    public void operatCert(CertificateInfoBean data) {
        final String password = data.getPassword();
        final String mContainerId = data.getContainerName();
        final String mSerialNumber = data.getSerialNum();
        final String mUniqueId = data.getContainerName();
        if ("true".equals(data.isValid())) {
            allActionDialog(password,mContainerId,mSerialNumber,mUniqueId,data.isCanModify(),data.isCanPostpone(),data.getReason());
        } else if ("false".equals(data.isValid()))
            actionDialog(password,mContainerId,mSerialNumber,mUniqueId,data.isCanPostpone(),data.getReason());

    }

    /**
     * Four-action sheet for valid certificates. bundle1 holds serialNum and containerId and is
     * shared by the change and delay actions, which both send it under the "certSn" key.
     */
    private void allActionDialog(final String password, final String mContainerId, final String mSerialNumber, final String mUniqueId, String canModify, final String canPostPone, final String modifyReason){
        final Bundle bundle1 = new Bundle();
        bundle1.putString("serialNum", mSerialNumber);
        bundle1.putString("containerId", mUniqueId);
        new ActionSheetDialog(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("修改密码", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(int which) {
                        CustomDialogs.showDialog(mContext, R.layout.show_dialog_change_certpwd, new CustomDialogs.DialogViewCallback() {
                            @Override
                            public void onBind(final Dialog dialog, View view) {
                                final EditText oldpwd = (EditText) view.findViewById(R.id.et_cert_oldpwd);
                                EditTextHints.setLengthHint(oldpwd, "请输入您的旧密码", 12);
                                final EditText newpwd = (EditText) view.findViewById(R.id.et_cert_newpwd);
                                EditTextHints.setLengthHint(newpwd, "请设置您的新密码", 12);
                                final EditText confirmpwd = (EditText) view.findViewById(R.id.et_cert_confirmpwd);
                                EditTextHints.setLengthHint(confirmpwd, "请确认您的新密码", 12);
                                Button cancel_change_pwd = (Button) view.findViewById(R.id.btn_changecertpwd_cancel);
                                Button confirm_change_pwd = (Button) view.findViewById(R.id.btn_changecertpwd_confirm);
                                cancel_change_pwd.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                confirm_change_pwd.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String oldpwdStr = oldpwd.getText().toString().trim();
                                        String newpwdStr = newpwd.getText().toString().trim();
                                        String confirmpwdStr = confirmpwd.getText().toString().trim();
                                        // The checks run in order. The trimmed old password must
                                        // equal the stored one, the new one must not be empty, and
                                        // it must match the confirmation; only then is
                                        // changePassword called and the dialog closed. For
                                        // example, a correct old password with new "abc" and
                                        // confirm "abd" keeps the dialog open with a mismatch
                                        // toast.
                                        if (!oldpwdStr.equals(password)) {
                                            toastShort("旧密码输入错误");
                                        } else if (TextUtils.isEmpty(newpwdStr)) {
                                            toastShort("请输入新密码");
                                        } else {
                                            if (TextUtils.equals(newpwdStr, confirmpwdStr)) {
                                                // At this point confirmpwdStr equals newpwdStr. The
                                                // argument order here is serial number first, then
                                                // container id.
                                                mPresenter.changePassword(mSerialNumber, mContainerId, oldpwdStr, confirmpwdStr);
                                                dialog.dismiss();
                                            } else {
                                                toastShort("两次新密码输入不相同");
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .addSheetItem("删除证书", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(int which) {
                        CustomDialogs.showDialog(mContext, R.layout.show_dialog_password, new CustomDialogs.DialogViewCallback() {
                            @Override
                            public void onBind(final Dialog dialog, View view) {
                                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                                tv_tip.setText("您确认要删除本证书?");
                                final EditText et_input_pwd = (EditText) view.findViewById(R.id.et_input_pwd);
                                EditTextHints.setLengthHint(et_input_pwd, "请输入证书密码", 12);
                                view.findViewById(R.id.btn_usecert_cancel).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                view.findViewById(R.id.btn_usecert_confirm).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String str_pwd = et_input_pwd.getText().toString().trim();
                                        // An empty input and a wrong password both keep the dialog
                                        // open with a toast, so deleteCert is reached only with
                                        // the stored password.
                                        if (TextUtils.isEmpty(str_pwd)) {
                                            Toast.makeText(mContext, "证书密码不能为空！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (!str_pwd.equals(password)) {
                                                toastShort("证书密码输入错误");
                                            } else {
                                                // deleteCert takes the container id first and the
                                                // serial number second, the reverse of
                                                // changePassword.
                                                mPresenter.deleteCert(mContainerId, mSerialNumber);
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .addSheetItem("证书变更", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(int which) {
                        // canModify is a string flag. Any value but "true", null included, shows
                        // the reason text instead of opening the change screen.
                        if("true".equals(canModify)){
                            setIntentClass(CertChangeActivity.class, bundle1, "certSn");
                        }else{
                            toastShort(modifyReason);
                        }


                    }
                })
                .addSheetItem("证书延期", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(int which) {
                        // A refused postponement also shows modifyReason, because the one
                        // getReason text passed in is used for both refusals.
                        if ("true".equals(canPostPone)) {
                            setIntentClass(CertDelayActivity.class, bundle1, "certSn");
                        } else {
                            toastShort(modifyReason);
                        }
                    }
                }).show();
    }

    /**
     * Two-action sheet for certificates whose validity flag is "false". It offers delete and
     * delay, with the same password check and the same certSn bundle as allActionDialog.
     */
    private void actionDialog(final String password, final String mContainerId, final String mSerialNumber, final String mUniqueId, final String canPostPone, final String expiredReason){
        final Bundle bundle1 = new Bundle();
        bundle1.putString("serialNum", mSerialNumber);
        bundle1.putString("containerId", mUniqueId);
        new ActionSheetDialog(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("删除证书", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(int which) {
                        CustomDialogs.showDialog(mContext, R.layout.show_dialog_password, new CustomDialogs.DialogViewCallback() {
                            @Override
                            public void onBind(final Dialog dialog, View view) {
                                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                                tv_tip.setText("您确认要删除本证书?");
                                final EditText et_input_pwd = (EditText) view.findViewById(R.id.et_input_pwd);
                                EditTextHints.setLengthHint(et_input_pwd, "请输入证书密码", 12);
                                view.findViewById(R.id.btn_usecert_cancel).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                view.findViewById(R.id.btn_usecert_confirm).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String str_pwd = et_input_pwd.getText().toString().trim();
                                        if (TextUtils.isEmpty(str_pwd)) {
                                            Toast.makeText(mContext, "证书密码不能为空！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (!str_pwd.equals(password)) {
                                                toastShort("证书密码输入错误");
                                            } else {
                                                mPresenter.deleteCert(mContainerId, mSerialNumber);
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .addSheetItem("证书延期", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onSheetItemClick(int which) {
                        // A refused delay shows expiredReason, which holds the item's getReason
                        // text.
                        if ("true".equals( canPostPone)) {
                            setIntentClass(CertDelayActivity.class, bundle1, "certSn");
                        } else {
                            toastShort(expiredReason);
                        }
                    }
                }).show();
    }

    /**
     * Replaces the list rather than appending to it: reset empties the adapter before the new
     * certificates are added, and the empty-state panel is hidden.
     */
    @Override
    public void getValidCert(List<CertificateInfoBean> certificateInfoBeanList) {
        rlNoCert.setVisibility(View.GONE);
        mAdapter.reset();
        mAdapter.addData(certificateInfoBeanList);
    }

    /**
     * Shows the presenter's message, then clears the list and reloads it so the change appears.
     */
    @Override
    public void success(String msg) {
        toastShort(msg);
        mAdapter.reset();
        mPresenter.loadValidCerts();
    }

    /**
     * Every failure clears the list, but the empty-state panel appears only when the message
     * contains the no-available-certificate text. Other non-empty messages are toasted and the
     * list stays empty.
     */
    @Override
    public void getValidCertFail(String msg) {
        mAdapter.reset();
        if (msg.contains("当前暂无可用证书")) {
            rlNoCert.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(msg)) {
            toastShort(msg);
        }
    }

    /**
     * Adds the received and receivable counts together. For example, 0 received and 2 receivable
     * give a size of 2, which opens CertApplyActivity with the whole result under "searchResult"
     * in the "search" bundle. Zero in both shows the hotline toast instead.
     */
    @Override
    public void searchByUserIdSuccess(SearchEntityBean searchEntityBean) {
        int size = searchEntityBean.getAlreadyReceived().size() + searchEntityBean.getCanReceived().size();
        if (size <= 0) {
            toastShort("查无数据，请拨打客服热线");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("searchResult", searchEntityBean);
            setIntentClass(CertApplyActivity.class, bundle, "search");
        }
    }


    /**
     * Reloads every time the user returns to this activity, so the list reflects changes made
     * while another screen was in front.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.loadValidCerts();
    }

    /**
     * Only the add icon is registered with this listener, and a tap on it hands off to the
     * presenter's addCert.
     */
    @Override
    public void onClick(View v) {
        if (R.id.add_cert == v.getId()) {
            mPresenter.addCert();
        }
    }

}

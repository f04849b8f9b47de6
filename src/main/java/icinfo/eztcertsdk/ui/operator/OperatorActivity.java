/*
 * Shows the operator details for a certificate application passed in by the previous screen. Once
 * the user acknowledges the upload requirements, it asks OperatorPresenter to submit them.
 * initView binds the views, and initEventAndData fills them from the ReceivedListBean in the
 * "applyInfo" bundle and from the name, ID number and mobile held by EZTOptionApi. The presenter
 * reports back through success or fail. On success the returned order number goes to
 * ApplyMaterialActivity under the "orderNoInfo" bundle with key "orderNo", and this screen closes.
 */
package icinfo.eztcertsdk.ui.operator;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import icinfo.eztcertsdk.EZTOptionApi;
import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.presenter.OperatorPresenter;
import icinfo.eztcertsdk.modul.search.ReceivedListBean;
import icinfo.eztcertsdk.ui.material.ApplyMaterialActivity;
import icinfo.eztcertsdk.widgets.customdialog.CustomAlertDialog;

public class OperatorActivity extends BaseActivity<OperatorPresenter> implements View.OnClickListener,OperatorView {
    /**
     * Application record read in initEventAndData; the dialog's confirm button submits it as a
     * whole.
     */
    private ReceivedListBean data;
    private TextView certType;
    private TextView businessType;
    private TextView operatorPhoto;
    private TextView operatorName;
    private TextView idNumber;
    private TextView entName;
    private Toolbar mToolbar;
    private Button mButton;

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_next){
            showDialog();
        }
    }

    /**
     * 显示上传材料要求，确认后提交代理人信息
     */
    private void showDialog() {
        // mAlertDialog is inherited, and a new dialog is built on every tap of the next button.
        // Submission only happens after the user dismisses this notice with its single confirm
        // button.
        mAlertDialog = new CustomAlertDialog(mContext);
        mAlertDialog.setup()
                .setMessage("请仔细阅读上传材料要求,以便能 一次性审核通过,快速下载移动证书。")
                .setDetail("1.营业执照、身份证（原件或复印件加盖公章）材料，请通过手机拍照上传，确保图片清晰；\n" +
                        "2.授权书请完整填写申请单位名称、指定委托代理人姓名、身份证号码、手机号码、委托有效起始日期，并加盖公章、填写办理日期")
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.submitOperator(data);
                    }
                }).show();
    }


    /**
     * Read through OperatorView; returns the trimmed text now in the name field, which starts out
     * as EZTOptionApi's frName.
     */
    @Override
    public String operatorName() {
        return operatorName.getText().toString().trim();
    }

    @Override
    public String operatorIdNumber() {
        return idNumber.getText().toString().trim();
    }

    /**
     * Finishes this screen after starting the material step, so going back from there does not
     * return here.
     */
    @Override
    public void success(String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo",orderNo);
        setIntentClass(ApplyMaterialActivity.class,bundle,"orderNoInfo");
        finish();

    }

    @Override
    public void fail(String message) {
        toastShort(message);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference; the dialog itself is not dismissed here.
        if (mAlertDialog!= null){
            mAlertDialog = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_operator;
    }

    @Override
    protected OperatorPresenter createPresenter() {
        return new OperatorPresenter();
    }

    @Override
    protected void initView() {
       certType = findViewById(R.id.tv_apply_cert_type);
       businessType =findViewById(R.id.tv_apply_business_type);
       operatorPhoto =findViewById(R.id.apply_operator_phone);
       entName =findViewById(R.id.apply_ent_name);
       operatorName=findViewById(R.id.operator_name);
       idNumber=findViewById(R.id.operator_card);
       mToolbar=findViewById(R.id.operator_toolbar);
       setToolBar(mToolbar,"证书申领");
        mButton = findViewById(R.id.btn_next);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // Expects the caller to have put a Serializable ReceivedListBean under "applyCert" inside
        // the "applyInfo" bundle extra.
        Bundle bundle=getIntent().getBundleExtra("applyInfo");
        data = (ReceivedListBean) bundle.getSerializable("applyCert");
        entName.setText(data.getEntName());
        certType.setText(data.getCategory());
        String frName = EZTOptionApi.getIns().frName;
        operatorName.setText(frName);
        String frIdNum = EZTOptionApi.getIns().frIdNum;
        idNumber.setText(frIdNum);
        // Business code "P012" is labelled a new certificate application; every other code, null
        // included, is labelled a reissue.
        if ("P012".equals(data.getBusinessCode())){
            businessType.setText("证书新领");
        }else{
            businessType.setText("证书补办");
        }
        String frMobile = EZTOptionApi.getIns().frMobile;
        operatorPhoto.setText(frMobile);


    }

}

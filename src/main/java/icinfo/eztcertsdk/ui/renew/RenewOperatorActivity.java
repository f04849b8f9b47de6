/*
 * Shows the operator recorded on an existing order for a certificate renewal and submits that
 * operator back against the order through OperatorPresenter.submitRenewOperator. The order arrives
 * as a NetOrderDetailsListBean under "businessOrder" in the "businessManage" bundle; only the
 * mobile number comes from EZTOptionApi. On success the returned order number goes to
 * RenewMaterialActivity under "orderNoInfo"/"orderNo", the keys that activity reads at start.
 */
package icinfo.eztcertsdk.ui.renew;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import icinfo.eztcertsdk.EZTOptionApi;
import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.presenter.OperatorPresenter;
import icinfo.eztcertsdk.modul.businessmanage.NetOrderDetailsListBean;
import icinfo.eztcertsdk.ui.business.BusinessManageActivity;
import icinfo.eztcertsdk.ui.operator.OperatorView;

public class RenewOperatorActivity extends BaseActivity<OperatorPresenter> implements View.OnClickListener,OperatorView {
    private Toolbar mToolbar;
    /**
     * The order being renewed; the next button submits its operator name, ID and order number.
     */
    private NetOrderDetailsListBean data;
    private TextView certType;
    private TextView businessType;
    private TextView operatorPhoto;
    private TextView operatorName;
    private TextView idNumber;
    private Button mButton;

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
        operatorName=findViewById(R.id.operator_name);
        idNumber=findViewById(R.id.operator_card);


        mToolbar=findViewById(R.id.operator_toolbar);
        LinearLayout mLinearLayout = mToolbar.findViewById(R.id.scanner_toolbar_back);
        mLinearLayout.setOnClickListener(this);
        TextView title =mToolbar.findViewById(R.id.scanner_toolbar_title);
        title.setText("证书申领");
        TextView mScanLocal=mToolbar.findViewById(R.id.scan_local);
        mScanLocal.setVisibility(View.GONE);
        mButton = findViewById(R.id.btn_next);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle=getIntent().getBundleExtra("businessManage");
        data = (NetOrderDetailsListBean) bundle.getSerializable("businessOrder");
        certType.setText(data.getCategoryName());
        // "P012" shows as a new application and any other code as a reissue, the same rule
        // OperatorActivity uses.
        if ("P012".equals(data.getBusinessCode())){
            businessType.setText("证书新领");
        }else{
            businessType.setText("证书补办");
        }
        String frMobile = EZTOptionApi.getIns().frMobile;
        operatorPhoto.setText(frMobile);
        operatorName.setText(data.getOperator());
        idNumber.setText(data.getOperatorId());


    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_next){

            // Values come from the order bean, not from the text views that operatorName and
            // operatorIdNumber read.
            String mOperator   =data.getOperator();
            String mOperatorId =data.getOperatorId();
            String mOrderNo =data.getOrderNo();
            mPresenter.submitRenewOperator(mOrderNo,mOperator,mOperatorId);
        }else if(v.getId() == R.id.scanner_toolbar_back){
            setIntentClass(BusinessManageActivity.class);
            finish();
        }
    }

    /**
     * OperatorView accessor returning the trimmed displayed name, which initEventAndData filled
     * from the order's operator.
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
     * Finishing this screen after starting the material step keeps it out of the back stack.
     */
    @Override
    public void success(String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo",orderNo);
        setIntentClass(RenewMaterialActivity.class,bundle,"orderNoInfo");
        finish();

    }

    @Override
    public void fail(String message) {

    }
}

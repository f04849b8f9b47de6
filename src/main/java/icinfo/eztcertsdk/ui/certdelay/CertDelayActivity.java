/*
 * Shows a certificate extension screen: it takes a serial number, container id and corpid from the
 * "certSn" intent bundle and asks the presenter for the entity's data with "modify". The
 * certificate name and code and the operator's details are shown on success. Confirm submits a
 * "B02" order as soon as the data exists, with no isCanModify check. getOrderNoInfo fills in the
 * order bean, opens DownloadCertActivity and closes this screen. entNewData links the three steps:
 * getDataSuccess sets it, and the other two read it.
 */
package icinfo.eztcertsdk.ui.certdelay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.presenter.CertModifyPresenter;
import icinfo.eztcertsdk.modul.businessmanage.NetOrderDetailsListBean;
import icinfo.eztcertsdk.modul.certchange.EntNewDataBean;
import icinfo.eztcertsdk.ui.certchange.CertChangeView;
import icinfo.eztcertsdk.ui.downloadcert.DownloadCertActivity;

//证书延期
public class CertDelayActivity extends BaseActivity<CertModifyPresenter> implements View.OnClickListener,CertChangeView{

    private String mSerialNum;
    private String mContainerId;
    /**
     * Read from the intent and stored into entNewData in getDataSuccess. It is not sent in the
     * order itself.
     */
    private String mCorpid;
    private EntNewDataBean entNewData;
    private Toolbar mToolbar;
    private TextView entName;
    private TextView entOrg;
    private TextView operatorName;
    private TextView operatorId;
    private TextView operatorPhoneNumber;
    private Button confirm;
    private Button cancle;

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_delay;
    }

    @Override
    protected CertModifyPresenter createPresenter() {
        return new CertModifyPresenter();
    }

    @Override
    protected void initView() {
        entName = findViewById(R.id.cert_delay_entname);
        entOrg = findViewById(R.id.tv_cert_delay_org);
        operatorName = findViewById(R.id.tv_cert_delay_operator_name);
        operatorId = findViewById(R.id.tv_cert_delay_operator_idcard);
        operatorPhoneNumber = findViewById(R.id.tv_cert_delay_operator_telnumber);
        confirm = findViewById(R.id.cert_delay_confirm);
        confirm.setOnClickListener(this);
        cancle = findViewById(R.id.cert_delay_cancel);
        cancle.setOnClickListener(this);

        mToolbar = findViewById(R.id.cert_delay_toolbar);
        setToolBar(mToolbar,"证书延期");
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        Bundle certSn = intent.getBundleExtra("certSn");
        mSerialNum = certSn.getString("serialNum");
        mContainerId = certSn.getString("containerId");
        mCorpid = certSn.getString("corpid");
        // The same presenter call and "modify" argument as the change screen; only the submitted
        // business code differs.
        mPresenter.getEntNewData(mSerialNum,"modify");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // There is no isCanModify check here, so every confirm submits an order. Until
        // getDataSuccess has set entNewData the tap is ignored.
        if (R.id.cert_delay_confirm == id){//确定
            if (entNewData == null) {
                return;
            }
            String operator = entNewData.getOperator();
            String operatorId = entNewData.getOperatorId();
            String operatorPhone = entNewData.getOperatorPhone();
            String categoryBh = entNewData.getCategoryBh();//得到证书类型
            // "B02" must match the business code set in getOrderNoInfo. The serial number and
            // container id are the intent values written into entNewData.
            mPresenter.submitOrder(operator,operatorId,operatorPhone,categoryBh,"B02",entNewData.getContainerId(),"1",
                        "2",entNewData.getSerialNum());
        }else if (R.id.cert_delay_cancel == id){//取消
            finish();
        }
    }

    @Override
    public void getDataSuccess(EntNewDataBean data) {
        entNewData = data;
        // The intent values overwrite the server's, so the order applies to the certificate that
        // opened this screen.
        entNewData.setSerialNum(mSerialNum);
        entNewData.setContainerId(mContainerId);
        entNewData.setCorpid(mCorpid);
        entName.setText(data.getCertName());
        entOrg.setText(data.getCertUniscid());
        operatorName.setText(data.getOperator());
        operatorId.setText(data.getOperatorId());
        operatorPhoneNumber.setText(data.getOperatorPhone());
    }

    @Override
    public void getDataFail() {
    }

    @Override
    public void getOrderNoInfo(NetOrderDetailsListBean infoBean) {
        // The entity name and code come from the server data even though this screen does not
        // display them.
        infoBean.setEntName(entNewData.getEntName());
        infoBean.setUniscid(entNewData.getUniscid());
        infoBean.setContainerId(mContainerId);
        infoBean.setBusinessCode("B02");
        Bundle data = new Bundle();
        data.putSerializable("businessOrder",infoBean);
        setIntentClassClearTop(DownloadCertActivity.class,data,"businessManage");
        // Closing here keeps back navigation from the download screen from returning to this
        // screen.
        finish();
    }
}

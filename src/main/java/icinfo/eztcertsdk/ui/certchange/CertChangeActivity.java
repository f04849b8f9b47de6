/*
 * Shows a certificate change screen: it takes a serial number and container id from the "certSn"
 * intent bundle and asks the presenter for the entity's current data with "modify". On
 * getDataSuccess it shows the old certificate's name and code beside the entity's new name and
 * code, plus the operator's details. Confirm submits an order with business code "B01" only after
 * that data has arrived and isCanModify is true. The presenter answers through getOrderNoInfo,
 * which fills in the order bean, opens DownloadCertActivity and closes this screen. entNewData is
 * the shared state: getDataSuccess writes it, and onClick and getOrderNoInfo read it. getDataFail
 * closes the screen.
 */
package icinfo.eztcertsdk.ui.certchange;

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
import icinfo.eztcertsdk.ui.downloadcert.DownloadCertActivity;

public class CertChangeActivity extends BaseActivity<CertModifyPresenter> implements View.OnClickListener,CertChangeView{

    private Toolbar mToolbar;
    private TextView entName; //原电子证书上的机构名称
    private TextView entOrg; //原电子证书上的机构代码
    private TextView entNewName; //新的电子证书上的机构名称
    private TextView entNewOrg; //新的电子证书上的机构代码
    private TextView operatorName; //经办人姓名
    private TextView operatorId; //经办人身份证号码
    private TextView operatorPhoneNumber; //联系电话
    private Button confirm;
    private Button cancle;
    private String mSerialNum;
    private String mContainerId;
    private String mCorpid;
    /**
     * Null until getDataSuccess runs, which is why confirm taps are ignored before then.
     */
    private EntNewDataBean entNewData;

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_change;
    }

    @Override
    protected CertModifyPresenter createPresenter() {
        return new CertModifyPresenter();
    }

    @Override
    protected void initView() {
        entName = findViewById(R.id.cert_change_entname);
        entOrg = findViewById(R.id.tv_cert_change_org);
        entNewName = findViewById(R.id.cert_change_new_name);
        entNewOrg = findViewById(R.id.tv_cert_change_new_org);
        operatorName = findViewById(R.id.tv_cert_change_operator_name);
        operatorId = findViewById(R.id.tv_cert_change_operator_idcard);
        operatorPhoneNumber = findViewById(R.id.tv_cert_change_operator_telnumber);
        confirm = findViewById(R.id.cert_change_confirm);
        confirm.setOnClickListener(this);
        cancle = findViewById(R.id.cert_change_cancel);
        cancle.setOnClickListener(this);

        mToolbar = findViewById(R.id.cert_change_toolbar);
        setToolBar(mToolbar,"证书变更");
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        Bundle certSn = intent.getBundleExtra("certSn");
        mSerialNum = certSn.getString("serialNum");
        mContainerId = certSn.getString("containerId");
        // Only the serial number goes to the server; the container id is kept locally and merged
        // in when the data returns.
        mPresenter.getEntNewData(mSerialNum,"modify");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.cert_change_confirm == id){//确定
            // Needs entNewData from getDataSuccess; until it arrives the tap is ignored. When the
            // server reports nothing to change, no order is sent.
            if (entNewData == null){
                return;
            }
            if (!entNewData.isCanModify()){
                toastLong("企业信息已为最新，无需更新！");
                return;
            }else {
                String operator = entNewData.getOperator();
                String operatorId = entNewData.getOperatorId();
                String operatorPhone = entNewData.getOperatorPhone();
                String categoryBh = entNewData.getCategoryBh();//得到证书类型
                // "B01" must match the business code set again in getOrderNoInfo. The serial
                // number and container id come from the intent values copied into entNewData.
                mPresenter.submitOrder(operator,operatorId,operatorPhone,categoryBh,"B01",entNewData.getContainerId(),"1",
                        "2",entNewData.getSerialNum());
            }
        }else if (R.id.cert_change_cancel == id){//取消
            finish();
        }
    }

    @Override
    public void getDataSuccess(EntNewDataBean data) {
        entNewData = data;
        // The intent's serial number and container id overwrite whatever the server returned, so
        // the order targets the certificate that opened this screen.
        entNewData.setSerialNum(mSerialNum);
        entNewData.setContainerId(mContainerId);
        // The corpid stays the server's value, whereas the delay screen takes it from the intent.
        entNewData.setCorpid(data.getCorpid());
        // The old side uses the certificate fields (getCertName, getCertUniscid), and the new side
        // uses the entity fields (getEntName, getUniscid).
        entName.setText(data.getCertName());
        entOrg.setText(data.getCertUniscid());
        entNewName.setText(data.getEntName());
        entNewOrg.setText(data.getUniscid());
        operatorName.setText(data.getOperator());
        operatorId.setText(data.getOperatorId());
        operatorPhoneNumber.setText(data.getOperatorPhone());
    }

    @Override
    public void getDataFail() {
        finish();
    }

    @Override
    public void getOrderNoInfo(NetOrderDetailsListBean infoBean) {
        // entNewData is non-null here, because an order is submitted only after getDataSuccess has
        // set it.
        infoBean.setEntName(entNewData.getEntName());
        infoBean.setUniscid(entNewData.getUniscid());
        infoBean.setContainerId(mContainerId);
        infoBean.setBusinessCode("B01");
        Bundle data = new Bundle();
        data.putSerializable("businessOrder",infoBean);
        setIntentClassClearTop(DownloadCertActivity.class,data,"businessManage");
        // Finishing removes this screen, so going back from the download screen does not return to
        // it.
        finish();
    }
}

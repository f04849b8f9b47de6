/*
 * Shows the outcome of a material submission from the "subMaterialResult" bundle in the launching
 * intent: the order number always, and a success icon and texts when its type is "success". The
 * check button and the back key both return to BusinessManageActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finish this screen.
 */
package icinfo.eztcertsdk.ui.submitMaterial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.base.BasePresenter;
import icinfo.eztcertsdk.ui.business.BusinessManageActivity;

public class SubmitMaterialActivity extends BaseActivity implements View.OnClickListener {

    private TextView subResult;
    private TextView subOrderNo;
    private ImageView subStatus;
    private TextView subTips1;
    private TextView subTips2;
    private Button btnCheckOrderNo;
    private TextView remarks;

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_material;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only displays intent data.
        return null;
    }

    @Override
    protected void initView() {

        subResult = (TextView) findViewById(R.id.submit_result);
        subTips1 = (TextView) findViewById(R.id.submit_tips1);
        subTips2 = (TextView) findViewById(R.id.submit_tips2);
        subOrderNo = (TextView) findViewById(R.id.submit_order_no);
        subStatus = (ImageView) findViewById(R.id.icon_submit_status);
        btnCheckOrderNo = (Button) findViewById(R.id.check_order_no);
        btnCheckOrderNo.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

        Bundle bundle = this.getIntent().getBundleExtra("subMaterialResult");
        String orderNo = bundle.getString("orderNo");
        subOrderNo.setText("业务单号: " + orderNo);
        // Any other type, or none, leaves the icon and texts as the layout defines them.
        if("success".equals(bundle.getString("type"))){
            subStatus.setImageResource(R.mipmap.icon_submaterial_s);
            subResult.setText("成功受理");
            subTips1.setText("您的申请材料已受理");
            subTips2.setText("我们将会在一个工作日内完成审核");
        }
    }

    @Override
    public void onClick(View view) {

        if (R.id.check_order_no == view.getId()) {
            Intent intent = new Intent();
            intent.setClass(SubmitMaterialActivity.this, BusinessManageActivity.class);
            // CLEAR_TOP removes any activities above an existing BusinessManageActivity in the
            // task and brings it forward, so this page is not left on the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this activity; the explicit navigation
        // afterwards still opens the business screen just as the check button does.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(SubmitMaterialActivity.this, BusinessManageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }
}

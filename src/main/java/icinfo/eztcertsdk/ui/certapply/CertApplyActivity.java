/*
 * Shows an entity's certificate apply screen: it reads a SearchEntityBean from the "search" bundle
 * of the launching intent, shows the entity name and credit code, and fills two lists, already
 * received and receivable certificates, each with its own CertApplyAdapter. Each list's header
 * label shows its item count and acts as a toggle that collapses or expands the list and swaps the
 * label's left icon. The open or closed state of each list is kept in a boolean flag that is
 * flipped on every tap. The views found in initView must exist before initEventAndData writes to
 * them.
 */
package icinfo.eztcertsdk.ui.certapply;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.presenter.CertApplyPresenter;
import icinfo.eztcertsdk.modul.certapply.CertApplyAdapter;
import icinfo.eztcertsdk.modul.search.SearchEntityBean;

import java.util.List;

//证书申领
public class CertApplyActivity extends BaseActivity<CertApplyPresenter> implements View.OnClickListener {

    private TextView entName;
    private TextView orgCode;
    private TextView possessCert;
    private RecyclerView possessRectcler;
    private CertApplyAdapter mApplyAdapter;
    private RecyclerView noPossessRecycler;
    private TextView noPessossCert;
    /**
     * True means the next tap on the receivable label expands its list and shows icon_receive; it
     * is flipped after every tap.
     */
    private boolean noPossess=true;
    /**
     * True means the next tap on the received label collapses its list and shows icon_select, the
     * opposite starting sense from noPossess.
     */
    private boolean isPossess=true;
    private Toolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.actity_certapply;
    }

    @Override
    protected CertApplyPresenter createPresenter() {
        return new CertApplyPresenter();
    }

    @Override
    protected void initView() {
        entName = findViewById(R.id.tv_apply_subject);
        orgCode = findViewById(R.id.tv_apply_orgcode);
        possessCert = findViewById(R.id.tv_apply_possess);
        noPessossCert = findViewById(R.id.tv_apply_nopossess);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        possessRectcler = findViewById(R.id.rl_possess_applycert);
        possessRectcler.setLayoutManager(layoutManager);
        noPossessRecycler = findViewById(R.id.rl_applycert_nopoess);
        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager already attached to another RecyclerView.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        noPossessRecycler.setLayoutManager(layoutManager2);

        mToolbar = findViewById(R.id.certapply_toolbar);
        setToolBar(mToolbar,"证书申领");
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // The "search" bundle and its "searchResult" entry are required, since both are
        // dereferenced with no null check.
        Bundle certApply = intent.getBundleExtra("search");
        SearchEntityBean resultBean = (SearchEntityBean) certApply.getSerializable("searchResult");
        entName.setText(resultBean.getEntName());
        // 机构信用代码
        String uniscid = resultBean.getUniscid();
        orgCode.setText(uniscid);

        //已领取证书
        List alreadyReceived = resultBean.getAlreadyReceived();
        // The received list uses the "证书补办" action label and the receivable list uses "证书新领". Both
        // get the same entity name and credit code.
        mApplyAdapter = new CertApplyAdapter(this,alreadyReceived,false,"证书补办",resultBean.getEntName(),resultBean.getUniscid());
        possessRectcler.setAdapter(mApplyAdapter);
        //可领取证书
        List canReceived = resultBean.getCanReceived();
        // Reassigning mApplyAdapter leaves the field holding the receivable-list adapter, so the
        // first adapter is reachable only through possessRectcler.
        mApplyAdapter = new CertApplyAdapter(this, canReceived, false, "证书新领",resultBean.getEntName(),resultBean.getUniscid());
        noPossessRecycler.setAdapter(mApplyAdapter);

        // Both lists must be non-null here; with three received items the label reads "已领证书(3)".
        possessCert.setText("已领证书(" + alreadyReceived.size() + ")");
        possessCert.setOnClickListener(this);

        noPessossCert.setText("可领证书(" + canReceived.size() +  ")");
        noPessossCert.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both header labels share this listener and are told apart by view id.
        if (R.id.tv_apply_possess == id) {//已领证书
            if (isPossess) {
                //已领证书下拉图标改变
                Drawable star = getResources().getDrawable(R.mipmap.icon_select);
                possessCert.setCompoundDrawablesWithIntrinsicBounds(star, null, null, null);
                // The padding argument is in pixels.
                possessCert.setCompoundDrawablePadding(4);
                possessRectcler.setVisibility(View.GONE);
            } else {
                Drawable star = getResources().getDrawable(R.mipmap.icon_receive);
                possessCert.setCompoundDrawablesWithIntrinsicBounds(star, null, null, null);
                possessCert.setCompoundDrawablePadding(4);
                possessRectcler.setVisibility(View.VISIBLE);
            }
            // This flips the flag, the same as !isPossess, so taps alternate between collapse and
            // expand.
            isPossess = isPossess ? false : true;
        } else if (R.id.tv_apply_nopossess == id) {//可领证书
            if (noPossess) {
                Drawable star = getResources().getDrawable(R.mipmap.icon_receive);
                noPessossCert.setCompoundDrawablesWithIntrinsicBounds(star, null, null, null);
                noPessossCert.setCompoundDrawablePadding(4);
                noPossessRecycler.setVisibility(View.VISIBLE);
            } else {
                Drawable star = getResources().getDrawable(R.mipmap.icon_select);
                noPessossCert.setCompoundDrawablesWithIntrinsicBounds(star, null, null, null);
                noPessossCert.setCompoundDrawablePadding(4);
                noPossessRecycler.setVisibility(View.GONE);
            }
            noPossess = noPossess ? false : true;
        }
    }
}

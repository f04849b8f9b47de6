/*
 * Shows the notice page of an affair flow. The notice text, and optionally an agreement, come from
 * the matter data of the AffairBundle passed in the intent as "affair_bundle". When the notice has
 * an agreement, the next button works only while the confirm checkbox is ticked; otherwise it is
 * enabled from the start. Next clones the bundle, sets the view id chosen by AffairPageRouteUtils
 * and opens that page. The activity listens on EventBus from getIntentData to onDestroy and closes
 * itself on an ActivityFinishEvent tagged "affair".
 */
package com.ali.zw.biz.affair.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.event.ActivityFinishEvent;
import com.ali.zw.biz.affair.utils.AffairPageConfigUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AffairNoticeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set to true in initViews when no agreement is shown, and after that changed only by the
     * checkbox.
     */
    private boolean canGotoNext = false;
    private AffairBundle mAffairBundle;
    private BaseMatter.NoticeMsg mNotice;

    @Override
    public int initLayout() {
        return R.layout.activity_affair_notice;
    }

    @Override
    public void getIntentData() {
        // The check avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            mAffairBundle = (AffairBundle) getIntent().getSerializableExtra("affair_bundle");
            if (mAffairBundle != null) {
                if (mAffairBundle.getMatter() != null) {
                    // mNotice stays null when the bundle or its matter is missing. showAgreement
                    // then returns false and the notice content falls back to an empty string.
                    mNotice = JSONObject.parseObject(mAffairBundle.getMatter().getData(), BaseMatter.NoticeMsg.class);
                }
            }
        }
    }

    @Override
    public void initViews() {
        LinearLayout checkll = findViewByIdWithAutoCast(R.id.affair_notice_bottom_check_rl);
        if (showAgreement()) {
            //显示选择授权框
            checkll.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mNotice.getConfirmTitle());
            String title = mNotice.getAgreementTitle();
            // Only a title with neither bracket is wrapped, e.g. 授权书 becomes 《授权书》; a title with
            // either bracket is kept as it is.
            if (!title.contains("《") && !title.contains("》")) {
                //处理某些授权书未设置标题
                title = "《" + title + "》";
            }
            stringBuilder.append(title);
            // The span starts where the confirm text ends, so only the agreement title is
            // coloured; e.g. a 6-character confirm text and a 5-character title colour positions 6
            // to 11.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#255BDA")), mNotice.getConfirmTitle().length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tv = (TextView) findViewById(R.id.affair_notice_tv_agreement_title);
            tv.setText(stringBuilder);
        } else {
            //不显示选择框，默认设为可点击状态
            canGotoNext = true;
            checkll.setVisibility(View.GONE);
        }
        TextView titleView = (TextView) findViewById(cn.com.norronix.zjmpay.R.id.tv_title);
        // The page title is looked up from the bundle's view id.
        titleView.setText(AffairPageConfigUtils.getPageTitle(mAffairBundle.getViewId()));
        //通知内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((TextView) findViewById(R.id.affair_notice_content)).setText(Html.fromHtml((mNotice != null ? mNotice.getMessage() : ""), Html.FROM_HTML_MODE_COMPACT));

        } else {
            ((TextView) findViewById(R.id.affair_notice_content)).setText(Html.fromHtml((mNotice != null ? mNotice.getMessage() : "")));
        }
    }

    @Override
    public void addListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.affair_notice_btn_next).setOnClickListener(this);
        ((CheckBox) findViewById(R.id.affair_notice_cb_confirm)).setOnCheckedChangeListener(this);
        findViewById(R.id.affair_notice_tv_agreement_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finish();
                    break;
                case R.id.affair_notice_btn_next:
                    if (canGotoNext) {
                        // The clone receives the next view id, so mAffairBundle itself is not
                        // modified.
                        AffairBundle matterCardInfo = mAffairBundle.cloneBundle();
                        matterCardInfo.setViewId(AffairPageRouteUtils.getNextViewId(mAffairBundle.getMatter()));
                        AffairPageRouteUtils.gotoNextPage(this, matterCardInfo);
                    } else {
                        Toast.makeText(this, "请阅读并同意授权书", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.affair_notice_tv_agreement_title:
                    Intent intent = new Intent(this, AffairAgreeDetailActivity.class);
                    // An empty string is passed when no notice was parsed.
                    intent.putExtra("agree_detail", (mNotice == null ? "" : mNotice.getAgreementContent()));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking the box blocks the next button again.
        canGotoNext = isChecked;
    }

    /**
     * Returns false when no notice was parsed.
     */
    private boolean showAgreement() {
        if (mNotice != null) {
            return mNotice.isContainAgreement();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in getIntentData, so the destroyed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void finishSubscriber(ActivityFinishEvent event){
        // With no threadMode this runs on the posting thread; any ActivityFinishEvent tagged
        // affair closes the page.
        if (TextUtils.equals("affair",event.tag)){
            finish();
        }
    }
}

/*
 * Shows the user notice page. On creation it fetches the reception info for the bundle and
 * displays the name and mobile from it. After the user ticks the checkbox, the agree button posts
 * the submit params. A 351 reply is wrapped into a BaseMatter and stored in mMatterData, then used
 * to choose the next page. Both requests report back through the EventBus callback, with codes 341
 * and -341 for the fetch and 351 and -351 for the submit.
 */
package com.ali.zw.biz.affair.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户须知的页面，需要同步显示用户信息
 */

public class AffairAuthConfirmActivity extends AffairBaseActivity {

    private ImageView mCheckImg;
    private TextView mAgreeTv;
    private TextView mNameTv;
    private TextView mPhoneTv;

    /**
     * Shared state between the callback branches. The fetch result sets it, the commit response
     * replaces it, and a failure clears it to null. processAffairAuthConfirm reads it to decide
     * the next view.
     */
    private BaseMatter.Matter mMatterData;

    private static final String TAG = AffairAuthConfirmActivity.class.getName();

    @Override
    public int getLayout() {
        return R.layout.activity_affair_auth_confirm;
    }

    @Override
    protected String pageTitle() {
        return "用户须知";
    }

    @Override
    public void initViews() {
        super.initViews();

        mAgreeTv = findViewByIdWithAutoCast(R.id.tv_agree);
        mCheckImg = findViewByIdWithAutoCast(R.id.img_checkbox);
        mNameTv = findViewByIdWithAutoCast(R.id.tv_name);
        mPhoneTv = findViewByIdWithAutoCast(R.id.tv_phone);
    }

    @Override
    public void addListeners() {
        mCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckImg.setSelected(!mCheckImg.isSelected());
            }
        });

        mAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box is unchecked the page stays and asks the user to agree first.
                // When checked it submits first and navigates on code 351.
                if (!mCheckImg.isSelected()) {
                    Toast.makeText(AffairAuthConfirmActivity.this, "请先勾选同意用户须知",
                            Toast.LENGTH_SHORT).show();
                } else {
                    authConfirmSubmit();
                }
            }
        });
    }

    /**
     * The info fetch starts as soon as the page is created.
     */
    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        requestAffairAuthConfirmInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        hideLoading();
        switch (message.getmStatusCode()) {
            case 341:

                BaseMatter baseMatter = JSONObject.parseObject(message.getmMessage() ,
                        BaseMatter.class);
                // mMatterData is stored before the success check, so it can hold data even from a
                // reply where isSuccess is false.
                updateData(baseMatter);

                if (null != baseMatter && baseMatter.isSuccess()
                        && baseMatter.getData() != null) {
                    updateView(baseMatter.getData());
                }else {
                    // On failure the server's errorMsg is shown, or an empty string when the reply
                    // did not parse.
                    AffairNetworkUtils.netError(AffairAuthConfirmActivity.this,
                            baseMatter != null ? baseMatter.getErrorMsg() : "");
                }

                break;
            case -341:

                updateData(null);
                AffairNetworkUtils.netError(AffairAuthConfirmActivity.this
                        , message.getmMessage());
                // A failed fetch closes the page after reporting the error.
                finish();
                break;
            case 351: {
                handleCommitResponse(message.getmMessage());
                // Routing uses mMatterData as just set from the commit response.
                processAffairAuthConfirm();
            }
            break;
            case -351: {
                // A failed submit clears mMatterData but keeps the page open, so the user can try
                // again.
                updateData(null);
                AffairNetworkUtils.netError(AffairAuthConfirmActivity.this
                        , message.getmMessage());
            }
            break;
            default:
                break;
        }
    }

    private void processAffairAuthConfirm() {
        AffairBundle bundle = mAffairBundle.cloneBundle();
        bundle.setViewId(AffairPageRouteUtils.getNextViewId(mMatterData));
        AffairPageRouteUtils.gotoNextPage(AffairAuthConfirmActivity.this, bundle);
    }

    /**
     * The raw response is parsed, serialized again and put under data with success true, so it
     * fits the same BaseMatter shape as the fetch. For example, {"a":1} becomes
     * {"data":{"a":1},"success":true}.
     */
    private void handleCommitResponse(String jsonString) {
        JSONObject jsonResult = new JSONObject();
        JSONObject data = JSONObject.parseObject(JSONObject.parseObject(jsonString)
                .toJSONString());
        jsonResult.put("data", data);
        jsonResult.put("success", true);
        BaseMatter baseMatter = JSONObject.parseObject(jsonResult.toJSONString(), BaseMatter.class);
        if (null == baseMatter) {
            AffairNetworkUtils
                    .netError(AffairAuthConfirmActivity.this, "");
        } else {
            mMatterData = baseMatter.getData();
        }
    }

    private void updateData(BaseMatter baseMatter) {
        mMatterData = baseMatter == null ? null : baseMatter.getData();
    }

    /**
     * The matter's data field is a JSON string. It is parsed here, and its mobile and name keys
     * fill the two text views.
     */
    private void updateView(@NonNull BaseMatter.Matter matter) {
        com.alibaba.fastjson.JSONObject dataObject =
                com.alibaba.fastjson.JSONObject.parseObject(matter.getData());
        String mobile = dataObject.getString("mobile");
        String name = dataObject.getString("name");

        mNameTv.setText(name);
        mPhoneTv.setText(mobile);
    }

    private void requestAffairAuthConfirmInfo() {
        showLoading();
        // The bundle is turned into a query string and appended after the reception path.
        String params = AffairNetworkUtils.buildStringParams(mAffairBundle);
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + AffairConstants.PATH_RECEPTION + params, TAG,
                AffairNetworkUtils.buildHeader(),
                341,
                -341);
    }

    private void authConfirmSubmit() {
        showLoading();
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + AffairConstants.PATH_FORM_EXECUTE, TAG,
                AffairNetworkUtils.buildHeader(), getSubmitParams(),
                351,
                -351);
    }
}

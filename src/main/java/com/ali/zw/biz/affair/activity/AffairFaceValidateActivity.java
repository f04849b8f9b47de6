/*
 * Face verification step of the flow. The user must tick the agreement checkbox; tapping verify
 * then fetches certification parameters, launches the face check and, on a pass, requests
 * /matter/reception with codes 371/-371. The reply is reshaped into a success envelope and parsed
 * as BaseMatter. Its data picks the next view id for a bundle from cloneBundle before routing on.
 * This page calls finish on neither success nor failure, so it stays below the next page. The
 * header, loading dialog and EventBus registration come from AffairBaseActivity.
 */
package com.ali.zw.biz.affair.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.alibabalib.util.ZmCertCallback;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脸认证页
 */

public class AffairFaceValidateActivity extends  AffairBaseActivity{

    private static final String TAG = AffairFaceValidateActivity.class.getSimpleName();

    /**
     * Holds the pending certification-parameter subscription. It is disposed before a new one
     * starts and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Its selected state serves as the agreement flag: tapping it toggles the flag, and verify
     * checks it.
     */
    private ImageView mCheckboxImg;

    @Override
    protected int getLayout() {
        return R.layout.activity_affair_face_recognition;
    }

    @Override
    protected String pageTitle() {
        return "人脸认证";
    }

    @Override
    public void initViews() {
        // super runs first so the loading dialog exists and EventBus registration is done.
        super.initViews();
        initAgreement();
    }

    private void initAgreement(){
        String title="我同意浙里办使用我所提交的信息进行业务办理。查看";
        SpannableStringBuilder builder=new SpannableStringBuilder(title);
        builder.append("《浙里办平台人脸验证服务协议》");
        // Only the appended agreement name is coloured. The span runs from the end of the lead
        // text to the end of the builder.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#255BDA")), title.length(),builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView titleText = findViewById(R.id.tv_affair_face_recognition_agreement_title);
        titleText.setText(builder);
    }

    @Override
    public void findViews() {
        // super inflates the body layout through addBodyView, so img_checkbox can only be found
        // after it.
        super.findViews();
        mCheckboxImg = findViewByIdWithAutoCast(R.id.img_checkbox);
    }

    @Override
    public void addListeners() {
        findViewById(R.id.tv_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckboxImg.isSelected()){
                    Tools.showToastNormally("请阅读并同意相关协议");
                    return;
                }
                startFaceValidate();
            }
        });
        mCheckboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckboxImg.setSelected(!mCheckboxImg.isSelected());
            }
        });
        // The whole agreement line opens the detail page, not only the coloured part.
        findViewById(R.id.tv_affair_face_recognition_agreement_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreePage();
            }
        });
    }

    private void openAgreePage(){
        Intent intent = new Intent(this,AffairAgreeDetailActivity.class);
        // The detail page receives the agreement text itself under "agree_detail".
        String title = getResources().getString(R.string.affair_face_validate_content);
        intent.putExtra("agree_detail",title);
        startActivity(intent);
    }

    private void requestData(){
        showLoading();
        VolleyRequestUtil.RequestGetWithHeader(AffairConstants.HOST_AFFAIR_USE + "/matter/reception" + AffairNetworkUtils.buildStringParams
                (mAffairBundle), TAG, AffairNetworkUtils.buildHeader(), 371, -371);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        switch (callbackMessage.getmStatusCode()) {
            // A failure only dismisses the dialog and shows the error; the page stays open for
            // another attempt.
            case -371:
                hideLoading();
                AffairNetworkUtils.netError(this, callbackMessage.getmMessage());
                break;
            case 371:
                hideLoading();
                handleResponseSuccess(callbackMessage.getmMessage());
                break;
        }
    }

    private void handleResponseSuccess(String message){
        JSONObject jsonObject = new JSONObject();
        // Parsing, serialising and parsing again gives a new object that the lines below can
        // change.
        JSONObject result = JSONObject.parseObject(JSONObject.parseObject(message).toJSONString());
        // The reply is wrapped as {data: reply, success: true}, the envelope shape that BaseMatter
        // is parsed from.
        jsonObject.put("data",result);
        jsonObject.put("success",true);
        JSONObject resultData = result.getJSONObject("data");
        // Fields of the reply's inner data are copied up one level into the reply object. For
        // example, {data:{viewId:"v2",...}} gains a top-level viewId "v2". next is re-parsed so it
        // becomes a separate array.
        result.put("next", JSONArray.parse(resultData.getJSONArray("next").toJSONString()));
        result.put("sequenceNo",resultData.getString("sequenceNo"));
        result.put("viewId",resultData.getString("viewId"));
        result.put("matterName",resultData.getString("matterName"));
        // notice and flowConfig are optional and are copied up only when present.
        if (resultData.getJSONObject("notice")!=null){
            result.put("notice",JSONObject.parseObject(resultData.getJSONObject("notice").toJSONString()));
        }
        if (resultData.getJSONObject("flowConfig")!=null){
            result.put("flowConfig",JSONObject.parseObject(resultData.getJSONObject("flowConfig").toJSONString()));
        }
        BaseMatter baseMatter = JSONObject.parseObject(jsonObject.toJSONString(), BaseMatter.class);
        if(baseMatter == null){
            AffairNetworkUtils.netError(this, "");
            return;
        }
        // The next view id goes on the bundle from cloneBundle, not on mAffairBundle.
        AffairBundle bundle = mAffairBundle.cloneBundle();
        bundle.setViewId(AffairPageRouteUtils.getNextViewId(baseMatter.getData()));
        AffairPageRouteUtils.gotoNextPage(this, bundle);
    }

    private void startFaceValidate() {
        // Disposing the earlier subscription means only the latest tap's parameters launch a face
        // check.
        if (mDisposable != null){
            mDisposable.dispose();
        }
        mDisposable = AccountUtil.initZmAuthForMyself()
                .subscribe(new Consumer<ZmCertBizDataH5Bean>() {
                    @Override
                    public void accept(ZmCertBizDataH5Bean zmCertBizDataH5Bean) throws Exception {
                        ZmCertHelper.launch(AffairFaceValidateActivity.this,
                                zmCertBizDataH5Bean.getUrl(), zmCertBizDataH5Bean.getBizNo(),
                                new ZmCertCallback() {
                                    @Override
                                    public void onResult(boolean isCancel, boolean isPassed, String errorMsg) {
                                        // A pass sends the server request, a cancel stays silent,
                                        // and any other result shows its error message.
                                        if (isPassed) {
                                            requestData();
                                        } else if (!isCancel) {
                                            Tools.showToast(errorMsg);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors while fetching the parameters are turned into a readable message
                        // by ExceptionResolver.
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending parameter fetch from launching the face check after the page
        // is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

}

/*
 * Lets the user choose to handle the matter themselves or as a personal agent, and collects the
 * agent's name, certificate type, certificate number and phone. Two checkbox images act as a radio
 * pair, and only agent mode shows the info form. The submit button validates the form, then posts
 * the base class's submit params. The reply comes back through the EventBus callback with code 361
 * or -361. On success the code parses a matter, puts the next view id on a cloned bundle and
 * routes to that page.
 */
package com.ali.zw.biz.affair.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.affair.AffairConstants;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.ali.zw.biz.affair.bean.BaseMatter;
import com.ali.zw.biz.affair.utils.AffairNetworkUtils;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.MultiColumnPickView;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择本人或代理办理的信息页面
 */

public class AffairAgentGuideActivity extends AffairBaseActivity {
    private LinearLayout mSelfLayout;
    private LinearLayout mAgentLayout;
    private RelativeLayout mAgentInfoLayout;
    private ImageView mSelfCheckBox;
    private ImageView mAgentCheckbox;

    private EditText mNameEtx;
    private EditText mCardNumEtx;
    private EditText mPhoneEtx;

    private TextView mCardTypeTv;
    private LinearLayout mCardSelectLayout;

    /**
     * The selected certificate id, set only by the picker callback and sent as certificateType. It
     * stays null until the user picks an entry.
     */
    private String mCardId;

    private static final String TAG = AffairAgentGuideActivity.class.getName();
    private static final String CARD_TYPE_ID_CARD = "ID_CARD";

    /**
     * mCardTypeList and mCardNameList are parallel lists filled together, so a picker row index
     * addresses both.
     */
    private List<CardType> mCardTypeList;
    private List<String> mCardNameList;

    @Override
    protected int getLayout() {
        return R.layout.activity_affair_agent_guide;
    }

    @Override
    protected String pageTitle() {
        return "选择办理方式";
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void addListeners() {
        // Submits only after checkFormValue passes; otherwise the page stays and shows a toast.
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFormValue()) {
                    authConfirmSubmit();
                } else {
                    Tools.showToastNormally("请先完成资料填写");
                }
            }
        });

        mSelfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing. Otherwise self becomes
                // selected, agent is set to the opposite, and the agent form hides, so exactly one
                // box stays selected.
                if (!mSelfCheckBox.isSelected()) {
                    mSelfCheckBox.setSelected(!mSelfCheckBox.isSelected());
                    mAgentCheckbox.setSelected(!mSelfCheckBox.isSelected());
                    mAgentInfoLayout.setVisibility(mAgentCheckbox.isSelected() ? View.VISIBLE : View.GONE);
                }
            }
        });

        mAgentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the self handler: agent becomes selected, self is cleared, and the
                // agent form is shown.
                if (!mAgentCheckbox.isSelected()) {
                    mAgentCheckbox.setSelected(!mAgentCheckbox.isSelected());
                    mSelfCheckBox.setSelected(!mAgentCheckbox.isSelected());
                    mAgentInfoLayout.setVisibility(mAgentCheckbox.isSelected() ? View.VISIBLE : View.GONE);
                }
            }
        });

        mCardSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardTypePopupWindow();
            }
        });
    }


    @Override
    public void findViews() {
        super.findViews();
        mSelfCheckBox = findViewByIdWithAutoCast(R.id.img_checkbox_self);
        mAgentCheckbox = findViewByIdWithAutoCast(R.id.img_checkbox_agent);

        // Self mode is the default when the page opens.
        mSelfCheckBox.setSelected(true);

        mSelfLayout = findViewByIdWithAutoCast(R.id.lly_self);
        mAgentLayout = findViewByIdWithAutoCast(R.id.lly_agent);
        mAgentInfoLayout = findViewByIdWithAutoCast(R.id.rll_agent);

        mNameEtx = findViewByIdWithAutoCast(R.id.edit_text_name);
        mCardNumEtx = findViewByIdWithAutoCast(R.id.edit_text_card_num);
        mPhoneEtx = findViewByIdWithAutoCast(R.id.edit_text_phone);
        mCardTypeTv = findViewByIdWithAutoCast(R.id.tv_card_type);

        mCardSelectLayout = findViewByIdWithAutoCast(R.id.lly_card_type_selected);
    }

    /**
     * agentType is always set. applicantInfo is added only when getAgentData returns a non-null
     * object, which happens in agent mode. A JSONException is printed, and the partly filled
     * object is still returned.
     */
    @Override
    protected JSONObject getSubmitData() {
        JSONObject confirm = new JSONObject();
        try {
            confirm.put("agentType", getAgentType());
            JSONObject agentData = getAgentData();
            if (agentData != null) {
                confirm.put("applicantInfo", agentData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return confirm;
    }

    /**
     * Runs on the main thread for every CallbackMessage, and hideLoading is called before the
     * status code is checked. Codes other than 361 and -361 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        hideLoading();

        switch (message.getmStatusCode()) {
            case 361:

                // A 361 message carries the matter JSON. If it parses to null, netError is called
                // with an empty message instead of routing.
                BaseMatter.Matter data =
                        JSONObject.parseObject(message.getmMessage(), BaseMatter.Matter.class);
                if (null != data) {
                    // The next view id is set on the bundle returned by cloneBundle, not on
                    // mAffairBundle.
                    AffairBundle bundle = mAffairBundle.cloneBundle();
                    bundle.setViewId(AffairPageRouteUtils.getNextViewId(data));
                    AffairPageRouteUtils.gotoNextPage(AffairAgentGuideActivity.this, bundle);
                } else {
                    AffairNetworkUtils.netError(AffairAgentGuideActivity.this, "");
                }

                break;
            case -361:

                AffairNetworkUtils.netError(AffairAgentGuideActivity.this,
                        message.getmMessage());
                break;

            default:
                break;
        }
    }

    /**
     * Maps the radio state to the server value: SELF when the self box is selected, otherwise
     * PERSONAL_AGENT.
     */
    private String getAgentType() {
        return mSelfCheckBox.isSelected() ? "SELF" : "PERSONAL_AGENT";
    }

    private void authConfirmSubmit() {
        showLoading();
        // POST to the execute path. The two codes tell the callback which result arrived.
        VolleyRequestUtil.RequestPostWithHeader(AffairConstants.HOST_AFFAIR_USE + AffairConstants.PATH_FORM_EXECUTE, TAG,
                AffairNetworkUtils.buildHeader(), getSubmitParams(),
                361,
                -361);
    }

    private JSONObject getAgentData() {
        JSONObject agent = null;
        // Both boxes are checked. In self mode this returns null, so no applicantInfo is sent.
        if (!mSelfCheckBox.isSelected() && mAgentCheckbox.isSelected()) {
            agent = new JSONObject();
            agent.put("certificateType", getCardType());
            agent.put("certificateNumber", mCardNumEtx.getText().toString());
            agent.put("fullName", mNameEtx.getText().toString());
            agent.put("phoneNumber", mPhoneEtx.getText().toString());
        }
        return agent;
    }

    /**
     * 检查用户填写的数据是否完整
     */
    private boolean checkFormValue() {
        // && binds tighter than ||, so self mode passes without checking any field. Agent mode
        // needs name, certificate number, phone and the card-type label all to be non-empty.
        return mSelfCheckBox.isSelected() ||
                !TextUtils.isEmpty(mNameEtx.getText().toString())
                        && !TextUtils.isEmpty(mCardNumEtx.getText().toString())
                        && !TextUtils.isEmpty(mPhoneEtx.getText().toString())
                        && !TextUtils.isEmpty(mCardTypeTv.getText().toString())
                ;
    }

    private String getCardType() {
        return mCardId;
    }

    private void showCardTypePopupWindow() {
        initCardTypeData();
        // options1 is the row index in mCardNameList and is used directly on mCardTypeList. For
        // example, row 1 yields FOREIGNER_PASSPORT and shows its name in the label.
        MultiColumnPickView pickView = new MultiColumnPickView.Builder(this, (options1, option2,
                                                                              v) -> {
            CardType cardType = mCardTypeList.get(options1);
            mCardTypeTv.setText(cardType.cardName);
            mCardTypeTv.setVisibility(View.VISIBLE);
            mCardId = cardType.cardId;
        }).setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(21)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();

        // Passing null for the second column leaves a single-column picker.
        pickView.setPicker(mCardNameList, null);
        pickView.show();
    }

    private void initCardTypeData() {
        // Builds the six entries only on the first open, or if the list is empty, so repeated
        // opens reuse the same lists.
        if (mCardTypeList == null || mCardTypeList.isEmpty()) {
            mCardTypeList = new ArrayList<>();
            mCardNameList = new ArrayList<>();
            CardType cardType = new CardType();
            cardType.cardId = CARD_TYPE_ID_CARD;
            cardType.cardName = "身份证";
            mCardTypeList.add(cardType);
            mCardNameList.add(cardType.cardName);

            cardType = new CardType();
            cardType.cardId = "FOREIGNER_PASSPORT";
            cardType.cardName = "普通护照";
            mCardTypeList.add(cardType);
            mCardNameList.add(cardType.cardName);

            cardType = new CardType();
            cardType.cardId = "MAINLAND_TRAVEL_PERMIT_HK_MO";
            cardType.cardName = "港澳居民来往内地通行证";
            mCardTypeList.add(cardType);
            mCardNameList.add(cardType.cardName);

            cardType = new CardType();
            cardType.cardId = "MAINLAND_TRAVEL_PERMIT_TWN";
            cardType.cardName = "台湾居民往来内地通行";
            mCardTypeList.add(cardType);
            mCardNameList.add(cardType.cardName);

            cardType = new CardType();
            cardType.cardId = "FOREIGN_PERMANENT_RESIDENT_ID_CARD";
            cardType.cardName = "外国人永久居留身份证（中国绿卡）";
            mCardTypeList.add(cardType);
            mCardNameList.add(cardType.cardName);

            cardType = new CardType();
            cardType.cardId = "OTHER_PERSONAL_DOCUMENT";
            cardType.cardName = "其他个人证件";
            mCardTypeList.add(cardType);
            mCardNameList.add(cardType.cardName);
        }
    }

    /**
     * Pairs the label shown in the picker with the id sent to the server.
     */
    static class CardType {
        String cardName;
        String cardId;
    }

}

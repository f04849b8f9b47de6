/*
 * Shows one card, the electronic social security card ("proSocialCard") or the medical card type,
 * along with its service rows. getIntentData picks the card type and color, and initViews looks up
 * only the views that type uses. addListeners wires clicks on those same views, and each onResume
 * calls fetchCardInfo to reload the card, fill the owner lines and load service options into the
 * adapter. The click handlers read bindSocialCard, mLicenseId, mSignNo and the order counts, which
 * are set only once a fetch succeeds. The "zheliyi" path adds a second chain that counts pending
 * orders, and both Rx subscriptions are disposed before reuse and in onDestroy.
 */
package com.ali.zw.biz.certificate.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.adapter.CardOptionAdapter;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.dzsbk.callback.OrderCountCallback;
import com.midanor.dzsbk.callback.OrderUrlCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class CardDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read by getIntentData and written by intentFor.
     */
    public static final String ARG_CARD_TYPE = "cardType";
    public static final String ARG_CARD_COLOR = "cardColor";

    private ConstraintLayout mClCard;
    private TextView mTvCardTitle;
    private TextView mTvOwnerName;
    private TextView mTvSocialSecurityNumber;
    private TextView mTvDetailTip;
    private ConstraintLayout mClQrCode;
    private TextView mTvQrCodeName;
    private TextView mTvFeedback;
    private RecyclerView mRvOptions;
    private ConstraintLayout mClSettings;
    private ConstraintLayout mClPay;
    private TextView mTvPayOrderCount;
    private ConstraintLayout mClMedical;
    private ConstraintLayout mClSocial;
    private ConstraintLayout mClDepartmentList;
    private TextView mTvSocialService;

    private CardOptionAdapter mAdapter;
    /**
     * Defaults used when the launching intent carries no values; mCardColor must be a string
     * Color.parseColor accepts, since initViews parses it without a guard.
     */
    private String mCardColor = "#0E95D5";
    private String mCardType = "proSocialCard";
    private String mSignNo;

    private CertificatePresenter mPresenter = new CertificatePresenter();
    private Disposable mPayCountDisposable;
    private Disposable mCardDisposable;
    private String mLicenseId;
    /**
     * Set by fetchCardInfo: true for every non-"zheliyi" card, and for "zheliyi" only when bizType
     * is 1; it decides whether QR and social taps open the bridge screens or the sign-up pages.
     */
    private boolean bindSocialCard;
    /**
     * selfOrderCount is the card's own order count and medicalOrderCount the count from
     * DzsbkHelper; both, with medicalOrderUrl, are handed to OrderActivity when the pay row is
     * tapped.
     */
    private int selfOrderCount;
    private int medicalOrderCount;
    private String medicalOrderUrl;

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            mCardType = getIntent().getStringExtra(ARG_CARD_TYPE);
            // The color is replaced only when its extra is present, so the default survives a
            // missing value; the type is taken from the extra as given.
            if (getIntent().getStringExtra(ARG_CARD_COLOR) != null) {
                mCardColor = getIntent().getStringExtra(ARG_CARD_COLOR);
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_socialsecurity_card_detail;
    }

    @Override
    public void initViews() {
        mClCard = findViewByIdWithAutoCast(R.id.cl_card);
        mTvCardTitle = findViewByIdWithAutoCast(R.id.tv_card_title);
        mTvOwnerName = findViewByIdWithAutoCast(R.id.tv_owner_name);
        mTvSocialSecurityNumber = findViewByIdWithAutoCast(R.id.tv_social_number);
        mTvDetailTip = findViewByIdWithAutoCast(R.id.tv_detail_tip);
        mClQrCode = findViewByIdWithAutoCast(R.id.cl_qrcode);
        mTvQrCodeName = findViewByIdWithAutoCast(R.id.tv_qrcode_name);
        mTvFeedback = findViewByIdWithAutoCast(R.id.tv_feedback);
        // White pill background with a 22dp radius and a 1dp light grey outline for the feedback
        // button.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(Tools.dp2px(22.0F));
        drawable.setStroke(Tools.dp2px(1), Color.parseColor("#E4E4E4"));
        mTvFeedback.setBackground(drawable);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        final TextView tvTitle = findViewByIdWithAutoCast(com.ali.zw.router.R.id.tv_title);
        final TextView tvSocialCardUseTip = findViewByIdWithAutoCast(R.id.tv_social_card_use_tip);
        mClDepartmentList = findViewByIdWithAutoCast(R.id.cl_department_list);
        // Only the views the current card type uses are looked up here and the others stay null,
        // so addListeners and fetchCardInfo branch on the same card type before touching the
        // settings, pay, medical or social views.
        if ("proSocialCard".equals(mCardType)) {
            tvTitle.setText("电子社保卡");
            ssb.append("本电子社保卡信息由浙江省人力资源和社会保障厅提供, 仅供参考。如果有疑问，请拨打客服电话 ");
            mTvQrCodeName.setText("电子社保卡身份码");
            tvSocialCardUseTip.setVisibility(View.VISIBLE);
            // The department list stays invisible but is pinned to 40dp high, so it keeps its
            // space in the layout instead of collapsing.
            mClDepartmentList.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mClDepartmentList.getLayoutParams();
            params.height = Tools.dp2px(40);
            mClDepartmentList.setLayoutParams(params);
            mClSettings = findViewByIdWithAutoCast(R.id.cl_settings);
        } else {
            tvTitle.setText("健康医保卡");
            ssb.append("*本卡信息由浙江政务服务网提供，仅供参考，如有疑问，请拨打客服电话 ");
            mTvQrCodeName.setText("扫码就医");
            tvSocialCardUseTip.setVisibility(View.GONE);
            mClDepartmentList.setVisibility(View.VISIBLE);
            mClPay = findViewByIdWithAutoCast(R.id.cl_pay);
            mTvPayOrderCount = findViewByIdWithAutoCast(R.id.tv_pay_order_count);
            mClMedical = findViewByIdWithAutoCast(R.id.cl_medical);
            mClSocial = findViewByIdWithAutoCast(R.id.cl_social);
            mTvSocialService = findViewByIdWithAutoCast(R.id.tv_social_service);
        }
        GradientDrawable cardDrawable = new GradientDrawable();
        cardDrawable.setShape(GradientDrawable.RECTANGLE);
        cardDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cardDrawable.setCornerRadius(Tools.dp2px(8.0F));
        cardDrawable.setColor(Color.parseColor(mCardColor));
        mClCard.setBackground(cardDrawable);
        ssb.append("0100-12345678");
        // start is the text length after the number is appended, so start - 13 to start covers
        // exactly the 13-character number; with a 40-character prefix the span runs from 40 to 53.
        int start = ssb.length();
        // the trailing 13 characters are the hotline number, made clickable to dial it
        ClickableSpan phoneSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String phoneNumber = "0100-12345678";
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
                // The DIAL action only fills in the dialer, so no call permission is needed.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        };
        ssb.setSpan(phoneSpan, start - 13, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Overriding updateDrawState without calling super only sets the number's text color to
        // blue.
        UnderlineSpan ccbDetailUnderLineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3594EA"));
            }
        };
        ssb.setSpan(ccbDetailUnderLineSpan, start - 13, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvDetailTip.setText(ssb);
        // LinkMovementMethod routes touches to the ClickableSpan; without it tapping the number
        // does nothing.
        mTvDetailTip.setMovementMethod(LinkMovementMethod.getInstance());
        mRvOptions = findViewByIdWithAutoCast(R.id.rv_option);
        // Nested scrolling is off so the option list scrolls with its parent instead of on its
        // own.
        mRvOptions.setNestedScrollingEnabled(false);
        mAdapter = new CardOptionAdapter();
        mRvOptions.setAdapter(mAdapter);
        mRvOptions.setLayoutManager(new LinearLayoutManager(this));
        GeneralDecoration decoration = new GeneralDecoration.Builder()
                .build();
        mRvOptions.addItemDecoration(decoration);
    }

    @Override
    public void addListeners() {
        findViewByIdWithAutoCast(com.ali.zw.router.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardDetailActivity.this.onBackPressed();
            }
        });
        // A tapped service option is handed to GotoUtil for navigation.
        mAdapter.setOnItemClickListener(new CardOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(ExhibitionServiceBean bean) {
                GotoUtil.applicationTurnTo(CardDetailActivity.this, bean);
            }
        });
        mClQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindSocialCard stays false until a card fetch succeeds, so a tap before then
                // takes the unbound path.
                if (bindSocialCard) {
                    if ("proSocialCard".equals(mCardType)) {
                        // Request code 10; a RESULT_OK for it closes this screen in
                        // onActivityResult.
                        startActivityForResult(SocialCardBridgeActivity.newIntent(CardDetailActivity.this, 2, mLicenseId), 10);
                    } else {
                        startActivity(ZheliyiBridgeActivity.newIntent(CardDetailActivity.this,2, mLicenseId, mSignNo));
                    }
                } else {
                    // An unbound card opens an SSO page on the portal host in the in-app browser,
                    // passing the license id along.
                    Bundle bd = new Bundle();
                    bd.putString("url", BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&scope=1" +
                            "&servicecode=zjjmdzjk&goto=app");
                    bd.putString("id", mLicenseId);
                    BrowserHelper.openH5Page(CardDetailActivity.this, bd);
                }
            }
        });
        // Same type check as initViews, so listeners are set only on views that were looked up.
        if ("proSocialCard".equals(mCardType)) {
            mClSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 11; as with 10, an OK result finishes this screen.
                    startActivityForResult(SocialCardBridgeActivity.newIntent(CardDetailActivity.this, 1, mLicenseId), 11);
                }
            });
        } else {
            mClMedical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenH5Util.openH5(CardDetailActivity.this, BuildConfig.PORTAL_SERVER);
                }
            });
            mClPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(OrderActivity.newIntent(CardDetailActivity.this, mSignNo, selfOrderCount, medicalOrderCount, medicalOrderUrl));
                }
            });
            mClSocial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bindSocialCard) {
                        startActivity(ZheliyiBridgeActivity.newIntent(CardDetailActivity.this, 1, mLicenseId, mSignNo));
                    } else {
                        // Mode 6 with no signNo is started for request code 12, and an OK result
                        // reloads the card so bindSocialCard and the labels update.
                        CardDetailActivity.this.startActivityForResult(ZheliyiBridgeActivity.newIntent(CardDetailActivity.this, 6, mLicenseId, null), 12);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card is reloaded each time the screen comes back to the foreground, so changes made
        // in the bridge or browser screens show up.
        fetchCardInfo();
    }

    private void fetchCardInfo() {
        // A request still running is disposed first so a late result from an older fetch cannot
        // overwrite newer views.
        if (mCardDisposable != null) {
            mCardDisposable.dispose();
        }
        // doOnSuccess fills the card views, then flatMap swaps the card for its service options;
        // an error in either step goes to the single toast handler.
        mCardDisposable = mPresenter.getCard(mCardType)
                .doOnSuccess(new Consumer<SocialCardBean>() {
                    @Override
                    public void accept(final SocialCardBean socialCardBean) throws Exception {
                        mTvCardTitle.setText(socialCardBean.getName());
                        if (socialCardBean.getFeedbackUrl() != null) {
                            mTvFeedback.setVisibility(View.VISIBLE);
                            mTvFeedback.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri parse = Uri.parse(socialCardBean.getFeedbackUrl());
                                    // The current access token is read at click time and added as
                                    // a "token" query parameter to a feedback URL on a white-listed host.
                                    OpenH5Util.openH5(CardDetailActivity.this, WhiteListData.checkUrlMayGetToken(socialCardBean.getFeedbackUrl()) ? parse.buildUpon()
                                            .appendQueryParameter("token", AccountHelper.accessToken)
                                            .toString() : socialCardBean.getFeedbackUrl());
                                }
                            });
                        } else {
                            mTvFeedback.setVisibility(View.INVISIBLE);
                        }
                        SpannableStringBuilder ownerSb = new SpannableStringBuilder();
                        ownerSb.append("姓名：");
                        ownerSb.append(socialCardBean.getName());
                        // The span covers 0 to 3, the three characters of the "姓名：" label, and
                        // draws it in white at 0x66 alpha while the name keeps the view's own
                        // color.
                        ownerSb.setSpan(new ForegroundColorSpan(Color.parseColor("#66FFFFFF")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvOwnerName.setVisibility(View.VISIBLE);
                        mTvOwnerName.setText(ownerSb);
                        // tag must equal the label appended below, because its length bounds the
                        // dimming span; "社会保障号码：" is 7 characters and "身份证号码：" is 6.
                        String tag = "社会保障号码：";
                        // The same builder is reused for the number line after clearing.
                        ownerSb.clear();
                        // Only "zheliyi" cards look at bizType and order counts; every other type
                        // is treated as bound.
                        if ("zheliyi".equals(mCardType)) {
                            bindSocialCard = socialCardBean.getBizType() == 1;
                            selfOrderCount = socialCardBean.getOrderCount();
                            if (bindSocialCard) {
                                mTvSocialService.setText("更多医保服务");
                                ownerSb.append("社会保障号码：");
                                ownerSb.append(socialCardBean.getSocialCardId());
                                mSignNo = socialCardBean.getSignNo();
                                // The pay count request runs only when a signNo exists; with none
                                // the badge is left unchanged.
                                if (mSignNo != null) {
                                    getPayOrderCount(socialCardBean.getOrderCount(), mSignNo);
                                }
                            } else {
                                mTvSocialService.setText("开通医保服务");
                                tag = "身份证号码：";
                                ownerSb.append("身份证号码：");
                                ownerSb.append(socialCardBean.getIdCard());
                                // An unbound card has no medical orders, so the medical count and
                                // URL are reset and the badge shows the card's own count alone.
                                medicalOrderCount = 0;
                                medicalOrderUrl = null;
                                setOrderCount(socialCardBean.getOrderCount());
                            }
                        } else {
                            bindSocialCard = true;
                            ownerSb.append("社会保障号码：");
                            ownerSb.append(socialCardBean.getSocialCardId());
                        }
                        ownerSb.setSpan(new ForegroundColorSpan(Color.parseColor("#66FFFFFF")),
                                0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvSocialSecurityNumber.setText(ownerSb);
                        // The license id is stored for the click handlers before the action rows
                        // are made visible.
                        mLicenseId = socialCardBean.getLicenseId();
                        mClQrCode.setVisibility(View.VISIBLE);
                        if ("proSocialCard".equals(mCardType)) {
                            mClSettings.setVisibility(View.VISIBLE);
                        } else {
                            mClPay.setVisibility(View.VISIBLE);
                            mClSocial.setVisibility(View.VISIBLE);
                            mClMedical.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .flatMap(new Function<SocialCardBean, SingleSource<List<ExhibitionServiceBean>>>() {
                    @Override
                    public SingleSource<List<ExhibitionServiceBean>> apply(SocialCardBean data) throws Exception {
                        // An empty or null thirdId yields an empty list, so the adapter is still
                        // updated and any earlier list is cleared.
                        if (!TextUtils.isEmpty(data.getThirdId())) {
                            return mPresenter.getOptions(data.getThirdId());
                        }
                        return Single.just(Collections.<ExhibitionServiceBean>emptyList());
                    }
                })
                .subscribe(new Consumer<List<ExhibitionServiceBean>>() {
                    @Override
                    public void accept(List<ExhibitionServiceBean> exhibitionServiceBeans) throws Exception {
                        mAdapter.setData(exhibitionServiceBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ExceptionResolver turns an error from either the card or the options
                        // request into the toast text.
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                    }
                });
    }

    /**
     * Chains three lookups: the card sign fetch supplies id card and name, DzsbkHelper returns the
     * medical order count, and only then is the order URL requested. The badge shows the card's
     * count plus the medical count, so 3 + 8 = 11, shown as 9.
     */
    private void getPayOrderCount(final int orderCount, final String signNo) {
        if (mPayCountDisposable != null) {
            mPayCountDisposable.dispose();
        }
        mPayCountDisposable = mPresenter.getCardSign(mCardType)
                .subscribe(new Consumer<CardSignBean>() {
                    @Override
                    public void accept(final CardSignBean cardSignBean) throws Exception {
                        DzsbkHelper.getOrderCount(CardDetailActivity.this,
                                cardSignBean.getIdCard(),
                                cardSignBean.getName(),
                                signNo, new OrderCountCallback() {
                                    @Override
                                    public void onCallback(int value) {
                                        medicalOrderCount = value;
                                        setOrderCount(orderCount + value);
                                        DzsbkHelper.getOrderUrl(CardDetailActivity.this,
                                                cardSignBean.getIdCard(),
                                                cardSignBean.getName(),
                                                signNo, new OrderUrlCallback() {
                                                    @Override
                                                    public void onCallback(String data) {
                                                        // The URL arrives after the count, so a pay-row tap
                                                        // in between passes the previous or a null URL to
                                                        // OrderActivity.
                                                        medicalOrderUrl = data;
                                                    }
                                                });
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the sign fetch fails, the badge shows only the card's own count.
                        setOrderCount(orderCount);
                    }
                });
    }

    /**
     * A count of 0 hides the badge with INVISIBLE, which keeps its space; other values are capped
     * at 9, so 4 shows "4" and 15 shows "9".
     */
    private void setOrderCount(int count) {
        if (count == 0) {
            mTvPayOrderCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPayOrderCount.setVisibility(View.VISIBLE);
            mTvPayOrderCount.setText(String.valueOf(Math.min(9, count)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Non-OK results change nothing; OK on 12 reloads the card, and OK on any other code, such
        // as 10 or 11 from SocialCardBridgeActivity, closes this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                fetchCardInfo();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are disposed so their callbacks stop updating views of a destroyed
        // screen.
        super.onDestroy();
        if (mPayCountDisposable != null) {
            mPayCountDisposable.dispose();
        }
        if (mCardDisposable != null) {
            mCardDisposable.dispose();
        }
    }

    /**
     * Builds the launch intent; a null cardColor makes getIntentData keep the default color.
     */
    public static Intent intentFor(Context context, String cardType, String cardColor) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra(ARG_CARD_TYPE, cardType);
        intent.putExtra(ARG_CARD_COLOR, cardColor);
        return intent;
    }
}

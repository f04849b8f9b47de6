/*
 * Shows a topic page: a list of booths fetched for a page id and city, plus a bottom sheet that
 * shares the page's portal link to WeChat, WeChat Moments or Weibo, or copies it to the clipboard.
 * getIntentData must run before initViews, because initViews reads title, pageId, cityCode and
 * canShare to start the fetch and build the share URL in mUrl. findViews must also run before
 * initViews, which hides the share icon. Results arrive in initPageExhibition, which refills the
 * one list instance that the adapter holds. onDestroy calls unregisterEventBus on each of the
 * three controllers created in initViews.
 */
package com.midanor.zhengwuwang.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.SpecialBoothsAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SelectPageExhibitionController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.alibaba.zjzwfw.NumberUtils;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailsActivity extends BaseActivity {
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Header text. shareTitle below names the shared web page and the analytics page; the two are
     * equal on every launch path.
     */
    private String title;
    private String shareTitle;
    /**
     * Portal link built once in initViews and read by every share target and by copy link, so it
     * is null until initViews has run.
     */
    private String mUrl;
    private String pageId;
    /**
     * Set only from a view intent's cityId. initViews may append "999" to it before building mUrl.
     */
    private String cityCode;
    /**
     * Defaults to true, so title-only and link launches, which never set it, keep the share icon
     * visible.
     */
    private boolean canShare = true;
    private ImageView ivShared;
    private RelativeLayout llShared;
    private RelativeLayout rlShareWechat;
    private RelativeLayout rlShareWechatFriend;
    private RelativeLayout rlShareWeibo;
    private RelativeLayout rlShareLianjie;
    private TextView tvCancel;
    private View viewSharedBkg;

    private UMShareAPI umShareAPI;

    @BindView(R.id.lv_booths)
    RecyclerView lvBooths;
    private SpecialBoothsAdapter mSpecialBoothsAdapter;
    /**
     * The adapter is given this exact instance, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter drawing the old one.
     */
    private List<SelectPageExInfo.DataBeanX> mBoothListData = new ArrayList<>();
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private SelectPageExhibitionController mSelectPageExhibitionController;

    @Override
    public int initLayout() {
        return R.layout.activity_special_details;
    }

    @Override
    public void findViews() {
        layoutNetError = (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(R.id.iv_no_content);
        ivShared = (ImageView) findViewById(R.id.iv_right);
        llShared = (RelativeLayout) findViewById(R.id.ll_shared);
        // Shown by default; initViews hides it again when canShare is false.
        ivShared.setVisibility(View.VISIBLE);
        rlShareWechat = (RelativeLayout) findViewById(R.id.rl_share_wechat);
        rlShareWechatFriend = (RelativeLayout) findViewById(R.id.rl_share_wechat_friend);
        rlShareWeibo = (RelativeLayout) findViewById(R.id.rl_share_weibo);
        rlShareLianjie = (RelativeLayout) findViewById(R.id.rl_share_lianjie);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        viewSharedBkg = findViewById(R.id.view_background);
    }

    @Override
    public void initViews() {
        tvTitle.setText(title);
        mSubscribeApplicationController = new SubscribeApplicationController(this);
        mDeleteApplicationController = new DeleteApplicationController(this);
        mSelectPageExhibitionController = new SelectPageExhibitionController(this);
        // Runs after getIntentData, so a false canShare extra hides the icon that findViews made
        // visible.
        if (canShare != true) {
            ivShared.setVisibility(View.GONE);
        }
        // A missing or non-numeric pageId (a title-only launch, a link without the page id) parses
        // as 0 instead of throwing. With no cityCode, both the request and the share link
        // use the stored city_location unchanged.
        if (TextUtils.isEmpty(cityCode)) {
            mSelectPageExhibitionController.selectPageExhibition(NumberUtils.parseInt(pageId), SharedPreferencesUtil.getString("city_location", ""));
            mUrl = BuildConfig.PORTAL_HOST + "PageDetail/#/" + pageId + "/" + SharedPreferencesUtil.getString("city_location", "");
        } else {
            mSelectPageExhibitionController.selectPageExhibition(NumberUtils.parseInt(pageId), cityCode);
            // The request above already used the raw code; only the share link gets the suffix.
            // For example, "330100" ends in "00" and stays as is, while "330106" becomes
            // "330106999". A cityId shorter than two characters would make substring throw.
            if (!(cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("00")) && !(cityCode.substring(cityCode.length() - 2, cityCode.length()).equals("99"))) {
                cityCode = cityCode + "999";
            }
            mUrl = BuildConfig.PORTAL_HOST + "PageDetail/#/" + pageId + "/" + cityCode;
        }
        umShareAPI = UMShareAPI.get(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvBooths.setLayoutManager(linearLayoutManager);
        // Receives the shared list and both the subscribe and delete controllers. subscribeSuccess
        // and deleteSuccess only redraw it.
        mSpecialBoothsAdapter = new SpecialBoothsAdapter(this, mBoothListData, mSubscribeApplicationController, mDeleteApplicationController);
        lvBooths.setAdapter(mSpecialBoothsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same shareTitle name, so each visit is
        // reported as a matching pair.
        if (shareTitle != null) {
            MobclickAgent.onPageStart(shareTitle);
            DataStatisticAgent.pageStart(shareTitle);
        }
        //返回回来后需要去掉这个
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shareTitle != null) {
            MobclickAgent.onPageEnd(shareTitle);
            DataStatisticAgent.pageEnd(shareTitle);
        }
    }

    @OnClick(R.id.rl_back)
    public void setRlBack() {
        finish();
    }

    @Override
    public void addListeners() {
        // The share icon only opens the sheet; the background view and cancel close it. Choosing a
        // target leaves the sheet open.
        ivShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShared.setVisibility(View.VISIBLE);
            }
        });
        rlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickFilter.isFastClick(3000) reports as fast are ignored, so repeated
                // taps do not start several shares.
                if (!ClickFilter.isFastClick(3000)) {
                    // Sharing starts only when the target client is installed; otherwise a toast
                    // is shown and nothing else happens.
                    if (!umShareAPI.isInstall(SpecialDetailsActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Tools.showToast("您还未安装微信客户端");
                    } else {
                        // Every share target builds the same web card: mUrl, shareTitle, a fixed
                        // description and the app logo as thumbnail. The outcome is reported to
                        // umShareListener.
                        UMWeb umWebWX = new UMWeb(mUrl);
                        umWebWX.setTitle(shareTitle);
                        UMImage thumb = new UMImage(SpecialDetailsActivity.this, R.mipmap.ic_app_logo);
                        umWebWX.setDescription("服务零距离，办事一站通");
                        umWebWX.setThumb(thumb);
                        new ShareAction(SpecialDetailsActivity.this)
                                .withMedia(umWebWX)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener).share();
                    }
                }
            }
        });
        rlShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFilter.isFastClick(3000)) {
                    // Moments is a separate platform constant but shows the same not-installed
                    // message as WeChat, since both need the WeChat client.
                    if (!umShareAPI.isInstall(SpecialDetailsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        Tools.showToast("您还未安装微信客户端");
                    } else {
                        UMWeb umWebWXCircle = new UMWeb(mUrl);
                        umWebWXCircle.setTitle(shareTitle);
                        UMImage thumb = new UMImage(SpecialDetailsActivity.this, R.mipmap.ic_app_logo);
                        umWebWXCircle.setDescription("服务零距离，办事一站通");
                        umWebWXCircle.setThumb(thumb);
                        new ShareAction(SpecialDetailsActivity.this)
                                .withMedia(umWebWXCircle)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener).share();
                    }
                }
            }
        });
        rlShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFilter.isFastClick(3000)) {
                    // Same card as the WeChat targets, checked against and sent to the Sina Weibo
                    // client.
                    if (!umShareAPI.isInstall(SpecialDetailsActivity.this, SHARE_MEDIA.SINA)) {
                        Tools.showToast("您还未安装新浪微博客户端");
                    } else {
                        UMWeb umWebSina = new UMWeb(mUrl);
                        umWebSina.setTitle(shareTitle);
                        UMImage thumb = new UMImage(SpecialDetailsActivity.this, R.mipmap.ic_app_logo);
                        umWebSina.setDescription("服务零距离，办事一站通");
                        umWebSina.setThumb(thumb);
                        new ShareAction(SpecialDetailsActivity.this)
                                .withMedia(umWebSina)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener).share();
                    }
                }
            }
        });
        rlShareLianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy link has no fast-click filter. It puts mUrl on the clipboard as plain text
                // with a null label, or reports failure when the clipboard service is unavailable.
                ClipboardManager cm = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null, mUrl);
                if (cm != null) {
                    cm.setPrimaryClip(data);
                    Tools.showToast("复制链接成功");
                } else {
                    Tools.showToast("复制链接失败");
                }
            }
        });
        viewSharedBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShared.setVisibility(View.GONE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llShared.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getIntentData() {
        // There are three launch paths. Extras with activityName carry pageId and canShare. Extras
        // with only title set the title but no pageId. Otherwise a view intent's URI supplies
        // pageexhibitionid and cityId.
        Bundle bundle = getIntent().getExtras();
        // Extras count only when they hold activityName or title. A bundle with neither falls
        // through to the URI path below.
        if (bundle != null && (bundle.getString("activityName") != null || bundle.getString("title") != null)) {
            if (bundle.getString("activityName") != null) {
                title = bundle.getString("activityName");
                pageId = bundle.getString("pageId");
                // A missing canShare extra keeps the default true.
                canShare = bundle.getBoolean("canShare", true);
                shareTitle = title;
                // Stores the name so that a later link launch, which carries no title, can show
                // it.
                SharedPreferencesUtil.putString("banner_service_name", title);
            } else if (bundle.getString("title") != null) {
                title = bundle.getString("title");
                shareTitle = bundle.getString("title");
                SharedPreferencesUtil.putString("banner_service_name", title);
            }
        } else {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a view action supplies a URI. Any other action leaves pageId and cityCode null.
            if (action != null && Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    pageId = uri.getQueryParameter("pageexhibitionid");
                    cityCode = uri.getQueryParameter("cityId");
                }
            }
            // Title comes from whichever page last stored banner_service_name. If none was stored,
            // "专题详情" is used.
            shareTitle = SharedPreferencesUtil.getString("banner_service_name", "专题详情");
            title = shareTitle;
        }
    }

    /**
     * Clears first, so booths from an earlier result disappear even when the new result is empty.
     * Null or empty data reuses the network-error layout as a "no content" view with its own text
     * and image. A null selectPageExInfo itself would throw.
     */
    public void initPageExhibition(SelectPageExInfo selectPageExInfo) {
        mBoothListData.clear();
        if (selectPageExInfo.getData() == null || selectPageExInfo.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            mBoothListData.addAll(selectPageExInfo.getData());
        }
        // Runs on both branches, so the list redraws whether it was refilled or emptied.
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws all rows from the current list without fetching the page again.
     */
    public void subscribeSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }

    public void deleteSuccess() {
        mSpecialBoothsAdapter.notifyDataSetChanged();
    }

    /**
     * Only success and cancel show a toast; onStart and onError are empty, so a failed share shows
     * no message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SpecialDetailsActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SpecialDetailsActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controllers are created in initViews, so onDestroy depends on initViews having run;
        // otherwise these calls hit null fields.
        mSelectPageExhibitionController.unregisterEventBus();
        mSubscribeApplicationController.unregisterEventBus();
        mDeleteApplicationController.unregisterEventBus();
    }

}

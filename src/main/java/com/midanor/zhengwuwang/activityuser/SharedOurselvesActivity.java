/*
 * Offers a screen for sharing the app's download page to WeChat, WeChat Moments or Sina Weibo
 * through the Umeng share SDK, or for copying its address to the clipboard. findViews wires the
 * four share rows to this activity's onClick. initViews creates the point controller, the share
 * API and the logo thumbnail, which onClick and the share listener use later. A completed share
 * reaches umShareListener, which awards points through PointController only for a logged-in user.
 * onActivityResult passes results on to UMShareAPI, and onDestroy unregisters the point controller
 * from its event bus.
 */
package com.midanor.zhengwuwang.activityuser;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享我们
 */
@Deprecated
public class SharedOurselvesActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle, tvInvite;
    private RelativeLayout rlBack, rlWeChatO, rlWechatFriend, rlSina, rlCopyLink;
    /**
     * Logo image built once in initViews and attached as the thumbnail of every shared web page.
     */
    private UMImage thumb;
    /**
     * Awards points after a successful share. It is created in initViews and unregistered in
     * onDestroy, so both the listener and onDestroy depend on initViews having run.
     */
    private PointController mPointController;
    /**
     * Checks whether a platform's client app is installed before any share starts.
     */
    private UMShareAPI mShareAPI;

    @Override
    public int initLayout() {
        return R.layout.activity_user_shared_ourselves;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvInvite = (TextView) findViewById(R.id.tv_invite);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlWeChatO = (RelativeLayout) findViewById(R.id.rl_share_wechat);
        rlWechatFriend = (RelativeLayout) findViewById(R.id.rl_share_wechat_friend);
        rlSina = (RelativeLayout) findViewById(R.id.rl_share_weibo);
        rlCopyLink = (RelativeLayout) findViewById(R.id.rl_share_lianjie);

        rlSina.setOnClickListener(this);
        rlWechatFriend.setOnClickListener(this);
        rlWeChatO.setOnClickListener(this);
        rlCopyLink.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("分享我们");
        mPointController = new PointController(this);
        mShareAPI = UMShareAPI.get(this);
        thumb = new UMImage(SharedOurselvesActivity.this, R.mipmap.ic_app_logo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is keyed by the title text, so changing the title set in initViews also
        // changes the page name reported to both analytics agents. onPause reads the same text so
        // the start and end events match.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
        // Calls BaseActivity's dismissDialog on every resume, including the return from an
        // external share client.
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onClick(View v) {
        // Each share row follows the same steps. The click is dropped if ClickFilter reports a
        // fast repeat with the 3000 argument. Otherwise the target client must be installed, and
        // the row builds a web link with the same title, description and thumbnail and sends it
        // with umShareListener as the callback. If the client is missing, a toast is shown
        // instead.
        switch (v.getId()) {
            case R.id.rl_share_wechat:
                if (!ClickFilter.isFastClick(3000)) {
                    if (mShareAPI.isInstall(SharedOurselvesActivity.this, SHARE_MEDIA.WEIXIN)) {
                        UMWeb umWebWX = new UMWeb("http://www.zjzwfw.gov.cn/zjzw/zj/zw_app_download/");
                        umWebWX.setTitle("浙江政务服务网，伴你一生大小事！");//标题
                        umWebWX.setDescription("不排队，不跑腿，办事就这么简单！");//描述
                        umWebWX.setThumb(thumb);  //缩略图
                        new ShareAction(SharedOurselvesActivity.this)
                                .withMedia(umWebWX)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .share();
                    } else {
                        Tools.showToast("您还未安装微信客户端");
                    }
                }
                break;
            case R.id.rl_share_wechat_friend:
                if (!ClickFilter.isFastClick(3000)) {
                    // The Moments share is checked with WEIXIN_CIRCLE, but its toast names the
                    // WeChat client just as the WEIXIN case does.
                    if (mShareAPI.isInstall(SharedOurselvesActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        UMWeb umWebWXCircle = new UMWeb("http://www.zjzwfw.gov.cn/zjzw/zj/zw_app_download/");
                        umWebWXCircle.setTitle("浙江政务服务网，伴你一生大小事！");//标题
                        umWebWXCircle.setDescription("不排队，不跑腿，办事就这么简单！");//描述
                        umWebWXCircle.setThumb(thumb);  //缩略图
                        new ShareAction(SharedOurselvesActivity.this)
                                .withMedia(umWebWXCircle)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .share();
                    } else {
                        Tools.showToast("您还未安装微信客户端");
                    }
                }
                break;
            case R.id.rl_share_weibo:
                if (!ClickFilter.isFastClick(3000)) {
                    if (mShareAPI.isInstall(SharedOurselvesActivity.this, SHARE_MEDIA.SINA)) {
                        UMWeb umWebSina = new UMWeb("http://www.zjzwfw.gov.cn/zjzw/zj/zw_app_download/");
                        umWebSina.setTitle("浙江政务服务网，伴你一生大小事！");//标题
                        umWebSina.setDescription("不排队，不跑腿，办事就这么简单！");//描述
                        umWebSina.setThumb(thumb);  //缩略图
                        new ShareAction(SharedOurselvesActivity.this)
                                .withMedia(umWebSina)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .share();
                    } else {
                        Tools.showToast("您还未安装新浪微博客户端");
                    }
                }
                break;
            // Copying the link has no fast-click filter and no install check. It writes the
            // download address through the text ClipboardManager and shows the success toast on
            // every tap.
            case R.id.rl_share_lianjie:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("http://www.zjzwfw.gov.cn/zjzw/zj/zw_app_download/");
                Tools.showToast("复制链接成功");
                break;
        }
    }

    /**
     * One callback is shared by all three platforms, and only onResult and onCancel act on the
     * outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Points are added under the shareAPP key only when ZhengwuwangApplication reports a
            // login. A guest who shares gets neither points nor a message.
            if (ZhengwuwangApplication.isLogin()) {
                mPointController.addPointAPP(true, "shareAPP");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SharedOurselvesActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can complete the share flow and
        // invoke umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. mPointController is only assigned in initViews, so this
        // call assumes initViews has run.
        mPointController.unregisterEventBus();
        super.onDestroy();
    }
}

/*
 * Bridge web screen variant with a header, for one user group. The header shows the account name,
 * avatar, welcome label and an unread-message dot. There is also a toggleable overlay menu with
 * scan and share entries. Butter Knife wires the views and click handlers through
 * ServantBridgeActivity_ViewBinding. initViews creates the two controllers before the base setup
 * and the first data fetch. onRestart refreshes the header, and onDestroy unregisters both
 * controllers from the event bus. Leaving through the back key or the group switch finishes with
 * no transition animation.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.UpdateBadgeByUuidController;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.activity.SystemMessageActivity;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.me.UserPersonalActivity;
import com.alibaba.zjzwfw.messageCenter.systemMessage.SystemMessageController;
import com.alibaba.zjzwfw.scan.ScanCodeHelper;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

public class ServantBridgeActivity extends BridgeActivity {

    @BindView(R.id.rl_main_head)
    RelativeLayout rlMainHead;
    @BindView(R.id.new_message_icon)
    View newMessageIcon;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Both controllers are created in initViews; fetchData and the message click depend on them
     * already existing.
     */
    private UpdateBadgeByUuidController mUpdateBadgeByUuidController;
    private SystemMessageController mSystemMessageController;

    @OnClick(R.id.tv_user_name)
    void setTvUserName() {
        turnToActivity(UserPersonalActivity.class);
    }

    @OnClick(R.id.iv_user_head)
    void setIvUserHead() {
        turnToActivity(UserPersonalActivity.class);
    }


    /**
     * Tapping the more icon toggles the overlay; tapping the overlay itself hides it again.
     */
    @OnClick(R.id.iv_more_head)
    void setIvMoreHead() {
        if (rlAll.getVisibility() == View.GONE) {
            rlAll.setVisibility(View.VISIBLE);
        } else {
            rlAll.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_message_head)
    void setIvMessageHead() {
        turnToActivity(SystemMessageActivity.class);
        // Runs after the message screen has been started, so the badge update does not delay the
        // navigation.
        mUpdateBadgeByUuidController.updateBadgeByUuid();
    }

    @OnClick(R.id.rl_all)
    void setRlAll() {
        rlAll.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_gonggwuyuan)
    void setTvGonggwuyuan() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Controllers come first because fetchData calls mSystemMessageController; fetchData runs
     * after super.initViews, which binds the header views it fills.
     */
    @Override
    public void initViews() {
        mUpdateBadgeByUuidController = new UpdateBadgeByUuidController(this);
        mSystemMessageController = new SystemMessageController(this);
        super.initViews();
        fetchData();
    }

    /**
     * Refreshes the header when the user returns from another screen, for example after editing
     * the profile.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        fetchData();
    }

    /**
     * The avatar loads at 60dp square, with the round default portrait as placeholder. The unread
     * check runs every time the header refreshes.
     */
    private void fetchData() {
        tvWelcome.setText(AccountUtil.getAuthLabelOrEmpty());
        tvUserName.setText(AccountUtil.getAccountName());
        BitmapUtil.loadImageUrl(this, AccountHelper.avatar, Tools.dp2px(this, 60), Tools.dp2px(this, 60), ivUserHead, R.mipmap.default_round_portrait);
        mSystemMessageController.checkUnreadMessage();
    }

    /**
     * Left empty, so calls to show or hide navigation have no effect on this screen.
     */
    @Override
    public void setNavigationVisible(boolean visible) {

    }

    /**
     * Any count above zero shows the dot; zero or a negative count hides it.
     */
    public void initMessageStatus(int unreadCount) {
        newMessageIcon.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * fromWhere is set to "gongwuyuan" alongside url and classname. setFlags replaces any existing
     * flags with NO_ANIMATION.
     */
    public static Intent intentForServant(@NonNull Context context, String url, String className) {
        Intent intent = new Intent(context, ServantBridgeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("classname", className);
        bundle.putString("fromWhere", "gongwuyuan");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bridge_servant;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only once the web view has no history left; otherwise the base
        // class handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && !webView.canGoBack()) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ll_saoyisao)
    void setLlSaoyisao() {
        ScanCodeHelper.start(mBaseActivity);
    }

    @OnClick(R.id.ll_share_us)
    void setLlShareUs() {
        // The token is appended as is. With no token, the URL ends in "?token=" with an empty
        // value.
        OpenH5Util.openH5(this, BuildConfig.SHARE_URL + "?token=" + AccountUtil.getTokenOrEmpty(), "", "");
    }

    /**
     * The null checks cover a destroy that happens before initViews has created the controllers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSystemMessageController != null) {
            mSystemMessageController.unregisterEventBus();
        }
        if (mUpdateBadgeByUuidController != null) {
            mUpdateBadgeByUuidController.unregisterEventBus();
        }
    }
}

/*
 * Binds a HomeMsgInfo into a home header card: a short list of notices, the user's name, a
 * verification-level label and an avatar. The constructor registers one click observer with the
 * binder. Each bind builds a fresh HomeMsgAdapterB for the notices and hands it the holder's
 * observer list, so notice clicks and header clicks reach the same observers. The name and label
 * depend on login state and on AccountHelper.isLegal(), and the avatar source depends on the
 * item's head status. Taps on the avatar, name or label report type 0 to an
 * OnHomeMsgClickObserver.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.HomeMsgAdapterB;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;

import org.jetbrains.annotations.NotNull;

public class HomeMsgViewBinderB extends BaseViewBinder<HomeMsgInfo, HomeMsgViewBinderB.HomeMsgViewHolder> {

    public HomeMsgViewBinderB(OnHomeMsgClickObserver onHomeMsgClickObserver) {
        // The observer goes into the binder's item-click list, and holders read it back through
        // getOnItemClick() and getObserver().
        getOnItemClick().addObserver(onHomeMsgClickObserver);
    }

    @Override
    protected HomeMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new HomeMsgViewHolder(getItemView(inflater, container));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_home_msg_b;
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<HomeMsgInfo> {
        private RecyclerView mRvMsg;
        private ImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvAuth;
        private LinearLayout mLlAvatar;

        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mRvMsg = itemView.findViewById(R.id.rv_msg);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAuth = itemView.findViewById(R.id.tv_auth);
            mLlAvatar = itemView.findViewById(R.id.ll_avatar);
        }

        @Override
        public void setData(@NonNull HomeMsgInfo homeMsgInfo) {
            super.setData(homeMsgInfo);
            // A new layout manager and adapter are set on every bind, so a recycled holder never
            // keeps the previous item's adapter.
            mRvMsg.setLayoutManager(new LinearLayoutManager(getMContext()));
            HomeMsgAdapterB homeMsgAdapterB = new HomeMsgAdapterB(getMContext());
            if (homeMsgInfo.getNoticeInfoList()!=null) {
                // Shows at most the first two notices: five notices give subList(0, 2), one gives
                // subList(0, 1) and an empty list gives an empty view. subList is a view backed by
                // the item's own list, not a copy. A null list submits nothing and leaves the
                // adapter empty.
                homeMsgAdapterB.submitList(homeMsgInfo.getNoticeInfoList().subList(0,Math.min(2, homeMsgInfo.getNoticeInfoList().size())));
            }
            // Passes this holder's observers to the inner adapter, so a tap on a notice row
            // reaches the observer registered in the constructor.
            homeMsgAdapterB.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
            mRvMsg.setAdapter(homeMsgAdapterB);
            // All three views use the holder itself as listener, and onClick below maps each of
            // them to the same click type.
            mLlAvatar.setOnClickListener(this);
            mTvName.setOnClickListener(this);
            mTvAuth.setOnClickListener(this);

            if (AccountHelper.isLoggedIn()) {
                // The two branches map levels differently: here level "2" gets one label while
                // null and "3" share another. The other branch gives null and "1" one label and
                // "2" and "3" their own. In both, any other value clears the label so a recycled
                // view shows no stale text.
                if (AccountHelper.isLegal()) {
                    mTvName.setText(homeMsgInfo.getNickName());
                    if (homeMsgInfo.getAuthLevel() == null) {
                        mTvAuth.setText("初级实名认证");
                    } else {
                        switch (homeMsgInfo.getAuthLevel()) {
                            case "2":
                                mTvAuth.setText("高级实名认证");
                                break;
                            case "3":
                                mTvAuth.setText("初级实名认证");
                                break;
                            default:
                                mTvAuth.setText("");
                        }
                    }
                } else {
                    //如果NickName不存在就取"real_name"。  如果"real_name"不存在且认证等级为1就取手机号
                    if (!TextUtils.isEmpty(homeMsgInfo.getNickName())){
                        mTvName.setText(homeMsgInfo.getNickName());
                    }else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("real_name",""))) {
                        mTvName.setText(SharedPreferencesUtil.getString("real_name",""));
                    }else if ("1".equals(AccountHelper.accountAuthLevel)) {
                        String mobilePhone =SharedPreferencesUtil.getString("mobile_phone","");
                        mTvName.setText(mobilePhone);
                    }else {
                        // Clears the name explicitly so a recycled holder does not keep the
                        // previous user's name.
                        mTvName.setText("");
                    }

                    if (homeMsgInfo.getAuthLevel() == null) {
                        mTvAuth.setText("未实名认证");
                    } else {
                        switch (homeMsgInfo.getAuthLevel()) {
                            case "1":
                                mTvAuth.setText("未实名认证");
                                break;
                            case "2":
                                mTvAuth.setText("初级实名认证");
                                break;
                            case "3":
                                mTvAuth.setText("高级实名认证");
                                break;
                            default:
                                mTvAuth.setText("");
                        }
                    }
                }
            } else {
                // Logged-out users see a login prompt and a greeting. The avatar block below still
                // runs for every branch, and its Glide request into the same ImageView takes the
                // place of this one.
                mTvName.setText("请登录");
                mTvAuth.setText("欢迎您！");
                Glide.with(getMContext())
                        .load(R.drawable.dtview_default_round_avatar)
                        .into(mIvAvatar);
            }

            String avatar;
            // Head status "1" picks the audit head picture; any other value, including null, falls
            // back to the regular avatar URL.
            if("1".equals(homeMsgInfo.getHeadStatus())){
                avatar = homeMsgInfo.getAuditHeadpic();
            } else {
                avatar = homeMsgInfo.getAvatarUrl();
            }
            // An empty or missing URL shows the bundled round avatar. Otherwise the remote image
            // is loaded with a circle crop and with animation turned off.
            if (Tools.isEmpty(avatar)) {
                Glide.with(getMContext())
                        .load(R.drawable.dtview_default_round_avatar)
                        .into(mIvAvatar);
            } else {
                RequestOptions options = new RequestOptions();
                options.transform(new CircleCrop());
                options.dontAnimate();
                Glide.with(getMContext())
                        .load(avatar)
                        .apply(options)
                        .into(mIvAvatar);
            }
        }

        @Override
        public void onClick(@NotNull View v) {
            // The base handler runs first. The id check then routes the three header views to type
            // 0, and when no observer is registered the click does nothing more.
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.ll_avatar || id == R.id.tv_name || id == R.id.tv_auth) {
                OnHomeMsgClickObserver observer = getObserver(OnHomeMsgClickObserver.class);
                if (observer != null) {
                    observer.onHomeMsgTypeClick(0);
                }
            }
        }

    }
}

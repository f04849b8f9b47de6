/*
 * Binds a HomeMsgInfo into a home-screen card that lists up to two notices and shows the account
 * name and a round avatar. Each setData builds a fresh HomeMsgAdapterA from the notice list and
 * forwards the binder's observers to it. It then refreshes the name and the avatar. The avatar
 * container calls the registered OnHomeMsgClickObserver with type 0. Unlike the sibling binders,
 * this holder sets no custom background.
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
import com.midanor.dtview.adapter.HomeMsgAdapterA;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;

public class HomeMsgViewBinderA extends BaseViewBinder<HomeMsgInfo, HomeMsgViewBinderA.HomeMsgViewHolder> {
    public HomeMsgViewBinderA(OnHomeMsgClickObserver onHomeMsgClickListener) {
        // The single observer lives on the binder's click channel; setData passes this channel's
        // observers to each nested adapter and looks the observer up again with getObserver on
        // avatar taps.
        getOnItemClick().addObserver(onHomeMsgClickListener);
    }

    @NonNull
    @Override
    protected HomeMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeMsgViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_home_msg_a;
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<HomeMsgInfo> {
        private RecyclerView mRvMsg;
        private ImageView mIvAvatar;
        private TextView mTvGov;
        private LinearLayout mLlAvatar;

        /**
         * Only looks up views; all data-dependent work happens in setData.
         */
        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mRvMsg = itemView.findViewById(R.id.rv_msg);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvGov = itemView.findViewById(R.id.tv_name);
            mLlAvatar = itemView.findViewById(R.id.ll_avatar);
        }

        @Override
        public void setData(@NonNull HomeMsgInfo homeMsgInfo) {
            super.setData(homeMsgInfo);

            mRvMsg.setLayoutManager(new LinearLayoutManager(getMContext()));
            HomeMsgAdapterA adapterA = new HomeMsgAdapterA(getMContext());
            // A null notice list skips submitList and leaves the new adapter empty; otherwise at
            // most the first two notices are shown, so five notices give the first two and one
            // notice gives one.
            if (homeMsgInfo.getNoticeInfoList() != null)
                adapterA.submitList(homeMsgInfo.getNoticeInfoList().subList(0, Math.min(2, homeMsgInfo.getNoticeInfoList().size())));


            // Runs even when no list was submitted, so the adapter is wired the same way in both
            // cases.
            adapterA.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
            mRvMsg.setAdapter(adapterA);


            // A new listener is attached on each bind; with no observer registered the tap does
            // nothing.
            mLlAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnHomeMsgClickObserver listener = getObserver(OnHomeMsgClickObserver.class);
                    if (listener != null) {
                        listener.onHomeMsgTypeClick(0);
                    }
                }
            });

            // Same name fallback as the other binders; if no rule matches, the name is cleared.
            if (AccountHelper.isLoggedIn()) {
                if (AccountHelper.isLegal()) {
                    mTvGov.setText(homeMsgInfo.getNickName());
                } else {
                    if (!TextUtils.isEmpty(homeMsgInfo.getNickName())) {
                        mTvGov.setText(homeMsgInfo.getNickName());
                    } else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("real_name", ""))) {
                        mTvGov.setText(SharedPreferencesUtil.getString("real_name", ""));
                    } else if ("1".equals(AccountHelper.accountAuthLevel)) {
                        String phone = SharedPreferencesUtil.getString("mobile_phone", "");
                        mTvGov.setText(phone);
                    } else {
                        mTvGov.setText("");
                    }
                }
            } else {
                mTvGov.setText("请登录");
                // Logged-out accounts get the default round avatar here, before the avatar URL is
                // resolved below.
                Glide.with(getMContext()).load(R.drawable.dtview_default_round_avatar).into(mIvAvatar);
            }
            String avatarUrl;
            // Head status "1" picks the audited picture URL; an empty result falls back to the
            // default round drawable, and a real URL is circle-cropped without animation.
            if ("1".equals(homeMsgInfo.getHeadStatus())) {
                avatarUrl = homeMsgInfo.getAuditHeadpic();
            } else {
                avatarUrl = homeMsgInfo.getAvatarUrl();
            }
            if (Tools.isEmpty(avatarUrl)) {
                Glide.with(getMContext()).load(R.drawable.dtview_default_round_avatar).into(mIvAvatar);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transform(new CircleCrop());
                requestOptions.dontAnimate();
                Glide.with(getMContext()).load(avatarUrl).apply(requestOptions).into(mIvAvatar);
            }

        }


    }
}

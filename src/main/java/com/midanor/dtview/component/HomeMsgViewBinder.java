/*
 * Binds a HomeMsgInfo into a home-screen card that shows the account name and a round avatar
 * twice, once in a login layout and once in a message layout, and picks the layout by whether a
 * message list is present. The caller's OnHomeMsgClickObserver is registered in the constructor.
 * Each holder paints a scaled and cropped background once, then refreshes text, images and a
 * nested HomeMsgAdapter on every setData. Taps on the arrow or either avatar container reach the
 * observer as a numeric type through the holder's onClick.
 */
package com.midanor.dtview.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.HomeMsgAdapter;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.dtview.utils.BitmapUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

import org.jetbrains.annotations.NotNull;

public class HomeMsgViewBinder extends BaseViewBinder<HomeMsgInfo, HomeMsgViewBinder.HomeMsgViewHolder> {
    public HomeMsgViewBinder(OnHomeMsgClickObserver onHomeMsgClickListener) {
        // The observer is registered once here; setData hands this channel's observer list to each
        // nested adapter, and onClick looks it up with getObserver.
        getOnItemClick().addObserver(onHomeMsgClickListener);
    }

    @NonNull
    @Override
    protected HomeMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeMsgViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_home_msg;
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<HomeMsgInfo> {
        private LinearLayout mLlLogin;
        private TextView mTvName;
        private ImageView mIvAvatar;
        private RecyclerView mRvMsg;
        private ConstraintLayout mConstraintLayout;
        private TextView mTvName2;
        private ImageView mIvAvatar2;
        private LinearLayout mLlAvatar;
        private LinearLayout mLlAvatar2;
        private ImageView mIvArrow;

        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mLlLogin = itemView.findViewById(R.id.ll_login);
            mLlAvatar = itemView.findViewById(R.id.ll_avatar);
            mLlAvatar2 = itemView.findViewById(R.id.ll_avatar2);
            mRvMsg = itemView.findViewById(R.id.rv_msg);
            mConstraintLayout = itemView.findViewById(R.id.cl);
            mTvName2 = itemView.findViewById(R.id.tv_name2);
            mIvAvatar2 = itemView.findViewById(R.id.iv_avatar2);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);

            // The background is built once per holder, not per bind: the default image is decoded,
            // scaled to screen width by 170dp, then passed to BitmapUtil.cropBitmap with 106dp, 0
            // and 61.43dp converted to pixels.
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext()
                    .getResources(), R.drawable.dtview_img_home3_default);
            Bitmap bitmap1 = BitmapUtil.scaleBitmap(bitmap, Tools.getScreenWidth(), Tools
                    .dp2px(170));
            bitmap1 = BitmapUtil.cropBitmap(itemView.getContext(), bitmap1, Tools.dp2px(106), 0, Tools.dp2px
                    (61.43F));
            itemView.setBackgroundDrawable(new BitmapDrawable(bitmap1));
        }

        @Override
        public void setData(@NonNull HomeMsgInfo homeMsgInfo) {
            super.setData(homeMsgInfo);
            // Both visibilities come from one null check, so exactly one layout shows: a null
            // message list shows the login layout, and any non-null list, even an empty one, shows
            // the message layout.
            mConstraintLayout.setVisibility(homeMsgInfo.getMsgInfo() != null ? View.VISIBLE : View.GONE);
            mLlLogin.setVisibility(homeMsgInfo.getMsgInfo() == null ? View.VISIBLE : View.GONE);
            //登录卡片
            if (AccountHelper.isLoggedIn()) {
                // When isLegal holds, the nickname is used as is, even if empty; otherwise the
                // first non-empty of nickname and stored real_name wins, then the stored mobile
                // phone only at auth level "1", else an empty string. Both name views get the same
                // text in every branch.
                if (AccountHelper.isLegal()) {
                    mTvName.setText(homeMsgInfo.getNickName());
                    mTvName2.setText(homeMsgInfo.getNickName());
                } else {
                    if (!TextUtils.isEmpty(homeMsgInfo.getNickName())) {
                        mTvName.setText(homeMsgInfo.getNickName());
                        mTvName2.setText(homeMsgInfo.getNickName());
                    } else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("real_name", ""))) {
                        mTvName.setText(SharedPreferencesUtil.getString("real_name", ""));
                        mTvName2.setText(SharedPreferencesUtil.getString("real_name", ""));
                    } else if ("1".equals(AccountHelper.accountAuthLevel)) {
                        String phone = SharedPreferencesUtil.getString("mobile_phone", "");
                        mTvName.setText(phone);
                        mTvName2.setText(phone);
                    } else {
                        mTvName.setText("");
                        mTvName2.setText("");
                    }
                }
            } else {
                mTvName.setText("请登录");
                mTvName2.setText("请登录");
            }
            String avatarUrl;
            // A head status of "1" takes the audited picture URL; any other value, including null,
            // uses getAvatarUrl.
            if ("1".equals(homeMsgInfo.getHeadStatus())) {
                avatarUrl = homeMsgInfo.getAuditHeadpic();
            } else {
                avatarUrl = homeMsgInfo.getAvatarUrl();
            }
            // An empty URL falls back to the bundled default drawable without the circle
            // transform, while a real URL is loaded with CircleCrop into both avatar views.
            if (Tools.isEmpty(avatarUrl)) {
                Glide.with(getMContext()).load(R.drawable.dtview_ic_avatar_default).into(mIvAvatar);
                Glide.with(getMContext()).load(R.drawable.dtview_ic_avatar_default).into(mIvAvatar2);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transform(new CircleCrop());
                Glide.with(getMContext()).load(avatarUrl).apply(requestOptions).into(mIvAvatar);
                Glide.with(getMContext()).load(avatarUrl).apply(requestOptions).into(mIvAvatar2);
            }

            // A new layout manager is set on every bind, but the adapter is replaced only when
            // messages exist; with a null list the recycler keeps whatever adapter it already had.
            mRvMsg.setLayoutManager(new LinearLayoutManager(getMContext()));
            if (homeMsgInfo.getMsgInfo() != null) {
                HomeMsgAdapter adapter = new HomeMsgAdapter(getMContext());
                adapter.submitList(homeMsgInfo.getMsgInfo());
                // Message taps inside the nested list report to the same observers as this card.
                adapter.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
                mRvMsg.setAdapter(adapter);
            }

            // All three views share this holder's onClick, which tells them apart by view id.
            mIvArrow.setOnClickListener(this);
            mLlAvatar.setOnClickListener(this);
            mLlAvatar2.setOnClickListener(this);
        }

        @Override
        public void onClick(@NotNull View v) {
            // The base handling runs for every view; only the arrow and the two avatar containers
            // go on to notify the observer.
            super.onClick(v);
            int i = v.getId();
            if (i == R.id.iv_arrow || i == R.id.ll_avatar || i == R.id.ll_avatar2) {
                // Type 1 means the arrow and type 0 either avatar container; for example, tapping
                // ll_avatar2 sends onHomeMsgTypeClick(0), and with no observer the tap is ignored.
                int type = 0;
                if (i == R.id.iv_arrow) {
                    type = 1;
                }
                OnHomeMsgClickObserver listener = getObserver(OnHomeMsgClickObserver.class);
                if (listener != null) {
                    listener.onHomeMsgTypeClick(type);
                }
            }
        }
    }
}

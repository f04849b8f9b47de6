/*
 * Binds a HomeMsgInfo into a home-screen card that merges three feeds into one short list and
 * shows the account name and a round avatar. On each setData the holder refills its reusable list
 * through the static mergeData and hands at most the first three entries to a fresh
 * HomeMsgAdapter2. It then refreshes the name and the avatar. The caller's OnHomeMsgClickObserver,
 * registered in the constructor, is forwarded to the nested adapter. It is also called directly
 * with type 1 for the arrow and type 2 for the avatar container.
 */
package com.midanor.dtview.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.HomeMsgAdapter2;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.dtview.utils.BitmapUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeMsgViewBinder2 extends BaseViewBinder<HomeMsgInfo, HomeMsgViewBinder2.HomeMsgViewHolder> {
    public HomeMsgViewBinder2(OnHomeMsgClickObserver onHomeMsgClickListener) {
        getOnItemClick().addObserver(onHomeMsgClickListener);
    }

    @NonNull
    @Override
    protected HomeMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeMsgViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_home_msg2;
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<HomeMsgInfo> {
        private RecyclerView mRvMsg;
        private ImageView mIvArrow;
        private LinearLayout mLlAvatar;
        private TextView mTvGov;
        private ImageView mQrCode;
        /**
         * Owned by one holder and refilled on every bind; mergeData clears it first, so entries
         * from a previously bound item never carry over.
         */
        private List<NewsAndMsgInfo> mNewsAndMsgInfoList = new ArrayList<>();

        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mRvMsg = itemView.findViewById(R.id.rv_msg);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);
            mQrCode = itemView.findViewById(R.id.iv_qrCode);
            mTvGov = itemView.findViewById(R.id.tv_name);
            mLlAvatar = itemView.findViewById(R.id.ll_avatar);
            // Built once per holder rather than per bind: the default image is decoded, scaled to
            // screen width by 170dp, passed to BitmapUtil.cropBitmap with 106dp, 0 and 61.43dp in
            // pixels, and set as the item background.
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext()
                    .getResources(), R.drawable.dtview_img_home4_default);
            Bitmap bitmap1 = BitmapUtil.scaleBitmap(bitmap, Tools.getScreenWidth(), Tools
                    .dp2px(170));
            bitmap1 = BitmapUtil.cropBitmap(itemView.getContext(), bitmap1, Tools.dp2px(106), 0, Tools.dp2px
                    (61.43F));
            itemView.setBackgroundDrawable(new BitmapDrawable(bitmap1));
        }

        @Override
        public void setData(@NonNull HomeMsgInfo homeMsgInfo) {
            super.setData(homeMsgInfo);

            // Must run before the adapter is built, because the sublist below is taken from the
            // list this call fills.
            mergeData(homeMsgInfo, mNewsAndMsgInfoList);


            mRvMsg.setLayoutManager(new LinearLayoutManager(getMContext()));
            HomeMsgAdapter2 adapter2 = new HomeMsgAdapter2(getMContext());
            // Only the first three merged entries are shown, in merge order, so messages come
            // before breaking news and banners; for example 2 messages and 4 breaking-news items
            // show both messages plus the first breaking-news item, and an empty merge shows
            // nothing.
            adapter2.submitList(mNewsAndMsgInfoList.subList(0, Math.min(3, mNewsAndMsgInfoList.size())));
            // The nested adapter's click channel gets the binder's observer list, so taps on list
            // entries reach the same observers.
            adapter2.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
            mRvMsg.setAdapter(adapter2);
            // New anonymous listeners are attached on each bind; the arrow reports type 1, and a
            // missing observer makes the tap a no-op.
            mIvArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnHomeMsgClickObserver listener = getObserver(OnHomeMsgClickObserver.class);
                    if (listener != null) {
                        listener.onHomeMsgTypeClick(1);
                    }
                }
            });


            // The avatar container reports type 2 here, while the other two binders use 0 for
            // their avatar taps.
            mLlAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnHomeMsgClickObserver listener = getObserver(OnHomeMsgClickObserver.class);
                    if (listener != null) {
                        listener.onHomeMsgTypeClick(2);
                    }
                }
            });

            // Legal accounts show the nickname as is; other logged-in accounts fall through
            // nickname, stored real_name and, only at auth level "1", the stored mobile phone,
            // ending with an empty string.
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
                Glide.with(getMContext()).load(R.drawable.dtview_ic_avatar_default).into(mQrCode);
            }
            String avatarUrl;
            // Head status "1" selects the audited picture; an empty URL loads the default
            // drawable, and a real URL gets CircleCrop with animation disabled.
            if ("1".equals(homeMsgInfo.getHeadStatus())) {
                avatarUrl = homeMsgInfo.getAuditHeadpic();
            } else {
                avatarUrl = homeMsgInfo.getAvatarUrl();
            }
            if (Tools.isEmpty(avatarUrl)) {
                Glide.with(getMContext()).load(R.drawable.dtview_ic_avatar_default).into(mQrCode);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transform(new CircleCrop());
                requestOptions.dontAnimate();
                Glide.with(getMContext()).load(avatarUrl).apply(requestOptions).into(mQrCode);
            }

        }


    }

    /**
     * Flattens three optional source lists into newsAndMsgInfoList in a fixed order: messages,
     * then breaking news, then banner news. The list is cleared first, and a null source adds
     * nothing, so all-null input leaves it empty. Each entry records its source as the ordinal of
     * a NewsOrMsg constant, so reordering that enum changes the stored type values.
     */
    private static void mergeData(HomeMsgInfo homeMsgInfo, List<NewsAndMsgInfo> newsAndMsgInfoList) {
        newsAndMsgInfoList.clear();

        if (homeMsgInfo.getMsgInfo() != null) {
            for (int i = 0; i < homeMsgInfo.getMsgInfo().size(); i++) {
                NewsAndMsgInfo newsAndMsgInfo = new NewsAndMsgInfo();
                newsAndMsgInfo.setType(NewsAndMsgInfo.NewsOrMsg.MSG.ordinal());
                // Message entries carry create timestamp, text, title, content URL and app name;
                // the news-only fields are not set here.
                newsAndMsgInfo.setCreateAt(homeMsgInfo.getMsgInfo().get(i).getCreateTimestamp());
                newsAndMsgInfo.setText(homeMsgInfo.getMsgInfo().get(i).getText());
                newsAndMsgInfo.setTitle(homeMsgInfo.getMsgInfo().get(i).getTitle());
                newsAndMsgInfo.setContentUrl(homeMsgInfo.getMsgInfo().get(i).getContentUrl());
                newsAndMsgInfo.setAppName(homeMsgInfo.getMsgInfo().get(i).getAppName());
                newsAndMsgInfoList.add(newsAndMsgInfo);
            }
        }
        if (homeMsgInfo.getBreakingNewsList() != null) {
            for (int i = 0; i < homeMsgInfo.getBreakingNewsList().size(); i++) {
                NewsAndMsgInfo newsAndMsgInfo = new NewsAndMsgInfo();

                // Breaking-news entries copy title, operurl, source and time, and are tagged
                // NEWS_ZJ.
                newsAndMsgInfo.setType(NewsAndMsgInfo.NewsOrMsg.NEWS_ZJ.ordinal());
                newsAndMsgInfo.setTitle(homeMsgInfo.getBreakingNewsList().get(i).getTitle());
                newsAndMsgInfo.setOperurl(homeMsgInfo.getBreakingNewsList().get(i).getOperurl());
                newsAndMsgInfo.setSource(homeMsgInfo.getBreakingNewsList().get(i).getSource());
                newsAndMsgInfo.setTime(homeMsgInfo.getBreakingNewsList().get(i).getTime());
                newsAndMsgInfoList.add(newsAndMsgInfo);
            }
        }
        if (homeMsgInfo.getNewsBannerInfoList() != null) {
            for (int i = 0; i < homeMsgInfo.getNewsBannerInfoList().size(); i++) {
                NewsAndMsgInfo newsAndMsgInfo = new NewsAndMsgInfo();

                // Banner entries copy title, url and excerpter, and store the publish timestamp as
                // publishTime, tagged NEWS.
                newsAndMsgInfo.setType(NewsAndMsgInfo.NewsOrMsg.NEWS.ordinal());
                newsAndMsgInfo.setTitle(homeMsgInfo.getNewsBannerInfoList().get(i).getTitle());
                newsAndMsgInfo.setUrl(homeMsgInfo.getNewsBannerInfoList().get(i).getUrl());
                newsAndMsgInfo.setExcerpter(homeMsgInfo.getNewsBannerInfoList().get(i).getExcerpter());
                newsAndMsgInfo.setPublishTime(homeMsgInfo.getNewsBannerInfoList().get(i).getPublishTimesTamp());
                newsAndMsgInfoList.add(newsAndMsgInfo);
            }
        }
    }
}

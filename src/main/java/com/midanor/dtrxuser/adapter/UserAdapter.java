package com.midanor.dtrxuser.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.midanor.dtbase.utils.ImageLoader;
import com.midanor.dtbase.utils.ImageLoaderUtil;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.LegalPersonalInfo;
import com.midanor.dtdataengine.bean.PersonalSettingInfo;
import com.midanor.dtrouter.Routers;
import com.midanor.dtrxuser.R;

import java.util.List;

/**
 * This is a raw RecyclerView.Adapter, so onBindViewHolder tells rows apart by checking the holder
 * class with instanceof instead of relying on a generic type.
 */
public class UserAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private RequestManager mRequestManager;

    /**
     * Row count returned by getItemCount. It must equal the number of ItemType constants, because
     * each position doubles as the view type.
     */
    private static final int FIX_COUNT = 4;
    /**
     * Services shown in the nested grid. It may be null, which UserServiceAdapter treats as an
     * empty list.
     */
    private List<ExhibitionServiceBean> mExhibitionList;
    /**
     * Header source when user_type is 2. While it is null, a logged-in header keeps whatever name
     * and avatar it already shows.
     */
    private PersonalSettingInfo.DataBean mPersonalInfo;
    /**
     * Header source when user_type is 1, read the same way as mPersonalInfo.
     */
    private LegalPersonalInfo.DataBean mLegalPersonalInfo;

    public UserAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only stores the reference. The grid picks it up the next time row 1 is bound, so that row
     * needs a refresh for the change to show.
     */
    public void setData(List<ExhibitionServiceBean> data) {
        this.mExhibitionList = data;
    }

    /**
     * Stored without notifying the list; the header reads it on its next bind.
     */
    public void setPersonalInfo(PersonalSettingInfo.DataBean data) {
        this.mPersonalInfo = data;
    }

    public void setLegalPersonalInfo(LegalPersonalInfo.DataBean data) {
        this.mLegalPersonalInfo = data;
    }

    /**
     * This Glide RequestManager loads the header avatar and is passed to each nested
     * UserServiceAdapter, so it has to be set before rows bind.
     */
    public void setRequestManager(RequestManager requestManager) {
        this.mRequestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Maps the view type, which is the row position, back to an ItemType by ordinal. For
        // example, position 2 equals FIXED.ordinal() and inflates the fixed shortcut layout.
        if (viewType == ItemType.HEADER.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dtuser_user_item_header1, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ItemType.VARIABLE.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dtuser_user_item_variable, parent, false);
            holder = new VariableViewHolder(view);
        } else if (viewType == ItemType.FIXED.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dtuser_user_item_fixed, parent, false);
            holder = new FixedViewHolder(view);
        } else if (viewType == ItemType.FOOTER.ordinal()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dtuser_user_item_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            // Any view type outside 0 to 3 gets a plain empty View, so a holder is always
            // returned.
            holder = new StubViewHolder(new View(mContext));
        }
        return holder;
    }

    /**
     * Dispatches on the holder class created in onCreateViewHolder. The stub and footer holders
     * match no branch and get no binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VariableViewHolder) {
            // A new four-column grid and a new UserServiceAdapter are set on each bind, so the
            // nested list uses the current mExhibitionList and RequestManager.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            ((VariableViewHolder) holder).mRvUserService.setLayoutManager(gridLayoutManager);
            ((VariableViewHolder) holder).mRvUserService.setAdapter(new UserServiceAdapter(mRequestManager, mContext, mExhibitionList));

        } else if (holder instanceof HeaderViewHolder) {
            // Login state and auth level are read when the row binds. A later login or logout only
            // shows once the header is rebound.
            if (Tools.isLogin()) {
                ((HeaderViewHolder) holder).mTvStatus.setVisibility(View.VISIBLE);
                // auth_level defaults to "1" when it is absent, which gives the first label. "2"
                // gives the second label, and any other stored string, such as "3", falls through
                // to the third.
                if((SharedPreferencesUtil.getString("auth_level","1")).equals("1")){
                    (((HeaderViewHolder) holder).mTvStatus).setText("未认证");
                }else if((SharedPreferencesUtil.getString("auth_level","1")).equals("2")){
                    (((HeaderViewHolder) holder).mTvStatus).setText("初级认证");
                }else{
                    (((HeaderViewHolder) holder).mTvStatus).setText("高级认证");
                }

                // user_type defaults to 2, so an account with no stored type is shown from
                // mPersonalInfo. If the matching info object is still null, neither branch runs
                // and the name and avatar stay as they were.
                int userType = SharedPreferencesUtil.getInt("user_type", 2);
                if (userType == 2 && mPersonalInfo != null) {
                    ImageLoader headPicLoader = new ImageLoader.Builder()
                            .placeHolder(R.drawable.dtuser_default_img)
                            .url(mPersonalInfo.getHeadpicture())
                            .view(((HeaderViewHolder) holder).mIvAvatar)
                            .bulid();
                    // Crops the avatar to a circle, with dtuser_default_img passed as the
                    // placeholder.
                    ImageLoaderUtil.loadImageWithTransform(mRequestManager, headPicLoader, new CircleCrop());
                    ((HeaderViewHolder) holder).mTvName.setText(mPersonalInfo.getMobilephone());
                } else if (userType == 1 && mLegalPersonalInfo != null) {
                    ImageLoader headPicLoader = new ImageLoader.Builder()
                            .placeHolder(R.drawable.dtuser_default_img)
                            .url(mLegalPersonalInfo.getHeadpicture())
                            .view(((HeaderViewHolder) holder).mIvAvatar)
                            .bulid();
                    // Loads the avatar the same way as the personal branch, but the name shows the
                    // enterprise name instead of a phone number.
                    ImageLoaderUtil.loadImageWithTransform(mRequestManager, headPicLoader, new CircleCrop());
                    ((HeaderViewHolder) holder).mTvName.setText(mLegalPersonalInfo.getEnterpriseName());
                }
            } else {
                ((HeaderViewHolder) holder).mTvStatus.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).mTvName.setText("登录/注册");
                ((HeaderViewHolder) holder).mIvAvatar.setImageResource(R.drawable.dtuser_default_img);
            }

            ((HeaderViewHolder) holder).mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route is chosen when the name is tapped, not when the row is bound, so a
                    // user who logged in after binding opens PersonInfoActivity.
                    Routers.open(mContext, Tools.isLogin() ? "router://PersonInfoActivity" : "router://LoginActivity");
                }
            });

            ((HeaderViewHolder) holder).mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar taps follow the same rule as taps on the name.
                    Routers.open(mContext, Tools.isLogin() ? "router://PersonInfoActivity" : "router://LoginActivity");
                }
            });

        } else if (holder instanceof FixedViewHolder) {
            ((FixedViewHolder) holder).mLlAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The auth shortcut checks login at tap time and opens the identity route only
                    // for logged-in users.
                    Routers.open(mContext, Tools.isLogin() ? "router://AuthIdentityActivity" : "router://LoginActivity");
                }
            });
            ((FixedViewHolder) holder).mLlActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity, complaint and card shortcuts show a toast instead of opening a
                    // route, whatever the login state.
                    Tools.showToast("开发中");
                }
            });
            ((FixedViewHolder) holder).mLlComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.showToast("开发中");
                }
            });
            ((FixedViewHolder) holder).mLlMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message and collection shortcuts follow the same login check as the auth
                    // shortcut.
                    Routers.open(mContext, Tools.isLogin() ? "router://MsgActivity" : "router://LoginActivity");
                }
            });
            ((FixedViewHolder) holder).mLlCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(mContext, Tools.isLogin() ? "router://CollectionActivity" : "router://LoginActivity");
                }
            });
            ((FixedViewHolder) holder).mLlCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.showToast("开发中");
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each of the four rows its own view type, so a holder is
        // only reused for a row of the same kind.
        return position;
    }

    @Override
    public int getItemCount() {
        return FIX_COUNT;
    }

    /**
     * Declaration order matters: ordinals 0 to 3 must match the row positions they render.
     */
    private enum ItemType {
        HEADER,
        VARIABLE,
        FIXED,
        FOOTER
    }

    /**
     * Empty holder for view types that match no ItemType.
     */
    private static class StubViewHolder extends RecyclerView.ViewHolder {
        private StubViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the header views whose text, visibility and image onBindViewHolder sets.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private ImageView mIvAvatar;
        private TextView mTvCredits;
        private TextView mTvStatus;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvCredits = (TextView) itemView.findViewById(R.id.tv_credits);
        }
    }

    /**
     * Wraps the nested RecyclerView, whose layout manager and adapter are replaced on each bind.
     */
    private static class VariableViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvUserService;

        private VariableViewHolder(View itemView) {
            super(itemView);
            mRvUserService = (RecyclerView) itemView.findViewById(R.id.rv_userService);
        }
    }

    /**
     * Holds the six shortcut containers; each one gets its click listener in onBindViewHolder.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlAuth;
        private LinearLayout mLlMsg;
        private LinearLayout mLlCard;
        private LinearLayout mLlActivity;
        private LinearLayout mLlComplaint;
        private LinearLayout mLlCollection;

        private FixedViewHolder(View itemView) {
            super(itemView);
            mLlAuth = (LinearLayout) itemView.findViewById(R.id.ll_auth);
            mLlMsg = (LinearLayout) itemView.findViewById(R.id.ll_msg);
            mLlCard = (LinearLayout) itemView.findViewById(R.id.ll_card);
            mLlActivity = (LinearLayout) itemView.findViewById(R.id.ll_activity);
            mLlComplaint = (LinearLayout) itemView.findViewById(R.id.ll_complaint);
            mLlCollection = (LinearLayout) itemView.findViewById(R.id.ll_collection);
        }
    }

    /**
     * The footer row is inflated from its layout and gets no binding.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

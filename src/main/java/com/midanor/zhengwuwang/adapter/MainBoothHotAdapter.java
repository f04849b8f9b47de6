/*
 * Fills a grid of hot-booth application tiles from two lists: fixed head-booth entries come first,
 * then the user's own entries, and the rest are "add" cells that open the service market. The item
 * count is padded so the grid is never shorter than six cells. A single int mode, set from outside
 * through isShowDeleteBtn or hideDeleteBtn, decides whether user tiles show a delete button when
 * bound. Long presses and taps do not change that mode themselves; they report to the registered
 * listeners, which are expected to update the mode and rebind.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.ServiceMarketActivity;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.bean.SelectApplicationInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainBoothHotAdapter extends RecyclerView.Adapter<MainBoothHotAdapter.AddListViewHolder> {
    private LayoutInflater mInflater;
    private List<SelectApplicationInfo.DataBean> mData;
    private List<ApplicationInfo.DataBean> mDataHotHeadBooth;
    private Context mContext;
    private int mPosition;
    /**
     * Delete mode: 1 shows delete buttons on user tiles and any other value hides them. It is read
     * only in onBindViewHolder, so a change shows up only after the items are rebound.
     */
    private int mShowDeleteBtn=-1;
    private DeleteApplicationController mDeleteApplicationController;
    DeleteItemClickListener mDeleteItemClickListener;
    ShowDeleteBtnListener mShowDeleteBtnListener;
    HideDeleteBtnListener mHideDeleteBtnListener;
    ItemMoveListener mItemMoveListener;

    /**
     * Both lists are kept as given, not copied, and their sizes are read on every count and bind.
     * Each must therefore be non-null, and changes made to them by the caller show up on the next
     * refresh.
     */
    public MainBoothHotAdapter(Context context, List<SelectApplicationInfo.DataBean> data, DeleteApplicationController
            deleteApplicationController, List<ApplicationInfo.DataBean> HotHeadBooth) {
        mContext = context;
        mData = data;
        mDataHotHeadBooth = HotHeadBooth;
        mInflater = LayoutInflater.from(mContext);
        mDeleteApplicationController = deleteApplicationController;
    }

    public void setDeleteItemClickListener(DeleteItemClickListener deleteItemClickListener) {
        mDeleteItemClickListener = deleteItemClickListener;
    }

    public void setShowDeleteBtnListener(ShowDeleteBtnListener showDeleteBtnListener) {
        mShowDeleteBtnListener = showDeleteBtnListener;
    }

    public void setHideDeleteBtnListener(HideDeleteBtnListener hideDeleteBtnListener) {
        mHideDeleteBtnListener = hideDeleteBtnListener;
    }

    public void setCantMoveListener(ItemMoveListener itemMoveListener) {
        mItemMoveListener = itemMoveListener;
    }

    @Override
    public int getItemCount() {
        // Real entries are the head-booth list plus the user list. Any remaining cells up to the
        // returned count are add cells.
        int count = mData.size() + mDataHotHeadBooth.size();
        // Above five entries, the count is raised to the next multiple of three, and one more
        // whole row is added when the count already fits exactly. For count 7, 7%3=1 gives
        // 3-1+7=9, so there are two add cells. For count 6, 3-0+6=9, so there are three. At five
        // or fewer entries, including none, the count is fixed at 6.
        return (mData.size() + mDataHotHeadBooth.size()) > 5 ? 3 - count % 3 + count : 6;
    }

    @Override
    public AddListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.m_item_booth_hot, parent, false);
        AddListViewHolder addListViewHolder = new AddListViewHolder(view);
        addListViewHolder.rlApplication=(RelativeLayout)view.findViewById(R.id.rl_application);
        addListViewHolder.tvApplicationName =(TextView)view.findViewById(R.id.tv_application_name);
        addListViewHolder.ivApplicationIcon =(ImageView)view.findViewById(R.id.iv_application_icon);
        addListViewHolder.ivTag =(ImageView)view.findViewById(R.id.iv_tag);
        addListViewHolder.ivAddApplication =(ImageView)view.findViewById(R.id.iv_add_application);
        addListViewHolder.ivDeleteApplication =(ImageView)view.findViewById(R.id.iv_delete_application);
        return addListViewHolder;
    }

    @Override
    public void onBindViewHolder(final AddListViewHolder holder, int position) {
        // Positions are split into three bands. With 2 head entries and 3 user entries: positions
        // 0-1 are head tiles, 2-4 read mData[0..2] after subtracting the head size, and 5 is an
        // add cell.
        if (position < mData.size() + mDataHotHeadBooth.size()) {
            if (position < mDataHotHeadBooth.size()) {
                final ApplicationInfo.DataBean dataHeadItem = mDataHotHeadBooth.get(position);
                if (dataHeadItem.getServiceName() != null) {
                    holder.tvApplicationName.setText(dataHeadItem.getServiceName());
                }
                if (dataHeadItem.getServiceImg() != null) {
                    // The image field may hold several comma-separated values, and only the first
                    // one is loaded. split always returns at least one element, so index 0 exists.
                    String[] mServiceImg = dataHeadItem.getServiceImg().split(",");
                    BitmapUtil.loadAllImage(mContext, mServiceImg[0], holder.ivApplicationIcon,
                            R.mipmap.default_celection_pic);
                }
                ApplicationUtils.appTag(mContext,holder.ivTag,dataHeadItem.getTagImg(),dataHeadItem.getStatus());
                ApplicationUtils.appIconGray(holder.tvApplicationName,holder.ivApplicationIcon,dataHeadItem.getStatus());
                // Head tiles never show the delete button, so the tap handler below always takes
                // the open-application branch for them.
                holder.ivDeleteApplication.setVisibility(View.GONE);
                holder.rlApplication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A delete button that is visible or invisible means delete mode is on, so
                        // the tap only asks the listener to leave that mode (value 0) and does not
                        // open the application.
                        if (holder.ivDeleteApplication.getVisibility() == View.VISIBLE || holder.ivDeleteApplication
                                .getVisibility() == View.INVISIBLE) {
                            if (mHideDeleteBtnListener != null) {
                                mHideDeleteBtnListener.hideDeleteBtn(0);
                            }
                        } else {
                            DataStatisticAgent.event(mContext, "展台-热点配置展台", dataHeadItem.getServiceName(), "appClick");
                            // Navigation is skipped when the entry has no URL, but the analytics
                            // event above is still recorded.
                            if((!TextUtils.isEmpty(dataHeadItem.getUrl()))){
                                ApplicationUtils.applicationTurnTo(mContext,dataHeadItem.getLevel(),dataHeadItem.getStatus(),
                                        dataHeadItem.getUrl(),dataHeadItem.getServiceName(),
                                        dataHeadItem.getType(),dataHeadItem.getServiceId(),dataHeadItem.getServiceImg(),
                                        dataHeadItem.getIsSharing());
                            }
                        }
                    }
                });
                holder.ivAddApplication.setVisibility(View.GONE);
                holder.rlApplication.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mItemMoveListener != null) {
                            // Long-pressing a head tile reports that it cannot be moved. It
                            // returns true so the press is consumed and no click follows.
                            mItemMoveListener.canMove(false);
                        }
                        return true;
                    }
                });
            } else {
                // User entries are indexed after the head entries, so the head size is subtracted.
                final SelectApplicationInfo.DataBean dataItem = mData.get(position - mDataHotHeadBooth.size());
                if (dataItem.getServiceName() != null) {
                    holder.tvApplicationName.setText(dataItem.getServiceName());
                }
                if (dataItem.getServiceImg() != null) {
                    String[] mServiceImg = dataItem.getServiceImg().split(",");
                    BitmapUtil.loadAllImage(mContext, mServiceImg[0], holder.ivApplicationIcon,
                            R.mipmap.default_celection_pic);
                }
                ApplicationUtils.appTag(mContext,holder.ivTag,dataItem.getTagImg(),dataItem.getStatus());
                ApplicationUtils.appIconGray(holder.tvApplicationName,holder.ivApplicationIcon,dataItem.getStatus());
                if (1 == mShowDeleteBtn) {
                    // A tile whose getSocked value is 1 gets INVISIBLE rather than VISIBLE. It
                    // keeps its layout space and has no visible button, yet it still counts as
                    // being in delete mode for the tap check below.
                    if(1 == dataItem.getSocked()){
                        holder.ivDeleteApplication.setVisibility(View.INVISIBLE);
                    }else{
                        holder.ivDeleteApplication.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In normal mode the button is GONE, which is what lets a tap open the
                    // application.
                    holder.ivDeleteApplication.setVisibility(View.GONE);
                }
                holder.rlApplication.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only a logged-in user can start drag-and-delete mode. Otherwise the long
                        // press is consumed and nothing happens.
                        if (ZhengwuwangApplication.isLogin()) {
                            if (mItemMoveListener != null) {
                                mItemMoveListener.canMove(true);
                            }
                            if (mShowDeleteBtnListener != null) {
                                // Passes 1, the value that isShowDeleteBtn treats as delete mode
                                // on.
                                mShowDeleteBtnListener.showDeleteBtn(1);
                            }
                        }
                        return true;
                    }
                });
                holder.rlApplication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ivDeleteApplication.getVisibility() == View.VISIBLE || holder.ivDeleteApplication
                                .getVisibility() == View.INVISIBLE) {
                            if (mHideDeleteBtnListener != null) {
                                mHideDeleteBtnListener.hideDeleteBtn(0);
                            }
                        } else {
                            DataStatisticAgent.event(mContext, "展台-热点展台", dataItem.getServiceName(), "appClick");
                            if((!TextUtils.isEmpty(dataItem.getUrl()))){
                                ApplicationUtils.applicationTurnTo(mContext,dataItem.getLevel(),dataItem.getStatus(),
                                        dataItem.getUrl(),dataItem.getServiceName(),
                                        dataItem.getType(),dataItem.getServiceId(),dataItem.getServiceImg(),
                                        dataItem.getIsSharing());
                            }
                        }
                    }
                });

                // This handler is attached even when the button is hidden. It can only be tapped
                // while the button is VISIBLE, because an INVISIBLE or GONE view receives no
                // clicks.
                holder.ivDeleteApplication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete goes to the controller with the bound entry. The adapter does
                        // not remove the item from mData itself.
                        if (ZhengwuwangApplication.isLogin()) {
                            (mDeleteApplicationController).deleteApplicationBySync(dataItem);
                        } else {
                            Tools.showToast("登录之后才能删除应用哦~");
                        }
                    }
                });
                holder.ivAddApplication.setVisibility(View.GONE);
            }
            // A recycled holder may last have been an add cell, which hid these views, so they are
            // made visible again for real entries.
            holder.ivApplicationIcon.setVisibility(View.VISIBLE);
            holder.tvApplicationName.setVisibility(View.VISIBLE);
            holder.ivTag.setVisibility(View.VISIBLE);
        } else {
            setAddItem(holder);
        }
    }

    /**
     * Turns a cell into an add cell. Each view and listener that a real entry may have set is
     * reset here, because holders are reused across both kinds of cell.
     */
    private void setAddItem(AddListViewHolder holder) {
        holder.ivAddApplication.setVisibility(View.VISIBLE);
        holder.ivDeleteApplication.setVisibility(View.GONE);
        // Clears a tile tap handler left over from a real entry, so a tap on the cell body does
        // nothing here.
        holder.rlApplication.setOnClickListener(null);
        holder.ivApplicationIcon.setVisibility(View.GONE);
        holder.tvApplicationName.setVisibility(View.GONE);
        holder.ivTag.setVisibility(View.GONE);
        holder.ivAddApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ServiceMarketActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Add cells report that they cannot be moved, like head tiles.
        holder.ivAddApplication.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemMoveListener != null) {
                    mItemMoveListener.canMove(false);
                }
                return true;
            }
        });
    }

    /**
     * Every cell uses the same layout. Entry, head and add cells are told apart by position alone,
     * not by view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Sets the delete mode and always returns true. No redraw is triggered here.
     */
    public boolean isShowDeleteBtn(int showDeleteBtn) {
        mShowDeleteBtn = showDeleteBtn;
        return true;
    }

    /**
     * Writes the same mode field as isShowDeleteBtn. The listener call above passes 0, which turns
     * delete mode off.
     */
    public void hideDeleteBtn(int hideDeleteBtn) {
        mShowDeleteBtn = hideDeleteBtn;
    }

    /**
     * Its view fields are assigned in onCreateViewHolder, not in the constructor.
     */
    public static class AddListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlApplication;
        TextView tvApplicationName;
        ImageView ivApplicationIcon;
        ImageView ivAddApplication;
        ImageView ivDeleteApplication;
        ImageView ivTag;

        public AddListViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize is applied once to each inflated item view, when its holder is
            // created.
            AutoUtils.autoSize(itemView);
        }
    }

    public interface DeleteItemClickListener {
        void deleteItemClick(int position, int key);
    }

    /**
     * The adapter calls this with 1 after a logged-in long press on a user tile.
     */
    public interface ShowDeleteBtnListener {
        void showDeleteBtn(int position);
    }

    /**
     * The adapter calls this with 0 when a tile is tapped while its delete button is visible or
     * invisible.
     */
    public interface HideDeleteBtnListener {
        void hideDeleteBtn(int position);
    }

    /**
     * Receives true after a logged-in long press on a user tile. Receives false after a long press
     * on a head tile or an add cell.
     */
    public interface ItemMoveListener {
        void canMove(boolean move);
    }
}

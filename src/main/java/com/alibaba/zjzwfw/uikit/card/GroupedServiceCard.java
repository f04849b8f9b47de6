/*
 * Shows one grouped service block from a ServiceInfo.DataBean given through setDataBean. It loads
 * nothing itself, so prepareData and onDestroy are empty. getView reads the bean's layoutType and
 * uses it twice: to pick a layout resource and to pick a view holder. setGroupHeader then copies
 * the bean into an ExhibitionBean, sets up the holder's header and binds the data. The bean must
 * be set before getView, or no view is built.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolder;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtnews.R;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.base.GeneralExhibitionHeader;
import com.ali.zw.common.uikit.exhibition.base.GroupExhibitionHeader;
import com.ali.zw.common.uikit.exhibition.base.HomeCExhibitionHeader;
import com.midanor.dtview.component.GroupExhibitionAdViewBinder;
import com.midanor.dtview.component.GroupExhibitionBannerViewBinder;
import com.midanor.dtview.holder.Style11ViewHolder;
import com.midanor.dtview.holder.Style12ViewHolder;
import com.midanor.dtview.holder.Style13ViewHolder;
import com.midanor.dtview.holder.Style14ViewHolder;
import com.midanor.dtview.holder.Style1819ViewHolder;
import com.midanor.dtview.holder.Style1ViewHolder;
import com.midanor.dtview.holder.Style2ViewHolder;
import com.midanor.dtview.holder.Style3ViewHolder;
import com.midanor.dtview.holder.Style4ViewHolder;
import com.midanor.dtview.holder.Style5ViewHolder;
import com.midanor.dtview.holder.Style6ViewHolder;
import com.midanor.dtview.holder.Style7ViewHolder;

public class GroupedServiceCard extends BaseCard{
    ServiceInfo.DataBean mDataBean;

    /**
     * Not called by init. Without this call, mDataBean stays null and getView returns null.
     */
    public void setDataBean(ServiceInfo.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    public void prepareData() {}

    @Override
    public View getView() {
        View groupedServiceItemView = null;
        // Returns null when there is no bean or its exhibition service list is null or empty.
        if (mDataBean != null && mDataBean.getExhibitionService() != null && mDataBean.getExhibitionService().size() > 0) {
            int layoutType = mDataBean.getLayoutType();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout and holder are chosen from the same layoutType. For example, 7 gives the ad
            // layout with ExhibitionAdViewHolder, while 10 gives the generic item layout with
            // Style11ViewHolder.
            groupedServiceItemView = LayoutInflater.from(mContext).inflate(getLayoutResource(layoutType), null);
            groupedServiceItemView.setLayoutParams(layoutParams);
            BaseViewHolder holder = createViewHolder(layoutType, groupedServiceItemView);
            setGroupHeader(mDataBean, holder);
            groupedServiceItemView = holder.itemView;
        }
        return groupedServiceItemView;
    }

    @Override
    public void onDestroy() {}

    private void setGroupHeader(ServiceInfo.DataBean mItems, BaseViewHolder mHolder) {
        // Copies five fields into the ExhibitionBean type that the holders' setData takes.
        ExhibitionBean bean = new ExhibitionBean();
        bean.setLayoutType(mItems.getLayoutType());
        bean.setExhibitionService(mItems.getExhibitionService());
        bean.setExhibitionImg(mItems.getExhibitionImg());
        bean.setExhibitionName(mItems.getExhibitionName());
        bean.setColor(mItems.getColor());

        // Applies only when the header is already shown and is a GroupExhibitionHeader.
        if (mHolder instanceof BaseExhibitionViewHolder) {
            if (((BaseExhibitionViewHolder) mHolder).getShowHeader()
                    && ((BaseExhibitionViewHolder) mHolder).getExhibitionHeader() instanceof GroupExhibitionHeader) {
                ((GroupExhibitionHeader) ((BaseExhibitionViewHolder) mHolder).getExhibitionHeader()).setExhibitionImg(bean.getExhibitionImg());
                ((BaseExhibitionViewHolder) mHolder).getExhibitionHeader().setData(bean.getExhibitionName(), bean.getColor(), false, null);
            }
        }

        // Turns the header on, then fills it according to its type, checked in this order:
        // GroupExhibitionHeader gets the image, name and colour, while HomeCExhibitionHeader and
        // GeneralExhibitionHeader get only the name and colour. A header of any other type is left
        // unset.
        if (mHolder instanceof BaseExhibitionViewHolder) {
            ((BaseExhibitionViewHolder) mHolder).setShowHeader(true);
            if (((BaseExhibitionViewHolder) mHolder).getExhibitionHeader() instanceof GroupExhibitionHeader) {
                GroupExhibitionHeader header = ((GroupExhibitionHeader) ((BaseExhibitionViewHolder) mHolder).getExhibitionHeader());
                header.setExhibitionImg(bean.getExhibitionImg());
                header.setData(bean.getExhibitionName(), bean.getColor(), false, null);
            } else if (((BaseExhibitionViewHolder) mHolder).getExhibitionHeader() instanceof HomeCExhibitionHeader) {
                HomeCExhibitionHeader header = ((HomeCExhibitionHeader) ((BaseExhibitionViewHolder) mHolder).getExhibitionHeader());
                header.setData(bean.getExhibitionName(), bean.getColor(), false, null);
            } else if (((BaseExhibitionViewHolder) mHolder).getExhibitionHeader() instanceof GeneralExhibitionHeader) {
                GeneralExhibitionHeader header = ((GeneralExhibitionHeader) ((BaseExhibitionViewHolder) mHolder).getExhibitionHeader());
                header.setData(bean.getExhibitionName(), bean.getColor(), false, null);
            }
        }

        // getView has already checked that this list is non-empty, so on that path the holder is
        // always bound.
        if (bean.getExhibitionService() != null) {
            mHolder.setData(bean);
        }
    }

    //获取布局资源
    private int getLayoutResource(int layoutType) {
        // Layout types 0 to 6, and any value not listed, use the generic exhibition item. 7 uses
        // the ad layout and 9 the banner layout. For example, 8 and 17 both get
        // dtview_exhibition_item.
        int layoutId;
        switch (layoutType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                layoutId = R.layout.dtview_exhibition_item;
                break;
            case 7:
                layoutId = R.layout.dtview_group_exhibition_ad;
                break;
            case 9:
                layoutId = R.layout.dtview_group_exhibition_banner;
                break;
            default:
                layoutId = R.layout.dtview_exhibition_item;
                break;
        }
        return layoutId;
    }

    /**
     * 创建不同类型的ViewHolder
     * @param viewType        布局文件对应的类型
     * @param groupServiceView 布局
     * @return viewHolder
     */
    private BaseViewHolder createViewHolder(int viewType, View groupServiceView) {
        // Types 0 to 6 and 10 to 13 map to the holder numbered one higher, for example 4 gives
        // Style5ViewHolder. Types 7 and 9 use the ad and banner holders. Types 8, 14 to 16 and any
        // unlisted value fall back to Style1ViewHolder, the same as 0.
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new Style1ViewHolder(groupServiceView);
                break;
            case 1:
                viewHolder = new Style2ViewHolder(groupServiceView, true);
                break;
            case 2:
                viewHolder = new Style3ViewHolder(groupServiceView);
                break;
            case 3:
                viewHolder = new Style4ViewHolder(groupServiceView);
                break;
            case 4:
                viewHolder = new Style5ViewHolder(groupServiceView, true);
                break;
            case 5:
                viewHolder = new Style6ViewHolder(groupServiceView, true);
                break;
            case 6:
                viewHolder = new Style7ViewHolder(groupServiceView, true);
                break;
            case 7:
                viewHolder = new GroupExhibitionAdViewBinder.ExhibitionAdViewHolder(groupServiceView);
                break;
            case 9:
                viewHolder = new GroupExhibitionBannerViewBinder.ExhibitionBannerViewHolder(groupServiceView);
                break;
            case 10:
                viewHolder = new Style11ViewHolder(groupServiceView);
                break;
            case 11:
                viewHolder = new Style12ViewHolder(groupServiceView);
                break;
            case 12:
                viewHolder = new Style13ViewHolder(groupServiceView, true);
                break;
            case 13:
                viewHolder = new Style14ViewHolder(groupServiceView, true);
                break;
            case 17:
                // Types 17 and 18 share one holder class and differ only in the integer argument,
                // 8 or 4.
                viewHolder = new Style1819ViewHolder(groupServiceView, 8, true);
                break;
            case 18:
                viewHolder = new Style1819ViewHolder(groupServiceView, 4, true);
                break;
            default:
                viewHolder = new Style1ViewHolder(groupServiceView);
                break;
        }
        return viewHolder;
    }
}

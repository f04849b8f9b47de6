/*
 * Maps a numeric layout type to a view holder that wraps an already inflated content view, so
 * callers pick a card style by the layout type value alone. Only a fixed set of values is
 * recognised, and any other returns null, so callers must check the result before using it.
 */
package com.alibaba.zjzwfw.uikit.utils;

import android.view.View;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.component.TypeExhibitionAdViewBinder;
import com.midanor.dtview.component.TypeExhibitionBannerViewBinder;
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

public class ViewHolderUtils {

    /**
     * contentView is passed unchanged to the chosen holder's constructor; nothing is inflated
     * here.
     */
    public static BaseExhibitionViewHolder createViewHolder(int layoutType, View contentView) {
        BaseExhibitionViewHolder<ExhibitionBean> holder = null;
        switch (layoutType) {
            case 0:
                holder = new Style1ViewHolder(contentView);
                break;
            case 1:
                holder = new Style2ViewHolder(contentView);
                break;
            case 2:
                holder = new Style3ViewHolder(contentView);
                break;
            case 3:
                holder = new Style4ViewHolder(contentView);
                break;
            case 4:
                holder = new Style5ViewHolder(contentView);
                break;
            case 5:
                holder = new Style6ViewHolder(contentView);
                break;
            // Types 1 and 6 both produce a Style2ViewHolder.
            case 6:
                holder = new Style2ViewHolder(contentView);
                break;
            case 7:
                holder = new TypeExhibitionAdViewBinder.ExhibitionAdViewHolder(contentView);
                break;
            // There is no case for 8 or for 14 to 16, so those values fall through to default and
            // return null.
            case 9:
                holder = new TypeExhibitionBannerViewBinder.ExhibitionBannerViewHolder(contentView);
                break;
            case 10:
                holder = new Style11ViewHolder(contentView);
                break;
            case 11:
                holder = new Style12ViewHolder(contentView);
                break;
            case 12:
                holder = new Style13ViewHolder(contentView);
                break;
            case 13:
                holder = new Style14ViewHolder(contentView);
                break;
            // Types 17 and 18 share one holder class and differ only in the integer given as its
            // second argument: 8 for type 17 and 4 for type 18.
            case 17:
                holder = new Style1819ViewHolder(contentView, 8);
                break;
            case 18:
                holder = new Style1819ViewHolder(contentView, 4);
                break;
            // Unrecognised types leave holder as null, and null is returned.
            default:
                break;
        }

        return holder;
    }
}

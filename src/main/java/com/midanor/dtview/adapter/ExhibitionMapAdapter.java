/*
 * Lists service outlets near an exhibition, showing each outlet's name and its distance in
 * kilometres. The adapter keeps the outlet list it was given and hands both the list and the
 * exhibition bean to every holder. The holder compares its position with that list to choose
 * between a real outlet row and the placeholder row that getItemCount adds when the list is null
 * or empty. Tapping any row opens the exhibition itself, not the outlet, through an
 * OnMapClickObserver or else GotoUtil.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.OnMapClickObserver;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExhibitionMapAdapter extends BaseListAdapter<ServiceOutletInfo.DataBean.ListBean> {

    /**
     * This is the same list reference that is passed to submitList; it decides both the item count
     * and whether a row is the placeholder.
     */
    private List<ServiceOutletInfo.DataBean.ListBean> mData;
    private ExhibitionServiceBean mExhibitionInfo;

    public ExhibitionMapAdapter(Context context, ExhibitionServiceBean exhibitionInfo, List<ServiceOutletInfo.DataBean.ListBean> serviceOutletList) {
        super(context, new ServiceOutletDiffCallBack());
        this.mData = serviceOutletList;
        submitList(this.mData);
        mExhibitionInfo = exhibitionInfo;
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<ServiceOutletInfo.DataBean.ListBean> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every holder receives the adapter's list and exhibition bean as they were at
        // construction time.
        return new MapViewHolder(getItemView(R.layout.dtview_item_map, viewGroup), mExhibitionInfo, mData);
    }

    // An empty list still shows one row with the "no outlets nearby" hint
    @Override
    public int getItemCount() {
        return mData != null && mData.size() != 0 ? mData.size() : 1;
    }

    static class MapViewHolder extends BaseViewHolderWrapper<ServiceOutletInfo.DataBean.ListBean> {

        private ExhibitionServiceBean mExhibitionInfo;

        TextView tvDistance;
        TextView tvAddress;
        private List<ServiceOutletInfo.DataBean.ListBean> mData;

        MapViewHolder(View itemView, ExhibitionServiceBean exhibitionInfo, List<ServiceOutletInfo.DataBean.ListBean> serviceOutletList) {
            super(itemView);
            mExhibitionInfo = exhibitionInfo;
            mData = serviceOutletList;
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }

        @Override
        public void setData(ServiceOutletInfo.DataBean.ListBean listBean) {
            super.setData(listBean);

            // A position outside the list marks the placeholder. For an empty list the count is 1,
            // and position 0 is not below size 0, so the hint text is shown.
            if (mData != null && getAdapterPosition() < mData.size()) {
                tvAddress.setText(listBean.getName());
                tvDistance.setText(formatDistance(listBean.getDistance()));
            } else {
                tvAddress.setText("附近没有办事网点");
                // The distance is cleared so that a recycled holder does not keep the text of an
                // earlier outlet.
                tvDistance.setText("");
            }
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnMapClickObserver observer = getObserver(OnMapClickObserver.class);
            if(observer != null){
                // The click ignores the bound outlet and passes the exhibition bean together with
                // the same label used in the fallback branch.
                observer.onExhibitionItemClick(getMContext(), mExhibitionInfo, "办事地图");
            }else{
                GotoUtil.applicationTurnTo(getMContext(), mExhibitionInfo, "办事地图");
            }
        }
    }

    /**
     * Parses the distance as a double and formats it with exactly two decimals plus "km", so "3.5"
     * becomes "3.50km". Text that is not a number yields an empty string.
     */
    private static String formatDistance(String distance) {
        String mDistance = "";
        try {
            double tempDouble = Double.parseDouble(distance);
            DecimalFormat df = new DecimalFormat("0.00");
            mDistance = df.format(tempDouble) + "km";
        } catch (NumberFormatException e) {
            mDistance = "";
        }
        return mDistance;
    }
}

/*
 * Lists the child areas of one city in a ListView and draws the area at selectedPosition in blue
 * while every other row is grey. Selection is set from outside through setSelectedPosition and
 * takes effect only when the list is redrawn. Rows reuse recycled views through a tag-held
 * ViewHolder.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class MyCityAreaAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> mData;
    OnLocationClicklistener mOnLocationClicklistener;
    /**
     * -1 matches no row, so until a selection is set every area is drawn grey.
     */
    private int selectedPosition = -1;
    private String locationName;
    public MyCityAreaAdapter(Context context,List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> data){
        this.mContext = context;
        this.mData = data;
    }

    public void setOnLocationClicklistener(OnLocationClicklistener listener){
        mOnLocationClicklistener = listener;

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets its children looked up once and stored as the tag; a recycled view
        // reuses that tag, so all rows must come from the same layout.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_of_area, null);
            holder.rlLocation = convertView.findViewById(R.id.rl_area_in_city);
            holder.tvCityArea = convertView.findViewById(R.id.tv_area_in_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX location = mData.get(position);
        holder.tvCityArea.setText(location.getText());

        // Colour is set on both branches because a recycled view may still carry the highlight
        // from its previous row.
        if(selectedPosition == position){
            holder.tvCityArea.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.blue_1492ff));
        }else {
            holder.tvCityArea.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.grey_666));
        }

        return convertView;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged for the highlight to
     * move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    class ViewHolder {
        RelativeLayout rlLocation;
        TextView  tvCityArea;
    }
    public interface OnLocationClicklistener{
        void onLocationClick(int position, String locationName);
    }
}

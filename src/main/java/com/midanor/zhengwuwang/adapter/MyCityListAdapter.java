/*
 * Lists cities in a ListView and marks the one at selectedPosition with blue text on a light grey
 * background, with grey text on white for the rest. The selected index is pushed in from outside
 * and shown only after the list redraws. Recycled row views keep their looked-up TextView as a
 * tag.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class MyCityListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityLocationInfo.DataBean.ChildrenBeanXX> mData;
    /**
     * -1 selects no row, so every city starts in the unselected style.
     */
    private int selectedPosition = -1;
    public MyCityListAdapter(Context context,List<CityLocationInfo.DataBean.ChildrenBeanXX> data){
        this.mContext = context;
        this.mData = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
            holder.tvCityName = convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CityLocationInfo.DataBean.ChildrenBeanXX city = mData.get(position);
        // Both text and background colours are reset on each bind so a recycled view does not keep
        // another row's selected style.
        if(selectedPosition == position){
            holder.tvCityName.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.blue_1492ff));
            holder.tvCityName.setBackgroundColor(mContext.getResources().getColor((com.mpaas.R.color.grey_f6f8f7)));
        }else {
            holder.tvCityName.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.grey_666));
            holder.tvCityName.setBackgroundColor(mContext.getResources().getColor((com.ali.zw.router.R.color.white)));
        }
        holder.tvCityName.setText(city.getText());

        return convertView;
    }
    /**
     * Only stores the index; a notifyDataSetChanged call is needed before the new selection
     * appears.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    class ViewHolder {
        TextView tvCityName;
    }
}

/*
 * Lists map POI search results in the area guide row layout, hiding the count view and setting the
 * title from each PoiItem's toString. Tapping a row's layout hands that PoiItem to the listener
 * registered with setSearchResultClickListener. If no listener is registered, the tap does
 * nothing. The result list passed in is kept by reference.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MapSearchResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiItem> mData;
    private ISearchResultClickListener mListener;

    public void setSearchResultClickListener(ISearchResultClickListener listener) {
        this.mListener = listener;
    }

    public MapSearchResultAdapter(Context context, ArrayList<PoiItem> list) {
        mContext = context;
        mData = list;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Reuses the area guide row layout, which must contain rl_item_layout as well as the
            // name, count and line views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_area_guide, null);
            viewHolder.rlItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_layout);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_area_name);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PoiItem mapSearchResult = mData.get(position);
        // Hidden on every bind because this list shows only the place title.
        viewHolder.tvNum.setVisibility(View.GONE);
        viewHolder.tvTitle.setText(mapSearchResult.toString());
        // A fresh listener on each bind captures this row's PoiItem, so a recycled row reports the
        // place it currently shows.
        viewHolder.rlItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.searchResultListener(mapSearchResult);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout rlItemLayout;
        TextView tvTitle;
        TextView tvNum;
        View line;
    }

    /**
     * Receives the PoiItem of the tapped row.
     */
    public interface ISearchResultClickListener {
        void searchResultListener(PoiItem mapSearchResult);
    }
}

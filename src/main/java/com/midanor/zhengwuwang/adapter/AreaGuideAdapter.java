/*
 * Binds area statistics to the rows of a list, showing a name and that entry's sum followed by a
 * count suffix on each row. Two lists feed the rows. The statistics list given to the constructor
 * sets the row count. The names come from setList, which must be called before the list is drawn
 * and must hold at least as many names as there are statistics, matched by position.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.GuideInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

@Deprecated
public class AreaGuideAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Sets getCount; its entries pair by index with mNameList.
     */
    private List<GuideInfo.DataBean.StatisticsBean> mList;
    private List<String> mNameList;

    public AreaGuideAdapter(Context context, List<GuideInfo.DataBean.StatisticsBean> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
            // Inflated only when no recycled row is offered; the holder saved as the tag lets
            // later binds skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_area_guide, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_area_name);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(mNameList.get(position));
        // The sum is shown with a fixed suffix, so a sum of 12 shows as 12 followed by that
        // suffix.
        viewHolder.tvNum.setText(mList.get(position).getSum() + "条");
        return convertView;
    }

    public void setList(List<String> nameList) {
        mNameList = nameList;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvNum;
        View line;
    }
}

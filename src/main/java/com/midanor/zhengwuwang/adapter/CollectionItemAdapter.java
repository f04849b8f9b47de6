/*
 * Shows a list of plain strings as rows of the item_user_collection layout, with each string as
 * the row title. getView reuses recycled rows through a ViewHolder kept in the view tag. When the
 * flag given at construction is 1, it shows each row's star icon and passes taps on it, with the
 * row position, to the listener set through setOnItemClickListener.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;

import java.util.List;

public class CollectionItemAdapter extends BaseAdapter {
    private List<String> mData;
    private Context mContext;
    /**
     * Mode fixed at construction; only the value 1 is checked, and it turns on the star icon and
     * its click handling.
     */
    private int mFlag;

    /**
     * Must be set before a star is tapped in flag 1 mode, because the click handler calls it
     * directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CollectionItemAdapter(Context context, List<String> data, int flag) {
        mContext = context;
        mData = data;
        mFlag = flag;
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
        // The position doubles as the id, so ids follow list order rather than row content.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Views are inflated and looked up only for new rows; recycled rows already carry their
        // holder in the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_collection, null);
            mHolder.tvCollectionTitle = convertView.findViewById(R.id.tv_collection_title);
            mHolder.tvCollectionTime = convertView.findViewById(R.id.tv_collection_time);
            mHolder.ivCollectionStar = convertView.findViewById(R.id.iv_collection_star);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvCollectionTitle.setText(mData.get(position));

        if (1 == mFlag) {
            mHolder.ivCollectionStar.setVisibility(View.VISIBLE);
            mHolder.ivCollectionStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from the final getView parameter, so it reports the row
                    // as it was bound.
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvCollectionTitle;
        TextView tvCollectionTime;
        ImageView ivCollectionStar;
    }
}

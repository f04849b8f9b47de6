/*
 * Pages services in a ViewPager, one page per inner list, each page showing up to four slots with
 * a name, an image tinted by status and a tap that opens the service. Pages removed in destroyItem
 * go into mViewCache and are reused by instantiateItem, with their ViewHolder kept in the view
 * tag, so each bind must overwrite every slot. Every page except the last is read as four full
 * items. When mRemainder is nonzero, the last page shows only that many items and blanks the other
 * slots.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 每页四个服务的分页adapter
 */

public class ExhibitionGroupPagerAdapter extends PagerAdapter {
    /**
     * One inner list per page; entries 0 to 3 are read directly, so a page bound as full needs at
     * least four entries.
     */
    private List<List<ExhibitionServiceBean>> mData;
    private Context mContext;
    /**
     * Pool of page views handed back by destroyItem; instantiateItem takes from the front and
     * inflates only when the pool is empty, so inflation happens only when no removed page is
     * waiting for reuse.
     */
    private LinkedList<View> mViewCache = null;
    /**
     * Item count of the last page when it is not full; 0 means the last page is full as well.
     * initViewWithRemainder lays out the values 1, 2 and 3.
     */
    private int mRemainder;

    public ExhibitionGroupPagerAdapter(Context context, List<List<ExhibitionServiceBean>> data, int remainder) {
        this.mData = data;
        this.mContext = context;
        this.mRemainder = remainder;
        mViewCache = new LinkedList<>();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView;
        ViewHolder viewHolder;

        // A new page is inflated without a parent because it is attached further down with
        // explicit MATCH_PARENT width and height.
        if (mViewCache.size() == 0) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dtview_group_pager_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Reusing the first cached view and its stored holder skips inflating and looking up
            // the twelve child views again.
            convertView = mViewCache.removeFirst();
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The page is bound before addView, so it is already filled when it is attached.
        initView(viewHolder, position);
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return convertView;
    }

    private void initView(ViewHolder viewHolder, final int position) {
        // Example: with three pages and remainder 2, positions 0 and 1 take the full path, and
        // position 2 goes to initViewWithRemainder, which fills two slots and clears two. With
        // remainder 0 the last page is bound as full too.
        if (position == mData.size() - 1 && mRemainder != 0) {
            initViewWithRemainder(viewHolder, position);
        } else if (position < mData.size()) {
            viewHolder.mTvFirst.setText(mData.get(position).get(0).getServiceName());
            viewHolder.mTvSecond.setText(mData.get(position).get(1).getServiceName());
            viewHolder.mTvThird.setText(mData.get(position).get(2).getServiceName());
            viewHolder.mTvFourth.setText(mData.get(position).get(3).getServiceName());

            Glide.with(mContext).load(mData.get(position).get(0).getServiceImg()).into(viewHolder.mIvFirst);
            Glide.with(mContext).load(mData.get(position).get(1).getServiceImg()).into(viewHolder.mIvSecond);
            Glide.with(mContext).load(mData.get(position).get(2).getServiceImg()).into(viewHolder.mIvThird);
            Glide.with(mContext).load(mData.get(position).get(3).getServiceImg()).into(viewHolder.mIvFourth);

            ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvFirst, mData.get(position).get(0).getStatus());
            ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvSecond, mData.get(position).get(1).getStatus());
            ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvThird, mData.get(position).get(2).getStatus());
            ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvFourth, mData.get(position).get(3).getStatus());

            // Each listener captures the final position and reads mData when tapped, so a tap
            // opens whatever is at that index of the list at click time.
            viewHolder.mLlFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoUtil.applicationTurnTo(mContext, mData.get(position).get(0));
                }
            });
            viewHolder.mLlSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoUtil.applicationTurnTo(mContext, mData.get(position).get(1));
                }
            });
            viewHolder.mLlThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoUtil.applicationTurnTo(mContext, mData.get(position).get(2));
                }
            });
            viewHolder.mLlFourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoUtil.applicationTurnTo(mContext, mData.get(position).get(3));
                }
            });
        }
    }

    /**
     * 最后不够一个viewpager
     *
     * @param position
     */
    private void initViewWithRemainder(ViewHolder viewHolder, final int position) {
        // Fills the first mRemainder slots like a full page and blanks the rest with empty text, a
        // null bitmap and a listener that does nothing. The blanking is needed because the page
        // may be a recycled view that showed four services; without replacing the listener, a tap
        // on an empty slot would still open the old service.
        switch (mRemainder) {
            case 1:
                viewHolder.mTvFirst.setText(mData.get(position).get(0).getServiceName());
                Glide.with(mContext).load(mData.get(position).get(0).getServiceImg()).into(viewHolder.mIvFirst);
                ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvFirst, mData.get(position).get(0).getStatus());
                viewHolder.mLlFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GotoUtil.applicationTurnTo(mContext, mData.get(position).get(0));
                    }
                });

                // Unused slots are cleared, not hidden, so the page keeps its four-slot layout.
                viewHolder.mTvSecond.setText("");
                viewHolder.mIvSecond.setImageBitmap(null);
                viewHolder.mLlSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.mTvThird.setText("");
                viewHolder.mIvThird.setImageBitmap(null);
                viewHolder.mLlThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.mTvFourth.setText("");
                viewHolder.mIvFourth.setImageBitmap(null);
                viewHolder.mLlFourth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            // Two items: slots one and two are bound, slots three and four are cleared.
            case 2:
                viewHolder.mTvFirst.setText(mData.get(position).get(0).getServiceName());
                viewHolder.mTvSecond.setText(mData.get(position).get(1).getServiceName());

                Glide.with(mContext).load(mData.get(position).get(0).getServiceImg()).into(viewHolder.mIvFirst);
                Glide.with(mContext).load(mData.get(position).get(1).getServiceImg()).into(viewHolder.mIvSecond);

                ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvFirst, mData.get(position).get(0).getStatus());
                ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvSecond, mData.get(position).get(1).getStatus());

                viewHolder.mLlFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GotoUtil.applicationTurnTo(mContext, mData.get(position).get(0));
                    }
                });
                viewHolder.mLlSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GotoUtil.applicationTurnTo(mContext, mData.get(position).get(1));
                    }
                });
                viewHolder.mTvThird.setText("");
                viewHolder.mIvThird.setImageBitmap(null);
                viewHolder.mLlThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewHolder.mTvFourth.setText("");
                viewHolder.mIvFourth.setImageBitmap(null);
                viewHolder.mLlFourth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            // Three items: only slot four is cleared.
            case 3:
                viewHolder.mTvFirst.setText(mData.get(position).get(0).getServiceName());
                viewHolder.mTvSecond.setText(mData.get(position).get(1).getServiceName());
                viewHolder.mTvThird.setText(mData.get(position).get(2).getServiceName());

                Glide.with(mContext).load(mData.get(position).get(0).getServiceImg()).into(viewHolder.mIvFirst);
                Glide.with(mContext).load(mData.get(position).get(1).getServiceImg()).into(viewHolder.mIvSecond);
                Glide.with(mContext).load(mData.get(position).get(2).getServiceImg()).into(viewHolder.mIvThird);

                ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvFirst, mData.get(position).get(0).getStatus());
                ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvSecond, mData.get(position).get(1).getStatus());
                ColorFilterUtil.setImageViewColorFilter(viewHolder.mIvThird, mData.get(position).get(2).getStatus());

                viewHolder.mLlFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GotoUtil.applicationTurnTo(mContext, mData.get(position).get(0));
                    }
                });
                viewHolder.mLlSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GotoUtil.applicationTurnTo(mContext, mData.get(position).get(1));
                    }
                });
                viewHolder.mLlThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GotoUtil.applicationTurnTo(mContext, mData.get(position).get(2));
                    }
                });
                viewHolder.mTvFourth.setText("");
                viewHolder.mIvFourth.setImageBitmap(null);
                viewHolder.mLlFourth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page goes back into the pool for the next instantiateItem; its holder and
        // listeners stay attached and are overwritten when it is reused.
        View contentView = (View) object;
        container.removeView(contentView);
        mViewCache.add(contentView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match, because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    /**
     * Holds the twelve child views of one page, looked up once per inflated view; the slots first
     * to fourth match the inner list indices 0 to 3.
     */
    private static class ViewHolder {
        private LinearLayout mLlFirst;
        private LinearLayout mLlSecond;
        private LinearLayout mLlThird;
        private LinearLayout mLlFourth;
        private ImageView mIvFirst;
        private ImageView mIvSecond;
        private ImageView mIvThird;
        private ImageView mIvFourth;
        private TextView mTvFirst;
        private TextView mTvSecond;
        private TextView mTvThird;
        private TextView mTvFourth;

        private ViewHolder(View view) {
            mLlFirst = (LinearLayout) view.findViewById(R.id.ll_first);
            mLlSecond = (LinearLayout) view.findViewById(R.id.ll_second);
            mLlThird = (LinearLayout) view.findViewById(R.id.ll_third);
            mLlFourth = (LinearLayout) view.findViewById(R.id.ll_fourth);
            mIvFirst = (ImageView) view.findViewById(R.id.iv_first);
            mIvSecond = (ImageView) view.findViewById(R.id.iv_second);
            mIvThird = (ImageView) view.findViewById(R.id.iv_third);
            mIvFourth = (ImageView) view.findViewById(R.id.iv_fourth);
            mTvFirst = (TextView) view.findViewById(R.id.tv_first);
            mTvSecond = (TextView) view.findViewById(R.id.tv_second);
            mTvThird = (TextView) view.findViewById(R.id.tv_third);
            mTvFourth = (TextView) view.findViewById(R.id.tv_fourth);
        }
    }

}

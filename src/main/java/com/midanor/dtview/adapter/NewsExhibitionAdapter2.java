/*
 * An adapter for news items whose view-type choice, holder creation, binding and item count are
 * all native methods. The static block loads their library when the class is initialised, before
 * any of those methods can run. There are two holder types: one with an image, title, time and
 * source, and a text-only one without the image. The access methods give the native code the
 * adapter's context and list and each holder's private views.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtview.R;
import com.j2c.enhance.SoLoad371662184;

import java.util.List;

public class NewsExhibitionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private static final int TEXT_NEWS = 2;

    /**
     * Kept as the constructor received it and handed out through access$900.
     */
    private List<NewsBannerInfo.DataBean> mData;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", NewsExhibitionAdapter2.class);
    }

    // accessors used by the native implementation
    static Context access$1000(NewsExhibitionAdapter2 x0) {
        return x0.mContext;
    }

    /**
     * Returns the list as a raw List, so this signature gives callers no element type.
     */
    static List access$900(NewsExhibitionAdapter2 x0) {
        return x0.mData;
    }

    /**
     * Stores the list and context only; everything that reads them is native.
     */
    public NewsExhibitionAdapter2(Context context, List<NewsBannerInfo.DataBean> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public native int getItemViewType(int position);

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public native int getItemCount();

    /**
     * Holder for a news row with a picture. Its four views are found once in the constructor and
     * read through access$200 to access$500.
     */
    static class NewsExhibitionItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvNews;
        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvSource;

        static TextView access$200(NewsExhibitionItemViewHolder x0) {
            return x0.mTvTitle;
        }

        static TextView access$300(NewsExhibitionItemViewHolder x0) {
            return x0.mTvSource;
        }

        static TextView access$400(NewsExhibitionItemViewHolder x0) {
            return x0.mTvTime;
        }

        static ImageView access$500(NewsExhibitionItemViewHolder x0) {
            return x0.mIvNews;
        }

        /**
         * The constructor is private, so in Java this holder can only be created within
         * NewsExhibitionAdapter2 and its nested classes.
         */
        private NewsExhibitionItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvNews = (ImageView) itemView.findViewById(R.id.iv_news);
            mTvSource = (TextView) itemView.findViewById(R.id.tv_source);
        }
    }

    /**
     * Text-only holder that uses the same title, time and source ids but has no image view; its
     * views are read through access$600 to access$800.
     */
    static class NewsExhibitionTextItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvSource;

        static TextView access$600(NewsExhibitionTextItemViewHolder x0) {
            return x0.mTvTitle;
        }

        static TextView access$700(NewsExhibitionTextItemViewHolder x0) {
            return x0.mTvSource;
        }

        static TextView access$800(NewsExhibitionTextItemViewHolder x0) {
            return x0.mTvTime;
        }

        private NewsExhibitionTextItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvSource = (TextView) itemView.findViewById(R.id.tv_source);
        }
    }
}

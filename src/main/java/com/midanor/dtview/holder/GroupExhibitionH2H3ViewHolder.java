/*
 * Extends the grouped header holder with a body that shows either a two-cell row or a three-cell
 * row of services, chosen on each binding by isSpanSize2. initData binds the header through the
 * base class first, makes the chosen row visible and the other gone, then fills the cells in order
 * from the first two or three services. Each cell shows a name and an introduction. For services
 * flagged isReceiveMessage, the icon is loaded as the cell background; otherwise the background
 * and any pending load are cleared. Cells with no matching service are made invisible, so the
 * remaining cells keep their column widths.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;

public class GroupExhibitionH2H3ViewHolder extends GroupBaseExhibitionViewHolder {
    /**
     * Views of the two-cell row, used when isSpanSize2 is true.
     */
    private LinearLayout mLlH2Left;
    private TextView mTvH2LeftName;
    private TextView mTvH2LeftIntro;
    private LinearLayout mLlH2Right;
    private TextView mTvH2RightName;
    private TextView mTvH2RightIntro;

    /**
     * Views of the three-cell row, used otherwise.
     */
    private LinearLayout mLlH3Left;
    private TextView mTvH3LeftName;
    private TextView mTvH3LeftIntro;
    private LinearLayout mLlH3Center;
    private TextView mTvH3CenterName;
    private TextView mTvH3CenterIntro;
    private LinearLayout mLlH3Right;
    private TextView mTvH3RightName;
    private TextView mTvH3RightIntro;

    public GroupExhibitionH2H3ViewHolder(View itemView) {
        super(itemView);
        mLlH2Left = (LinearLayout)itemView.findViewById(R.id.ll_h2_left);
        mTvH2LeftName = (TextView)itemView.findViewById(R.id.tv_h2_left);
        mTvH2LeftIntro = (TextView)itemView.findViewById(R.id.tv_h2_left_intro);
        mLlH2Right = (LinearLayout)itemView.findViewById(R.id.ll_h2_right);
        mTvH2RightName = (TextView)itemView.findViewById(R.id.tv_h2_right);
        mTvH2RightIntro = (TextView)itemView.findViewById(R.id.tv_h2_right_intro);

        mLlH3Left = (LinearLayout)itemView.findViewById(R.id.ll_h3_left);
        mTvH3LeftName = (TextView)itemView.findViewById(R.id.tv_h3_left);
        mTvH3LeftIntro = (TextView)itemView.findViewById(R.id.tv_h3_left_intro);
        mLlH3Center = (LinearLayout)itemView.findViewById(R.id.ll_h3_center);
        mTvH3CenterName = (TextView)itemView.findViewById(R.id.tv_h3_center);
        mTvH3CenterIntro = (TextView)itemView.findViewById(R.id.tv_h3_center_intro);
        mLlH3Right = (LinearLayout)itemView.findViewById(R.id.ll_h3_right);
        mTvH3RightName = (TextView)itemView.findViewById(R.id.tv_h3_right);
        mTvH3RightIntro = (TextView)itemView.findViewById(R.id.tv_h3_right_intro);
    }

    @Override
    public void initData(@NonNull final ServiceInfo.DataBean data, final Context context) {
        // The header is bound even when the service list is empty, because the early return below
        // comes after this call. In that case the rows keep whatever visibility and content the
        // last binding gave them.
        super.initData(data,context);
        if(data.getServiceList() == null || data.getServiceList().size() == 0) return;
        // The header background depends on the layout: shape_item_background for two cells,
        // shape_item_background_ver for three.
        if(data.isSpanSize2()){
            //h2
            itemView.findViewById(R.id.ll_itemHeader).setBackgroundResource(R.drawable.shape_item_background);
            // Both row groups are set on every binding, because a recycled holder may have shown
            // the other layout before.
            mLlH2Left.setVisibility(View.VISIBLE);
            mLlH2Right.setVisibility(View.VISIBLE);
            mLlH3Left.setVisibility(View.GONE);
            mLlH3Right.setVisibility(View.GONE);
            mLlH3Center.setVisibility(View.GONE);

            // Index 0 exists here because the list was checked as non-empty above.
            final ServiceInfo.DataBean.ServiceListBean serviceListBean1 = data.getServiceList().get(0);
            mTvH2LeftName.setText(serviceListBean1.getServiceName());
            mTvH2LeftIntro.setText(serviceListBean1.getIntroduction());

            // The icon is loaded as a bitmap into a ViewTarget on the cell, which sets it as the
            // cell's background drawable rather than putting it in an ImageView. The placeholder
            // mipmap is shown while loading and on error.
            if(serviceListBean1.isReceiveMessage()){
                Glide.with(context)
                        .asBitmap()
                        .load(serviceListBean1.getServiceIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.rectangle_placeholder)
                                .error(R.mipmap.rectangle_placeholder))
                        .into(new ViewTarget<LinearLayout, Bitmap>(mLlH2Left) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLlH2Left.setBackground(new BitmapDrawable(mLlH2Left.getResources(), resource));
                            }
                        });
            }else {
                // This clears the compound drawables on the name and cancels any Glide request
                // tied to this cell from an earlier binding, so a late bitmap cannot land here. It
                // then removes the background.
                mTvH2LeftName.setCompoundDrawables(null,null,null,null);
                Glide.with(context).clear(mLlH2Left);
                mLlH2Left.setBackground(null);
            }

            mLlH2Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // With a single service the right cell is made INVISIBLE rather than GONE, so the left
            // cell keeps half the width. The method ends here.
            if(data.getServiceList().size() < 2){
                mLlH2Right.setVisibility(View.INVISIBLE);
                return;
            }
            // Index 1 exists here because the size check above guarantees at least two entries.
            final ServiceInfo.DataBean.ServiceListBean serviceListBean2 = data.getServiceList().get(1);
            mTvH2RightName.setText(serviceListBean2.getServiceName());
            mTvH2RightIntro.setText(serviceListBean2.getIntroduction());

            // Uses the same load-or-clear rule as the left cell, applied to the second service.
            if(serviceListBean2.isReceiveMessage()){
                Glide.with(context)
                        .asBitmap()
                        .load(serviceListBean2.getServiceIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.rectangle_placeholder)
                                .error(R.mipmap.rectangle_placeholder))
                        .into(new ViewTarget<LinearLayout, Bitmap>(mLlH2Right) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLlH2Right.setBackground(new BitmapDrawable(mLlH2Right.getResources(), resource));
                            }
                        });
            }else {
                mTvH2RightName.setCompoundDrawables(null,null,null,null);
                Glide.with(context).clear(mLlH2Right);
                mLlH2Right.setBackground(null);
            }


            mLlH2Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else {
            //h3
            itemView.findViewById(R.id.ll_itemHeader).setBackgroundResource(R.drawable.shape_item_background_ver);
            // The two-cell row is gone and all three cells start out visible. Cells that get no
            // service are hidden again below.
            mLlH2Left.setVisibility(View.GONE);
            mLlH2Right.setVisibility(View.GONE);


            mLlH3Left.setVisibility(View.VISIBLE);
            mLlH3Center.setVisibility(View.VISIBLE);
            mLlH3Right.setVisibility(View.VISIBLE);

            final ServiceInfo.DataBean.ServiceListBean serviceListBean1 = data.getServiceList().get(0);
            mTvH3LeftName.setText(serviceListBean1.getServiceName());
            mTvH3LeftIntro.setText(serviceListBean1.getIntroduction());

            if(serviceListBean1.isReceiveMessage()){
                Glide.with(context)
                        .asBitmap()
                        .load(serviceListBean1.getServiceIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.rectangle_placeholder)
                                .error(R.mipmap.rectangle_placeholder))
                        .into(new ViewTarget<LinearLayout, Bitmap>(mLlH3Left) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLlH3Left.setBackground(new BitmapDrawable(mLlH3Left.getResources(), resource));
                            }
                        });
            }else {
                mTvH3LeftName.setCompoundDrawables(null,null,null,null);
                Glide.with(context).clear(mLlH3Left);
                mLlH3Left.setBackground(null);
            }

            mLlH3Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Example: one service fills only the left cell and leaves center and right invisible,
            // which keeps all three column slots.
            if(data.getServiceList().size() < 2){
                mLlH3Center.setVisibility(View.INVISIBLE);
                mLlH3Right.setVisibility(View.INVISIBLE);
                return;
            }
            final ServiceInfo.DataBean.ServiceListBean serviceListBean2 = data.getServiceList().get(1);
            mTvH3CenterName.setText(serviceListBean2.getServiceName());
            mTvH3CenterIntro.setText(serviceListBean2.getIntroduction());

            // The second service goes to the center cell, with the same load-or-clear rule.
            if(serviceListBean2.isReceiveMessage()){
                Glide.with(context)
                        .asBitmap()
                        .load(serviceListBean2.getServiceIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.rectangle_placeholder)
                                .error(R.mipmap.rectangle_placeholder))
                        .into(new ViewTarget<LinearLayout, Bitmap>(mLlH3Center) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLlH3Center.setBackground(new BitmapDrawable(mLlH3Center.getResources(), resource));
                            }
                        });
            }else {
                mTvH3CenterName.setCompoundDrawables(null,null,null,null);
                Glide.with(context).clear(mLlH3Center);
                mLlH3Center.setBackground(null);
            }

            mLlH3Center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // Example: two services fill left and center and leave right invisible. Three or more
            // fill all cells, and services past index 2 are not shown.
            if(data.getServiceList().size() < 3){
                mLlH3Right.setVisibility(View.INVISIBLE);
                return;
            }
            // Index 2 is reached only when there are three or more entries.
            final ServiceInfo.DataBean.ServiceListBean serviceListBean3 = data.getServiceList().get(2);
            mTvH3RightName.setText(serviceListBean3.getServiceName());
            mTvH3RightIntro.setText(serviceListBean3.getIntroduction());

            // The third service's icon is loaded or cleared the same way as in the other cells.
            if(serviceListBean3.isReceiveMessage()){
                Glide.with(context)
                        .asBitmap()
                        .load(serviceListBean3.getServiceIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.rectangle_placeholder)
                                .error(R.mipmap.rectangle_placeholder))
                        .into(new ViewTarget<LinearLayout, Bitmap>(mLlH3Right) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLlH3Right.setBackground(new BitmapDrawable(mLlH3Right.getResources(), resource));
                            }
                        });
            }else {
                mTvH3RightName.setCompoundDrawables(null,null,null,null);
                Glide.with(context).clear(mLlH3Right);
                mLlH3Right.setBackground(null);
            }

            mLlH3Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}

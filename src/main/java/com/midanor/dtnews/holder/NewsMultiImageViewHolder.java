/*
 * Binds a news row with three pictures. It loads the first, second and third picture URLs into
 * three image views through a RequestManager given at construction, instead of creating one per
 * bind.
 */
package com.midanor.dtnews.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;

public class NewsMultiImageViewHolder extends BaseNewsViewHolder {
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private RequestManager mRequestManager;

    public NewsMultiImageViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        mRequestManager = requestManager;
        mIv1 = (ImageView) itemView.findViewById(R.id.iv_1);
        mIv2 = (ImageView) itemView.findViewById(R.id.iv_2);
        mIv3 = (ImageView) itemView.findViewById(R.id.iv_3);
    }

    @Override
    public void initData(NewsListInfo.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
        // A missing URL still loads null into the view, which makes Glide drop any picture left
        // from the item this recycled row showed before. The same holds for the other two views.
        if(dataBean.getPic1() != null){
            mRequestManager.load(dataBean.getPic1()).into(mIv1);
        } else {
            mRequestManager.load((String) null).into(mIv1);
        }
        if(dataBean.getPic2() != null){
            mRequestManager.load(dataBean.getPic2()).into(mIv2);
        } else {
            mRequestManager.load((String) null).into(mIv2);
        }
        if(dataBean.getPic3() != null){
            mRequestManager.load(dataBean.getPic3()).into(mIv3);
        } else {
            mRequestManager.load((String) null).into(mIv3);
        }
    }
}

/*
 * A click listener built with one NewsExhibitionAdapter2 and one of its holders, which it keeps
 * for its native onClick; the listener's library is loaded when the class is initialised.
 */
package com.midanor.dtview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class NewsExhibitionAdapter2$1
    implements View.OnClickListener {

    final NewsExhibitionAdapter2 this$0;
    final RecyclerView.ViewHolder val$holder;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", NewsExhibitionAdapter2$1.class);
    }

    /**
     * Stores the adapter and the holder that the native onClick works on.
     */
    NewsExhibitionAdapter2$1(NewsExhibitionAdapter2 adapter, RecyclerView.ViewHolder holder) {
        this.this$0 = adapter;
        val$holder = holder;
    }

    @Override
    public native void onClick(View v);


}

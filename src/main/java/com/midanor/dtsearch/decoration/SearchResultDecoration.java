/*
 * Adds 10dp of top spacing above search-result rows whose view tag is true; other rows keep the
 * offsets RecyclerView passes in.
 */
package com.midanor.dtsearch.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtbase.utils.Tools;

public class SearchResultDecoration extends RecyclerView.ItemDecoration{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The tag is unboxed as a Boolean, so each row view must carry a Boolean tag.
        if((boolean)view.getTag()){
            outRect.top= Tools.dp2px(10);
        }
    }
}

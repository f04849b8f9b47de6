/*
 * Second click listener of TypeExhibitionBaseViewHolder, holding just that holder for its native
 * onClick.
 */
package com.midanor.dtview.holder;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionBaseViewHolder$2 implements android.view.View.OnClickListener {
    final TypeExhibitionBaseViewHolder this$0;

    static {
        // Executes once when the class initializes, before any click.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionBaseViewHolder$2.class);
    }

    TypeExhibitionBaseViewHolder$2(TypeExhibitionBaseViewHolder this$0) {
        this.this$0=this$0;
    }

    @Override
    public native void onClick(View v);
}

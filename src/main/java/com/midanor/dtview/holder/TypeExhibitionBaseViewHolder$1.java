/*
 * Click listener that keeps only its owning TypeExhibitionBaseViewHolder; its onClick is native.
 */
package com.midanor.dtview.holder;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class TypeExhibitionBaseViewHolder$1 implements android.view.View.OnClickListener {
    final TypeExhibitionBaseViewHolder this$0;

    static {
        // Runs once at class initialization, before any onClick.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                TypeExhibitionBaseViewHolder$1.class);
    }

    TypeExhibitionBaseViewHolder$1(TypeExhibitionBaseViewHolder this$0) {
        this.this$0=this$0;
    }

    @Override
    public native void onClick(View v);
}

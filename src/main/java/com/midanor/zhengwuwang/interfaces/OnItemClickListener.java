/*
 * Callback reporting which list position was clicked, by its integer index.
 */
package com.midanor.zhengwuwang.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);
}

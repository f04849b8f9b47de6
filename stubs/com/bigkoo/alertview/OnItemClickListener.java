// Stand-in for the AlertView widget library (com.bigkoo.alertview, served by no registry here).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}

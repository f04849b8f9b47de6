/*
 * Click listener that fixes one PersonalMessageAdapter and one PersonalMsgInfo.DataBean in final
 * fields at construction. Its native onClick always sees the item it was built with, even if the
 * adapter's list later changes.
 */
package com.midanor.zhengwuwang.adapter;

import android.view.View;

import com.midanor.zhengwuwang.bean.PersonalMsgInfo;
import com.j2c.enhance.SoLoad371662184;

class PersonalMessageAdapter$1 implements View.OnClickListener {
    final PersonalMessageAdapter this$0;
    final PersonalMsgInfo.DataBean val$dataItem;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", PersonalMessageAdapter$1.class);
    }

    PersonalMessageAdapter$1(PersonalMessageAdapter adapter, PersonalMsgInfo.DataBean dataItem) {
        this.this$0 = adapter;
        this.val$dataItem = dataItem;
    }

    @Override
    public native void onClick(View v);
}

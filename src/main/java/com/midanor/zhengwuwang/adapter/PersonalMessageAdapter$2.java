/*
 * Second click listener holding a final adapter reference and a final message item. Each instance
 * keeps the item given at construction, so one listener per row item carries that row's data.
 */
package com.midanor.zhengwuwang.adapter;

import android.view.View;

import com.midanor.zhengwuwang.bean.PersonalMsgInfo;
import com.j2c.enhance.SoLoad371662184;

class PersonalMessageAdapter$2 implements View.OnClickListener {
    final PersonalMessageAdapter this$0;
    final PersonalMsgInfo.DataBean val$dataItem;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", PersonalMessageAdapter$2.class);
    }

    PersonalMessageAdapter$2(PersonalMessageAdapter adapter, PersonalMsgInfo.DataBean dataItem) {
        this.this$0 = adapter;
        this.val$dataItem = dataItem;
    }

    @Override
    public native void onClick(View v);
}

package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageListViewActivity$3 implements AdapterView.OnItemClickListener {
    final MessageListViewActivity activity;

    MessageListViewActivity$3(MessageListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MessageCenterContentActivity.class);
        intent.putExtra("id", activity.messages.get(position - 1).getInfoid());
        intent.putExtra("message", activity.messages.get(position - 1));
        activity.startActivity(intent);
    }
}

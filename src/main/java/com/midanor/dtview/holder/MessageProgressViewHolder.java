/*
 * Binds a progress message row with a title and a horizontally scrolling list of steps, after the
 * shared header, content and action binding runs.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;

public class MessageProgressViewHolder extends MessageBaseViewHolder {
    private TextView tvTitle;
    private RecyclerView rvProcess;
    public MessageProgressViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView)itemView.findViewById(R.id.tv_office_title);
        rvProcess = (RecyclerView)itemView.findViewById(R.id.rv_process);
    }

    @Override
    public void initData(MessageInfo.DataBeanX.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
        tvTitle.setText(dataBean.getTitle());
        // A new horizontal LinearLayoutManager is created and attached on every bind, replacing
        // the one set by the previous bind; this method sets no adapter on rvProcess.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProcess.setLayoutManager(linearLayoutManager);
    }
}

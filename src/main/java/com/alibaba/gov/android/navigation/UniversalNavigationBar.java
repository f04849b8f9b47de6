package com.alibaba.gov.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of a page: a back button that closes the activity, the title, and a share button
 * shown on request that shares the title, content and url through the system share sheet.
 */
public class UniversalNavigationBar {
    private final Context mContext;
    private final LinearLayout mView;
    private final TextView mTitle;
    private final TextView mShare;

    public UniversalNavigationBar(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setBackgroundColor(0xFFFFFFFF);
        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        mView.addView(back);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(0xFF333333);
        mTitle.setTextSize(17);
        mView.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        mShare = new TextView(context);
        mShare.setText("分享");
        mShare.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        mShare.setVisibility(View.INVISIBLE);
        mView.addView(mShare);
    }

    public View getUniversalNavigationBarView() {
        return mView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showShareBtn(final String title, final String shareContent, final String shareUrl) {
        mShare.setVisibility(View.VISIBLE);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                StringBuilder text = new StringBuilder();
                if (!TextUtils.isEmpty(shareContent)) {
                    text.append(shareContent).append(' ');
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    text.append(shareUrl);
                }
                send.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
                Intent chooser = Intent.createChooser(send, title);
                if (!(mContext instanceof Activity)) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(chooser);
            }
        });
    }
}

/*
 * Shows a short custom toast at the bottom of the screen announcing points earned. It is built
 * from the custom_toast layout, with an optional title line and a points line.
 */
package com.ali.zw.foundation.jupiter.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.zhejiang.activity.R;

public class PointTools {

    /**
     * 显示积分成功的吐司
     */
    public static void showCustomToast(Activity activity, String context, int actionPoints) {

        // 获取到布局填充器
        LayoutInflater inflater = activity.getLayoutInflater();
        // 填充布局
        View view = inflater.inflate(R.layout.custom_toast, null);
        ImageView successIv = (ImageView) view.findViewById(R.id.iv_mission_success);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitleToast);

        // The parameter named context holds the title text. When it is empty, the success icon and
        // title are hidden; the text is still set but not shown.
        if (TextUtils.isEmpty(context)) {
            successIv.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);

        }
        tvTitle.setText(context);
        TextView tvPoint = (TextView) view.findViewById(R.id.tvTextToast);
        // For example, actionPoints 10 gives "积分+10", and -3 gives "积分+-3".
        String text = "积分+" + actionPoints;
        tvPoint.setText(text);
        // 位置由 Gravity修改
        Toast toast = new Toast(activity);
        // Zero offsets keep the toast flush with the bottom gravity position.
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

}

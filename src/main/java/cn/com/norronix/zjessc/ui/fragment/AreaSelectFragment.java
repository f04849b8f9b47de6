/*
 * Screen for picking one card-issuing area from a list passed in the arguments. onCreateView
 * themes the toolbar from EsscSDK, builds one RadioAreaView per Area and keeps the last clicked
 * view in selectView, so at most one stays selected. Submitting posts the chosen area's signInfo
 * on WjEventBus under getArea. Every exit that goes through onBackPressed posts close and then
 * closes the host.
 */
package cn.com.norronix.zjessc.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronix.zjessc.R;
import cn.com.norronix.zjessc.callback.Consumer;
import cn.com.norronix.zjessc.eventbus.WjEventBus;
import cn.com.norronix.zjessc.model.Area;
import cn.com.norronix.zjessc.tools.SDKTools;
import cn.com.norronix.zjessc.ui.base.BaseFragment;
import cn.com.norronix.zjessc.widget.RadioAreaView;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.util.ArrayList;

public class AreaSelectFragment extends BaseFragment implements View.OnClickListener {

    ArrayList<Area> areas;

    Button submitBtn;

    TextView promptTv;

    LinearLayout areaLl;

    TextView titleTv;

    RadioAreaView selectView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.zj_essc_frag_area_select, container, false);
        // The arguments must hold a list under the data key; without it the size call below fails.
        areas = getArguments().getParcelableArrayList("data");
        RelativeLayout tb = inflate.findViewById(R.id.toolbarRl);
        ImageView backIv = inflate.findViewById(R.id.backIv);
        titleTv = inflate.findViewById(R.id.titleTv);
        submitBtn = inflate.findViewById(R.id.submitBtn);
        promptTv = inflate.findViewById(R.id.promptTv);
        submitBtn.setOnClickListener(this);
        areaLl = inflate.findViewById(R.id.areaLl);
        tb.setBackgroundColor(Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        titleTv.setTextColor(Color.parseColor(EsscSDK.getInstance().getTextColor()));
        // The back icon is tinted only on API 21 and above, and only when a back icon colour is
        // configured.
        if (Build.VERSION.SDK_INT >= 21 && !TextUtils.isEmpty(EsscSDK.getInstance().getBackIconColor())) {
            Drawable drawable = backIv.getDrawable();
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(EsscSDK.getInstance().getBackIconColor())));
        }
        inflate.findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        promptTv.setText(String.format("您有%s社保卡，请选择1张", areas.size() + ""));
        for (Area a : areas) {
            RadioAreaView areaV = new RadioAreaView(getActivity());
            areaV.setValue(a);
            areaV.setItemClickListener(new Consumer<RadioAreaView>() {
                @Override
                public void accept(RadioAreaView rd) {
                    // Clicking a new item clears the previous one; clicking the same item again
                    // keeps it as the selection.
                    if (selectView != null && rd != selectView) {
                        selectView.unSelected();
                    }
                    selectView = rd;
                }
            });
            // The divider is hidden only on the last row. With three areas, indices 0 and 1 show
            // it and index 2 does not. indexOf finds the first equal element, so duplicate areas
            // share that index.
            areaV.showDivide(areas.indexOf(a) < areas.size() - 1);
            areaLl.addView(areaV);
        }
        return inflate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            if (selectView == null) {
                SDKTools.alert(getActivity(), "请选择社保卡发卡地");
            } else {
                // Submitting ends in onBackPressed, so listeners receive getArea followed by
                // close.
                WjEventBus.getInit()
                        .post("getArea", selectView.area.signInfo);
                onBackPressed();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Posted before the base class closes the activity, so listeners learn that the screen
        // ended even when nothing was selected.
        WjEventBus.getInit()
                .post("close", "");
        return super.onBackPressed();
    }
}

/*
 * Bottom sheet that lists exhibition services in a horizontal row. getInstance stores the
 * ExhibitionInfo as JSON in the fragment arguments, and onCreateDialog rebuilds it from there when
 * filling the list. Because the arguments are kept with the fragment, the data is still there when
 * it is recreated. Tapping a service in NavAdapter calls back into onItemClick, which closes the
 * dialog.
 */
package com.midanor.hzzwfw.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midanor.dtbase.R;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.google.gson.Gson;

/**
 * 导航服务列表 弹窗
 */
public class NavDialog extends DialogFragment implements NavAdapter.OnItemClickListener {

    private static final String NAV_EXHIBITION = "nav_exhibition";

    /**
     * Create the dialog through this factory: initRecycleView reads these arguments and cannot
     * build the list without them.
     */
    public static NavDialog getInstance(ExhibitionInfo data) {
        NavDialog navDialog = new NavDialog();

        Bundle bundle = new Bundle();
        bundle.putString(NAV_EXHIBITION, new Gson().toJson(data));
        navDialog.setArguments(bundle);

        return navDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        View view = LayoutInflater.from(getContext())
                .inflate(com.eldero.android.zhejiang.activity.R.layout.hz_dialog_nav, null, false);
        RecyclerView recyclerView = view.findViewById(com.eldero.android.zhejiang.activity.R.id.rv_nav);
        initRecycleView(recyclerView);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        // A dim of 0.3 darkens the screen behind the sheet only lightly.
        window.setDimAmount(0.3f);
        return dialog;
    }

    /**
     * 初始化RecycleView
     *
     * @param recyclerView RecyclerView
     */
    private void initRecycleView(RecyclerView recyclerView) {
        // The list passed to NavAdapter comes from getData of the rebuilt ExhibitionInfo, and the
        // adapter shows at most eight entries of it.
        ExhibitionInfo exhibitions = new Gson().fromJson(getArguments().getString(NAV_EXHIBITION), ExhibitionInfo.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new NavAdapter(exhibitions.getData(),this));
    }

    @Override
    public void onItemClick() {
        // This runs after NavAdapter has already started navigating to the tapped service.
        dismiss();
    }
}

/*
 * Screen listing more hot applications; onCreate, initWidget, initData, handleMessage, showView,
 * onStop and onDestroy are declared native, so their behavior is provided by native code rather
 * than Java. The Java side keeps the widgets, the loading dialog and the fetched class and item
 * lists.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.zhejiang.application.model.blf.PageInfoBlf;
import com.eldero.android.zhejiang.application.model.entity.HotApplyClassEntity;
import com.eldero.android.zhejiang.application.model.entity.HotApplyEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.util.AddView;

import java.util.ArrayList;

/**
 * Class: {热点应用更多}
 */
public class HotApplyMoreActivity extends BaseActivity {

    private RelativeLayout top_back_rl; //返回按钮

    private TextView top_title_txt; //标题

    private Button btn_reload;

    private LinearLayout add_grad_view;

    private AddView myaddView;

    /**
     * Package-private, like webid, md and ll_net_bad, because ReloadClickListener reads and sets
     * them directly to retry a load.
     */
    PageInfoBlf blf;

    String webid;

    MaterialDialog md; //正在加载中的Dialog

    LinearLayout ll_net_bad; //网络异常的View

    private ArrayList<HotApplyClassEntity> classEntities;

    private ArrayList<HotApplyEntity> entities;

    // 注册由原生代码实现的方法
    static {
        // Runs once when the class is loaded, before any instance can call its native methods.
        fixHelper.fixfunc(new int[]{1020, 1021, 1022, 1023, 1024, 1025, 1026, 1027});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Instantiates a new HotApplyMoreActivity.(构造函数)
     */
    public HotApplyMoreActivity() {

    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void initWidget();

    @Override
    public native void handleMessage(Message msg);

    @Override
    public native void initData();

    @Override
    protected native void onDestroy();

    private native void showView();

    @Override
    protected native void onStop();
}

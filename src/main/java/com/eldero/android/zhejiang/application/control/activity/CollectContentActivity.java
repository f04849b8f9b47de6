/*
 * Shows one item's details as tabs in a ViewPager, with a toolbar button to collect or uncollect
 * it. The "from" extra picks the source: "c" carries a CollectionEntity under "collect" and "i"
 * carries a ThemsEntity under "theEntity". prepareParams builds the tab titles from the item's
 * type code, and initData relies on those titles and the entity when it creates
 * CollectContentAdapter. The button sends a cancel request for "c" items and a collect request for
 * "i" items through UserBlf, whose replies arrive in handleMessage. A user without a login goes to
 * the login screen first, and the click is replayed on return.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.CollectContentAdapter;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.CollectionEntity;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

public class CollectContentActivity extends BaseActivity implements View.OnClickListener{
    private TabLayout tab_layout;
    private ViewPager pager;
    private CollectionEntity entity;
    private ThemsEntity theEntity;
    private CollectContentAdapter adapter;
    private RelativeLayout top_collect;
    private ImageView share,collect;
    private RelativeLayout top_back_rl,top_btn_rl;
    private TextView top_title_txt;
    private ArrayList<String> titles = new ArrayList<>();
    private UserEntity user;
    private UserBlf blf;
    /**
     * Initial star state from the "iscollect" extra; it only picks the toolbar icon in initWidget.
     */
    private boolean iscollect = true;
    private String title = "",webid = "",from = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.zj_collect_activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickStatisticsTask.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        // The "from" extra must be present, since it is compared with equals right below and again
        // in onClick.
        from = getIntent().getStringExtra("from");
        iscollect = getIntent().getBooleanExtra("iscollect",false);
        title = getIntent().getStringExtra("title");
        webid = getIntent().getStringExtra("webid");
        // The basic-info tab is added first, and initRadioName appends at most two more.
        titles.add("基本信息");
        if(from.equals("c")){
            entity = (CollectionEntity) getIntent().getSerializableExtra("collect");
            initRadioName(entity.getType());
        }else if(from.equals("i")){
            theEntity = (ThemsEntity) getIntent().getSerializableExtra("theEntity");
            initRadioName(theEntity.getType());

        }
    }
    /**
     * Adds a materials tab and a conditions tab chosen by type code. For example, "03" adds 处罚简易程序
     * then 法定依据, giving three tabs, while "01" adds 办理材料 and 申报条件. A code that matches no branch
     * adds nothing, leaving only the first tab.
     */
    private void initRadioName(String type) {
        if (type.equals("01") || type.equals("02") || type.equals("04") || type.equals("05") || type.equals("13")) {
            titles.add("办理材料");
        } else if (type.equals("06") || type.equals("07") || type.equals("08") || type.equals("09") || type.equals("10")) {
            titles.add("申报材料");
        } else if (type.equals("03")) {
            titles.add("处罚简易程序");
        } else if (type.equals("14") || type.equals("99")) {
            titles.add("所需材料");
        }
        if (type.equals("01") || type.equals("02") || type.equals("13")) {
            titles.add("申报条件");

        } else if (type.equals("03")) {
            titles.add("法定依据");
        } else if (type.equals("04") || type.equals("05")) {
            titles.add("办理条件");
        } else if (type.equals("06") || type.equals("07") || type.equals("08") || type.equals("09") || type.equals("10")||type.equals("14") || type.equals("99")) {
            titles.add("受理条件");
        }
        // An empty type equals none of the codes above, so it reaches this point with no tabs
        // added and gets these two defaults.
        if(TextUtils.isEmpty(type)){
            titles.add("所需材料");
            titles.add("受理条件");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
        top_btn_rl = (RelativeLayout) findViewById(R.id.top_btn_rl);
        top_collect = (RelativeLayout) findViewById(R.id.top_collect);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        share = (ImageView) findViewById(R.id.share);
        collect = (ImageView) findViewById(R.id.collect);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.pager);
        top_collect.setVisibility(View.VISIBLE);
        top_title_txt.setText("详情");
        top_back_rl.setOnClickListener(this);
        top_collect.setOnClickListener(this);
        // Filled (picked) icon for a collected item, plain icon otherwise.
        if (iscollect) {
            collect.setImageResource(R.drawable.collect_picth);
        } else {
            collect.setImageResource(R.drawable.collect);
        }
    }
    @Override
    public void initData() {
        super.initData();
        adapter = new CollectContentAdapter(getSupportFragmentManager(),titles,entity,theEntity,from,webid);
        // Keeps one page on each side of the current tab alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setupWithViewPager(pager);
        // UserBlf posts its results to this activity's handler, so they arrive in handleMessage; a
        // null user is what onClick treats as not logged in.
        blf = new UserBlf(this, handler);
        user = blf.getUser();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        adapter.notifyDataSetChanged();
        // Each of codes 23 and 19 toasts the message text; 23 switches to the plain icon and 19 to
        // the picked icon.
        if (msg.what == 23) {
            MyToast.getInstance().showToast((String) msg.obj, this);
            collect.setImageResource(R.drawable.collect);
        } else if (msg.what == 19) {
            MyToast.getInstance().showToast((String) msg.obj, this);
            collect.setImageResource(R.drawable.collect_picth);
        } else if (msg.what == BaseConfig.REQUEST_FAIL) {
            String error = (String) msg.obj;
            if (!TextUtils.isEmpty(error)) {
                // This cancel-failed text is replaced with a notice that the item is already
                // uncollected; an empty error shows no toast at all.
                if ("取消收藏失败".equals(error)) {
                    MyToast.getInstance().showToast("该事项已取消收藏！", this);
                } else {
                    MyToast.getInstance().showToast(error, this);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.eldero.platform.R.id.top_back_rl:
                finish();
                break;
            case R.id.top_collect:
                // Without a user, login opens with request code 11, and onActivityResult replays
                // this click once login returns 33.
                if (user == null) {
                    Intent intent = new Intent(CollectContentActivity.this,UserLoginNewActivity.class);
                    intent.putExtra("from", "content");
                    startActivityForResult(intent, 11);
                } else {
                    // Items from the collection list ("c") only send a cancel request here and
                    // theme items ("i") only send a collect request, whatever the icon currently
                    // shows.
                    if(from.equals("c")){
                        blf.requestCancleCollect(blf.getUser().getUserid(), entity.getItemid(), entity.getItemname(),entity.getWebid(), entity.getDcode());
                    }else if(from.equals("i")){
                        // The theme entity is read again from the intent before each request.
                        theEntity = (ThemsEntity) getIntent().getSerializableExtra("theEntity");
                        blf.requestCollect(blf.getUser().getUserid(), theEntity.getDcode(), theEntity.getId(), theEntity.getName(),webid);
                    }
                }
                break;
        }

    }
    /**
     * After login (request 11, result 33) the user is reloaded and the toolbar tap is simulated,
     * so the pending collect or cancel goes ahead without a second tap; any other result leaves
     * user unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 33) {
            user = blf.getUser();
            top_collect.performClick();
        }
    }
}

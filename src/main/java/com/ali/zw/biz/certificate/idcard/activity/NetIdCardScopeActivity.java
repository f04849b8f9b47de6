/*
 * Shows the places where the ID card can be used in one city, chosen from a fixed list of cities.
 * mLastSelected is the shared index into the parallel name and code lists. onCreate uses it to
 * load the first city, the picker updates it, and fetchData's success callback uses it to label
 * the screen. Each fetch disposes the previous one and sends the city code and the isHighMode flag
 * from the intent to the presenter.
 */
package com.ali.zw.biz.certificate.idcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.midanor.zjzwfw.feature.card.idcard.NetIdCardScopeAdapter;
import com.ali.zw.biz.certificate.other.NetIdCardPresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.pickerview.OptionsPickerView;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

/**
 * 灰证使用范围
 */
public class NetIdCardScopeActivity extends FragmentActivity {

    private static final String EXTRA_IS_HIGH_MODE = "isHighMode";
    private NetIdCardScopeAdapter mAdapter = new NetIdCardScopeAdapter();
    private NetIdCardPresenter mPresenter = new NetIdCardPresenter();
    private Disposable mDisposable;
    private OptionsPickerView mPicker;
    /**
     * Set from the intent and passed unchanged to every scope request.
     */
    private boolean isHighMode = false;
    /**
     * Index into both city lists, shared by the picker, the labels and the requests. It starts at
     * 0, so the first city is loaded on open.
     */
    private int mLastSelected = 0;

    private TextView tvCity;
    private TextView tvTip;

    /**
     * Names and codes are parallel lists of eleven entries, matched by position. Index 1, for
     * example, gives the second name and the code "330200". The two lists must keep the same order
     * and length.
     */
    private List<String> CITYNAME_LIST = Arrays.asList("杭州市", "宁波市", "温州市", "嘉兴市", "湖州市", "绍兴市", "金华市", "衢州市", "舟山市", "台州市", "丽水市");
    private List<String> CITYCODE_LIST = Arrays.asList(
            "330100", "330200", "330300", "330400",
            "330500", "330600", "330700", "330800",
            "330900", "331000", "331100"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_idcard_scope);

        isHighMode = getIntent().getBooleanExtra(EXTRA_IS_HIGH_MODE, false);

        initPickWindow();

        tvCity = findViewById(R.id.tv_city);
        tvCity.setOnClickListener(v -> {
            // Reopens the picker on the city currently shown instead of the top row.
            mPicker.setSelectOptions(mLastSelected);
            mPicker.show();
        });

        tvTip = findViewById(cn.com.norronix.zjmpay.R.id.tv_tip);

        TextView tvTitle = findViewById(com.ali.zw.router.R.id.tv_title);
        tvTitle.setText("使用范围");
        findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(v -> onBackPressed());

        RecyclerView rv = findViewById(R.id.rv_address);
        rv.setAdapter(mAdapter);

        fetchData(CITYCODE_LIST.get(mLastSelected));
    }
    private void initPickWindow() {
        mPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking the city already selected sends no request. The index is updated before
                // the request so that the success callback labels the new city.
                if (options1 != mLastSelected) {
                    mLastSelected = options1;
                    fetchData(CITYCODE_LIST.get(options1));
                }
            }
        }).setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(21)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();
        // The picker rows are the city names, so the chosen row index also selects the matching
        // code.
        mPicker.setPicker(CITYNAME_LIST);
    }
    private void fetchData(String cityCode) {
        // Disposes any request still pending, so a slow answer for an earlier city cannot
        // overwrite a later one.
        if (mDisposable != null) mDisposable.dispose();
        mDisposable = mPresenter
                .getIdCardUseScope(cityCode, isHighMode)
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // The tip and city labels change only on success, so they keep showing the
                        // layout text until the first load succeeds.
                        tvTip.setText(CITYNAME_LIST.get(mLastSelected) + "可使用地点");
                        tvCity.setText(CITYNAME_LIST.get(mLastSelected));
                        mAdapter.setData(list);
                        // The whole list is redrawn because every fetch replaces the data
                        // entirely.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                        // A bad-token error gets the resolver's extra handling after the shared
                        // toast.
                        if (throwable instanceof BadTokenException) {
                            ExceptionResolver.resolveBadToken(NetIdCardScopeActivity.this, (BadTokenException) throwable);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request so that its callback cannot update views after the activity is
        // destroyed.
        if (mDisposable != null) mDisposable.dispose();
    }

    /**
     * The flag defaults to false when this builder is not used.
     */
    public static Intent intentFor(Context context, boolean isHighMode) {
        Intent intent = new Intent(context, NetIdCardScopeActivity.class);
        intent.putExtra(EXTRA_IS_HIGH_MODE, isHighMode);
        return intent;
    }
}

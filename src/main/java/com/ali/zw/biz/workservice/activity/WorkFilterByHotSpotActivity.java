/*
 * Hosts the hot-service browsing stack in one container. Without a spot extra it starts on the
 * hot-spot list; with one from the home-entry intent builder, it opens straight on that spot's
 * category page. Selecting a spot or asking for more hides the fragment now in the container and
 * adds the next page on the back stack, so back shows the hidden page again.
 */
package com.ali.zw.biz.workservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.workservice.fragment.HotSpotFragment;
import com.ali.zw.biz.workservice.fragment.WorkCategoryOfSpotFragment;
import com.ali.zw.biz.workservice.fragment.WorkListOfSpotFragment;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 热门服务筛选
 */
public class WorkFilterByHotSpotActivity extends FragmentActivity
        implements HotSpotFragment.OnFilterListener, WorkCategoryOfSpotFragment.OnClickListener {

    /**
     * Entry modes read from SPOT_TYPE; the one-argument intentFor sets none, so it gets the
     * default.
     */
    private static final int SPOT_TYPE_DEFAULT = 0; // 从"办事"页面进入
    private static final int SPOT_TYPE_FROM_HOME = 1; // 从首页进入

    private static final String SPOT_TYPE = "spotType";
    private static final String SPOT_ID = "spotId";
    private static final String SPOT_NAME = "spotName";
    private int spotType = SPOT_TYPE_DEFAULT;

    private Fragment preActiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_filter);

        // Fragments are added only on first creation; after recreation the fragment manager
        // restores the existing ones, and spotType keeps its field default because it is not read
        // again.
        if (savedInstanceState == null) {
            spotType = getIntent().getIntExtra(SPOT_TYPE, SPOT_TYPE_DEFAULT);
            switch (spotType) {
                case SPOT_TYPE_FROM_HOME:
                    String spotId = getIntent().getStringExtra(SPOT_ID);
                    String spotName = getIntent().getStringExtra(SPOT_NAME);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, WorkCategoryOfSpotFragment.newInstance(spotId, spotName))
                            .commitAllowingStateLoss();
                    break;
                case SPOT_TYPE_DEFAULT:
                    showHotSpot();
                    break;
                // An unknown spot type leaves the container empty.
                default:
                    break;
            }
        }
    }

    /**
     * Looks up the fragment the manager finds in the container and caches it in the field; the
     * hide calls below use this result.
     */
    private Fragment getPreActiveFragment() {
        preActiveFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return preActiveFragment;
    }

    /**
     * Uses add, not replace, because the container is empty on first creation.
     */
    private void showHotSpot() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, HotSpotFragment.newInstance())
                .commitAllowingStateLoss();
    }


    @Override
    public void onSpotSelect(@NotNull WorkCategoryBean bean) {
        // 埋点
        final Bundle bundle = new Bundle();
        bundle.putString("_itemId", bean.getId());
        bundle.putString("_itemName", bean.getName());
        bundle.putString("_entryName", "work");
        DataAnalysisHelper.logEventWithBundle("_spotClickInWorkGuide", bundle);

        // Hide-and-add instead of replace keeps the previous page alive; popping the back stack
        // removes the added page and shows the hidden one.
        getSupportFragmentManager().beginTransaction()
                .hide(getPreActiveFragment())
                .add(R.id.fl_container, WorkCategoryOfSpotFragment.newInstance(bean.getId(), bean.getName()))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onShowMore(@NotNull String typeName, @NotNull List<WorkCategoryBean.Event> list) {
        // Same stacking pattern, here for the full event list of one category type.
        getSupportFragmentManager().beginTransaction()
                .hide(getPreActiveFragment())
                .add(R.id.fl_container, WorkListOfSpotFragment.newInstance(typeName, list))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * 跳转页面
     *
     * @param context context
     * @return Intent
     */
    public static Intent intentFor(Context context) {
        Intent intent = new Intent(context, WorkFilterByHotSpotActivity.class);
        return intent;
    }

    /**
     * 跳转页面
     *
     * @param context      context
     * @param spotId       热门服务ID
     * @param typeCategory 热门服务Name
     * @return 返回Intent
     */
    public static Intent intentFor(Context context, String spotId, String typeCategory) {
        Intent intent = intentFor(context);
        intent.putExtra(SPOT_TYPE, SPOT_TYPE_FROM_HOME);
        intent.putExtra(SPOT_NAME, typeCategory);
        intent.putExtra(SPOT_ID, spotId);
        return intent;
    }

}

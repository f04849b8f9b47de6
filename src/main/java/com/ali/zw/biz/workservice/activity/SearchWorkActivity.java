/*
 * Hosts the item-search screen: newIntent stores an area code and name as extras, and onCreate
 * reads both back and hands them to a SearchWorkFragment placed in the container.
 */
package com.ali.zw.biz.workservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.biz.workservice.fragment.SearchWorkFragment;
import com.eldero.android.zhejiang.activity.R;

/**
 * 事项搜索页
 */
public class SearchWorkActivity extends FragmentActivity {

    /**
     * Extra keys shared by newIntent and onCreate; changing one without the other makes the
     * fragment receive a null area.
     */
    public static final String ARG_AREA_CODE = "code";
    public static final String ARG_AREA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_work);

        // 放置fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cl_container,
                        SearchWorkFragment.getInstance(
                                getIntent().getStringExtra(ARG_AREA_CODE),
                                getIntent().getStringExtra(ARG_AREA_NAME)))
                .commitAllowingStateLoss();

    }

    public static Intent newIntent(Context context, String code, String name) {
        Intent intent = new Intent(context, SearchWorkActivity.class);
        intent.putExtra(ARG_AREA_CODE, code);
        intent.putExtra(ARG_AREA_NAME, name);
        return intent;
    }
}

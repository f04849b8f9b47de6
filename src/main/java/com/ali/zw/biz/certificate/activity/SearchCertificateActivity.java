/*
 * Hosts SearchCertificateFragment under a search box. When the keyboard's search action is
 * pressed, it hides the soft keyboard and passes the typed text to the fragment's search. The
 * cancel button acts like Back.
 */
package com.ali.zw.biz.certificate.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.certificate.fragment.SearchCertificateFragment;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class SearchCertificateActivity extends BaseActivity {

    private EditText mSearchEtx;
    private SearchCertificateFragment mFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_search_credentials;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {

        mSearchEtx = findViewByIdWithAutoCast(R.id.et_search_credentials);
        // Shows the editable field and hides the static text view that shares this spot in the
        // layout.
        mSearchEtx.setVisibility(View.VISIBLE);
        findViewByIdWithAutoCast(R.id.tv_search_credentials).setVisibility(View.GONE);

        mFragment = new SearchCertificateFragment();

        // commitAllowingStateLoss lets the fragment be attached even if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cl_container, mFragment).commitAllowingStateLoss();
    }

    @Override
    public void addListeners() {
        findViewByIdWithAutoCast(com.ali.zw.jupiter.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSearchEtx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; other editor actions pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    //查询列表
                    mFragment.search((mSearchEtx.getText().toString()));
                }
                // Returning false leaves the action unconsumed, so the default handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Starts the screen without extras, which is why getIntentData has nothing to read.
     */
    public static void startActivity(Context context) {
        Intent searchIntent = new Intent(context, SearchCertificateActivity.class);
        context.startActivity(searchIntent);
    }


}

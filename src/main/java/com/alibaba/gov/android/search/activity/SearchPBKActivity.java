/*
 * Hosts the search page. It builds a header with a city label, search box, search icon, clear and
 * voice buttons, and passes it to a fragment that the presenter creates for the page body. Tapping
 * the icon, pressing the keyboard search action, or returning from voice input all send the box
 * text to mPresenter.onSearch with the presenter's site model; an empty box sends the hint
 * instead. A new city arrives either as an activity result or through a presenter callback, and
 * both go through setTvCity. User edits refresh the presenter through textWatcher, while setText
 * bypasses it.
 */
package com.alibaba.gov.android.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.search.R;
import com.alibaba.gov.android.search.controller.SearchPBKPresenter;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;

public class SearchPBKActivity extends BaseActivity {

    private final static String TAG = "SearchPBKActivity";
    private static final String PAGE_NAME = "SearchPBKActivity";
    /**
     * Request code for the city picker, checked in onActivityResult.
     */
    private final int SEARCH_REQUEST_CODE = 1;
    /**
     * Request code for the voice input page, checked in onActivityResult.
     */
    private final int SEARCH_VOICE_CODE = 2;
    private TextView tvCity;
    public EditText etSearch;
    //搜索图标
    private ImageView ivSearchIcon;
    //清空按钮
    private ImageView ivClear;
    //语音搜索
    private ImageView ivVoiceSearch;
    private SearchPBKPresenter mPresenter;

    @Override
    protected void findViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, so mPresenter is already set if the base setup calls
        // initViews or pageTitle, which both use it.
        mPresenter = new SearchPBKPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    public static Intent intentFor(Context context, Bundle bundle) {
        return new Intent(context, SearchPBKActivity.class).putExtras(bundle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_tesseract_activity_layout;
    }

    @Override
    public void initViews() {
        hideTitleBar();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The presenter's fragment must be a BaseTesseractFragment, or this cast throws
        // ClassCastException.
        BaseTesseractFragment fragment = (BaseTesseractFragment) mPresenter.createFragment();

        // buildHeaderView runs here, so the header fields such as etSearch and tvCity stay null
        // until initViews has run.
        fragment.setHeaderView(buildHeaderView());
        fragment.hideHeaderView(false);
        fragment.setPageName(PAGE_NAME);

        transaction.add(R.id.common_tesseract_body, fragment);
        transaction.commitAllowingStateLoss();
        // Data loading starts only after the fragment transaction is committed.
        mPresenter.initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker's "code" extra fills both code and adCode.
            com.alibaba.gov.android.api.site.SiteModel model = new SiteModel();
            model.code = data.getStringExtra("code");
            model.adCode = data.getStringExtra("code");
            model.name = data.getStringExtra("name");
            setTvCity(model);
        } else if (requestCode == SEARCH_VOICE_CODE && resultCode == RESULT_OK && data != null) {
            String voiceText = data.getStringExtra("voiceText");
            // This setText goes straight to the EditText, so textWatcher fires and refreshes the
            // presenter before the search starts.
            etSearch.setText(voiceText);
            // An empty voice result falls back to the hint. With no hint either, nothing is
            // searched.
            if (etSearch.getText().toString().equals("")) {
                if (TextUtils.isEmpty(etSearch.getHint()))
                    return;
                mPresenter.onSearch(getHint(), mPresenter.getSiteModel());
            } else {
                mPresenter.onSearch(etSearch.getText().toString(), mPresenter.getSiteModel());
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    View buildHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.tesseract_header_search_layout_title, null);
        SearchPBKActivity activity = this;
        headerView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            activity.finish();
        });
        tvCity = (TextView) headerView.findViewById(R.id.tv_city);
        etSearch = (EditText) headerView.findViewById(R.id.et_search);
        ivSearchIcon = (ImageView) headerView.findViewById(R.id.iv_search_icon);
        ivVoiceSearch = (ImageView) headerView.findViewById(R.id.iv_search_voice);
        ivClear = (ImageView) headerView.findViewById(R.id.iv_clear);
        // The hint is taken from the presenter's recommendWord and serves as the fallback query.
        etSearch.setHint(mPresenter.recommendWord);
        boolean isThere = false;
        try {
            // Checks whether the voice page class exists. If it is absent, ClassNotFoundException
            // is caught and the voice button is hidden.
            isThere = Class.forName("com.ali.zw.biz.search.activity.SearchVoiceActivity") != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ivVoiceSearch.setVisibility(View.GONE);

        }
        if (!isThere) {
            ivVoiceSearch.setVisibility(View.GONE);
        }
        tvCity.setText(mPresenter.getSiteModel().name);
        tvCity.setOnClickListener((v) -> {
            try {
                Intent intent = new Intent();
                // Opens the area picker by class name. If that throws, the presenter's site
                // selection flow is used instead, and its callback also goes through setTvCity.
                intent.setClassName(SearchPBKActivity.this, "com.midanor.zhengwuwang.activity.SelectAreaActivity");
                SearchPBKActivity.this.startActivityForResult(intent, SEARCH_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                GLog.e(e.getLocalizedMessage());
                try {
                    mPresenter.startSiteMidBySearchResult(new SiteSelectionCallback() {
                        @Override
                        public void result(SiteModel siteModel, String pageName) {
                            setTvCity(siteModel);
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                    LogUtil.e(e1.getLocalizedMessage());
                }

            }

        });
        ivSearchIcon.setOnClickListener((v) -> {
            // Same rule as the voice path: text first, then the hint, and no search when both are
            // empty.
            if (getText().equals("")) {
                if (TextUtils.isEmpty(etSearch.getHint()))
                    return;
                mPresenter.onSearch(etSearch.getHint().toString(), mPresenter.getSiteModel());
            } else {
                mPresenter.onSearch(getText(), mPresenter.getSiteModel());
            }

        });
        ivVoiceSearch.setOnClickListener((v -> {
            try {
                Intent intent = new Intent();
                intent.setClassName(SearchPBKActivity.this, "com.ali.zw.biz.search.activity.SearchVoiceActivity");
                intent.putExtra("SearchPBK", true);
                SearchPBKActivity.this.startActivityForResult(intent, SEARCH_VOICE_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getLocalizedMessage());
            }

        }));
        ivClear.setOnClickListener((v -> {
            // Clearing through etSearch.setText fires textWatcher, which hides the clear button
            // and refreshes; onRefresh is then called again here.
            etSearch.setText("");
            mPresenter.onRefresh();
        }));
        etSearch.setCursorVisible(true);
        etSearch.setOnClickListener((v) -> {
            activity.etSearch.setCursorVisible(true);
            activity.etSearch.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputManager.showSoftInput(activity.etSearch, 1);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returns true only when a search is sent. Other IME actions, or an empty box with no
            // hint, return false and leave the event to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().equals("")) {
                    if (TextUtils.isEmpty(activity.etSearch.getHint()))
                        return false;
                    mPresenter.onSearch(etSearch.getHint().toString(), mPresenter.getSiteModel());
                } else {
                    mPresenter.onSearch(getText(), mPresenter.getSiteModel());
                }
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(textWatcher);
        return headerView;
    }

    /**
     * Returns "" while the header is not built, so callers never get null.
     */
    public String getText() {
        if (etSearch == null)
            return "";
        return etSearch.getText().toString();
    }

    public String getHint() {

        // Returns "" when there is no box or the hint is empty or null.
        if (etSearch == null || TextUtils.isEmpty(etSearch.getHint()))
            return "";
        return etSearch.getHint().toString();
    }

    public void setText(String text) {
        if (etSearch == null) {
            return;
        }
        // The watcher is detached so that setting text from code does not toggle the clear button
        // or call onRefresh.
        etSearch.removeTextChangedListener(textWatcher);
        etSearch.setText(text);
        etSearch.addTextChangedListener(textWatcher);
    }

    public void setHint(String hint) {
        if (etSearch == null) {
            return;
        }
        etSearch.setHint(hint);
    }

    @Override
    protected String pageTitle() {
        return mPresenter.pageTitle();
    }

    /**
     * The model is always stored in the presenter. The label changes only when the presenter's
     * model and the name are both non-null. For example, "杭州市本级" loses its last two characters and
     * becomes "杭州市". A 7-character name keeps its first 5 characters plus "...". "浙江省" is shown as
     * "省级".
     */
    void setTvCity(SiteModel model) {
        mPresenter.setCityModel(model);
        String name = model.name;
        if (null != mPresenter.getSiteModel() && null != name) {
            if (name.contains("本级")) {
                // This cuts the last two characters whenever "本级" appears anywhere in the name,
                // not only at the end.
                name = name.substring(0, name.length() - 2);
            }
            if (name.length() > 6) {
                name = name.substring(0, 5) + "...";
            }
            if ("浙江省".equals(name)) {
                name = "省级";
            }
            tvCity.setText(name);
            // Clearing the box fires textWatcher, which hides the clear button and refreshes
            // results for the new city.
            etSearch.setText("");
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.d("s = " + s + " , count = " + count);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is INVISIBLE, not GONE, when the box is empty, so it keeps its
            // space in the header layout.
            if (etSearch.getText().toString().equals("")) {
                ivClear.setVisibility(View.INVISIBLE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
            }

            // Runs on every user edit, including deletions down to an empty box.
            mPresenter.onRefresh();
        }
    };

}

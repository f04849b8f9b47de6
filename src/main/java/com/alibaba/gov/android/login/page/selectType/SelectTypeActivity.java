package com.alibaba.gov.android.login.page.selectType;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLEncoder;

/**
 * Page for choosing how to verify; the launch JSON travels in the jsonParam query parameter of the
 * page URL.
 */
public class SelectTypeActivity extends BaseLoginActivity {

    private boolean typeChecked;

    /**
     * Checks the supported types on the first resume only, so a single-type list jumps straight to
     * face or password verification once; coming back from a face check leaves the choice to the
     * user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!typeChecked) {
            typeChecked = true;
            ((SelectTypePresenter)presenter).checkType();
        }
    }

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        String jsonParam = getIntent().getStringExtra("jsonParam");
        JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(jsonParam)){
                jsonObject = JSON.parseObject(jsonParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SelectTypePresenter(this,jsonObject);
    }


    /**
     * Without an object the URL has no query; otherwise the JSON text is URL-encoded so it stays
     * one jsonParam value.
     */
    public static String getSelectTypeUrl(JSONObject jsonObject){
        if (jsonObject==null){
            return "epgov://login/type";
        }
        return "epgov://login/type?jsonParam="+ URLEncoder.encode(jsonObject.toJSONString());
    }
}

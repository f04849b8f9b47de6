/*
 * Hosts the page where a face-login user enters the name linked to an ID number. The number
 * travels URL-encoded in the idCard query parameter of the page address and is decoded back when
 * the presenter is created.
 */
package com.alibaba.gov.android.login.page.idlogin;

import android.net.Uri;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 功能描述：人脸登录时让用户补充填写证件关联姓名的页面</br>
 */
public class IdLoginActivity extends BaseLoginActivity {

    /**
     * 获取当前页面的容器浏览地址
     *
     * @param idCard 用户身份证号
     */
    public static String getIdLoginUrl(String idCard) {
        // 对应的浏览器地址
        return "epgov://login/id"
                + "?idCard="
                + URLEncoder.encode(idCard);
    }

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        // Reads back the address that getIdLoginUrl builds. Encoding and decoding pair up, so the
        // number's characters survive the query string.
        Uri uri = getUriFromIntent(getIntent(), "epgov://login/id");
        String idCard = URLDecoder.decode(uri.getQueryParameter("idCard"));
        return new IdLoginPresenter(this, idCard);
    }
}

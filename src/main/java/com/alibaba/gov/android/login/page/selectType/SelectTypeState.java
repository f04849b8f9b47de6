/*
 * Holds the identity inputs for the type page and renders them into the loginTypeData object the
 * page template reads.
 */
package com.alibaba.gov.android.login.page.selectType;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class SelectTypeState implements ILoginState {

    public String idCard;
    public String userName;
    public String bizKey;
    public boolean chooseTypeVisible;

    /**
     * The idCard, userName and bizKey fields feed the face check. Only idCard and
     * chooseTypeVisible reach the rendered JSON.
     */
    public SelectTypeState(String idCard, String userName, String bizKey, boolean chooseTypeVisible) {
        this.idCard = idCard;
        this.userName = userName;
        this.bizKey = bizKey;
        this.chooseTypeVisible = chooseTypeVisible;
    }

    @Override
    public JSON toJSParserJSON() {
        JSONObject result = new JSONObject();
        JSONObject loginTypeData = new JSONObject();
        result.put("loginTypeData",loginTypeData);
        loginTypeData.put("text_id",idCard);
        loginTypeData.put("text1","刷脸认证");
        loginTypeData.put("text2","换个方式认证");
        // The avatar URL is built on the build's portal host, so it changes with the build
        // configuration.
        loginTypeData.put("default_avator",BuildConfig.PORTAL_HOST + "tfs/TB1Xwh2lODsXe8jSZR0XXXK6FXa-200-200.png");
        // The template receives the chooser flag as a number, 1 for visible and 0 for hidden.
        loginTypeData.put("chooseType", chooseTypeVisible?1:0);
        return result;
    }
}

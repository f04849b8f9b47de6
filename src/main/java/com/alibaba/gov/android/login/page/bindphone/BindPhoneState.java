/*
 * Holds the bind-phone page's data as public fields that the presenter mutates in place, and
 * converts them into the JSON the page template reads. toJSParserJSON nests every field under
 * bindingMobileData. Labels use the generic keys text0 to text5, while the inputs and countdown
 * values keep descriptive keys.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class BindPhoneState implements ILoginState {

    public String phoneNum;
    public String phoneNumPlaceHolder;
    public String smsCode;
    public String smsCodePlaceHolder;
    public String getSmsBtnText;
    public boolean countDownVisible;
    /**
     * The presenter sets these two times from the countdown helper after each code is sent
     * successfully; they are written out as currentTime and futureTime.
     */
    public long countDownCurrentTime;
    public long countDownFutureTime;
    public String countDownExtraText;
    public String nextBtnText;
    public String skipBtnText;

    public BindPhoneState(String phoneNum, String phoneNumPlaceHolder, String smsCode, String smsCodePlaceHolder,
                          String getSmsBtnText, boolean countDownVisible, long countDownCurrentTime, long countDownFutureTime,
                          String countDownExtraText, String nextBtnText, String skipBtnText) {
        this.phoneNum = phoneNum;
        this.phoneNumPlaceHolder = phoneNumPlaceHolder;
        this.smsCode = smsCode;
        this.smsCodePlaceHolder = smsCodePlaceHolder;
        this.getSmsBtnText = getSmsBtnText;
        this.countDownVisible = countDownVisible;
        this.countDownCurrentTime = countDownCurrentTime;
        this.countDownFutureTime = countDownFutureTime;
        this.countDownExtraText = countDownExtraText;
        this.nextBtnText = nextBtnText;
        this.skipBtnText = skipBtnText;
    }

    /**
     * A fresh object is built on each call, so the output always mirrors the current fields. Unset
     * inputs such as phoneNum or smsCode are put in as null values.
     */
    @Override
    public JSON toJSParserJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject bindingMobileData = new JSONObject();
        jsonObj.put("bindingMobileData", bindingMobileData);
        bindingMobileData.put("text0", phoneNumPlaceHolder);
        bindingMobileData.put("phoneNum", phoneNum);
        bindingMobileData.put("text1", smsCodePlaceHolder);
        bindingMobileData.put("bindingPhoneSMS", smsCode);
        bindingMobileData.put("text5", getSmsBtnText);
        bindingMobileData.put("countDownVisible", countDownVisible);
        bindingMobileData.put("currentTime", countDownCurrentTime);
        bindingMobileData.put("futureTime", countDownFutureTime);
        bindingMobileData.put("text2", countDownExtraText);
        bindingMobileData.put("text3", nextBtnText);
        bindingMobileData.put("text4", skipBtnText);
        return jsonObj;
    }
}

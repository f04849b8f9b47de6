/*
 * Pairs a request Bundle with a response Bundle, each created empty. The getters return the stored
 * Bundle itself, so callers can fill it in place until a setter replaces it.
 */
package com.alibaba.security.biometrics.face.auth.model.captcha;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.KeyConstants;

public class FaceCaptchaData  implements KeyConstants {
    protected Bundle reqeust = new Bundle();
    protected Bundle response = new Bundle();

    public Bundle getReqeust() {
        return reqeust;
    }

    public void setReqeust(Bundle reqeust) {
        this.reqeust = reqeust;
    }

    public Bundle getResponse() {
        return response;
    }

    public void setResponse(Bundle response) {
        this.response = response;
    }

}

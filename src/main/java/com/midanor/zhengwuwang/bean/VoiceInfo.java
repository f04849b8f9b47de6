package com.midanor.zhengwuwang.bean;

import java.util.List;

public class VoiceInfo {
    private String errorDetail;
    private int resultCode;
    private boolean success;
    private List<VoiceInfo.WsBean> ws;

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<VoiceInfo.WsBean> getWs() {
        return ws;
    }

    public void setWs(List<VoiceInfo.WsBean> ws) {
        this.ws = ws;
    }

    public static class WsBean {
        private List<VoiceInfo.WsBean.CwBean> cw;

        public List<VoiceInfo.WsBean.CwBean> getCw() {
            return cw;
        }

        public void setCw(List<VoiceInfo.WsBean.CwBean> cw) {
            this.cw = cw;
        }

        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}

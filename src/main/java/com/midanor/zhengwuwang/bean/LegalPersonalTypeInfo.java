package com.midanor.zhengwuwang.bean;

import java.util.List;

public class LegalPersonalTypeInfo {
    private String errorDetail;
    private List<String> personType;
    private int resultCode;
    private boolean success;

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public List<String> getPersonType() {
        return personType;
    }

    public void setPersonType(List<String> personType) {
        this.personType = personType;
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
}

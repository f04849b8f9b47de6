package com.alibaba.gov.android.api.jupiter.plugin.bean;

import java.io.Serializable;

/**
 * One documented parameter (or return value) of a JS API: its name, type (see the JSAPIConfig
 * TYPE_ names) and description.
 */
public class JSAPIConfigParam implements Serializable {

    public String paramName;

    public String paramType;

    public String description;

    public JSAPIConfigParam(String paramName, String paramType, String description) {
        this.paramName = paramName;
        this.paramType = paramType;
        this.description = description;
    }
}

/*
 * Describes one JS API: name, description, implementation class name, ordered parameter and
 * return-value lists, test cases and a free-form ext map. The constructor is private, so instances
 * come only from the nested Builder, which fills one object in place and hands that same object
 * out from build. Getters return the stored fields as they are, with no copying.
 */
package com.alibaba.gov.android.api.jupiter.plugin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSAPIConfig implements Serializable {

    private String apiName;

    private String description;

    private String implClass;

    // 调用参数
    private List<JSAPIConfigParam> params;

    // 返回值
    private List<JSAPIConfigParam> retVal;

    // 单元测试配置
    private List<JSAPIConfigTestCase> testCases;

    private Map<String, Object> ext;

    /**
     * Private so that the nested Builder, which can reach private members, is the only way to
     * create an instance.
     */
    private JSAPIConfig() {

    }

    public String getApiName() {
        return apiName;
    }

    public String getDescription() {
        return description;
    }

    public String getImplClass() {
        return implClass;
    }

    /**
     * Null, not empty, when setParam was never called; getRetVal and getTestCases behave the same
     * way for their builder methods.
     */
    public List<JSAPIConfigParam> getParams() {
        return params;
    }

    public List<JSAPIConfigParam> getRetVal() {
        return retVal;
    }

    public List<JSAPIConfigTestCase> getTestCases() {
        return testCases;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    /**
     * Type name strings; the builder accepts any paramType string and never checks it against
     * these.
     */
    public final static String TYPE_ARRAY = "Array";
    public final static String TYPE_BOOLEAN = "Boolean";
    public final static String TYPE_MAP = "Map";
    public final static String TYPE_NUMBER = "Number";
    public final static String TYPE_STRING = "String";

    public static class Builder {

        private JSAPIConfig jsapiConfig;

        public Builder() {
            jsapiConfig = new JSAPIConfig();
        }

        public Builder setApiName(String apiName) {
            jsapiConfig.apiName = apiName;
            return this;
        }

        public Builder setDescription(String description) {
            jsapiConfig.description = description;
            return this;
        }

        public Builder setImplClass(String implClass) {
            jsapiConfig.implClass = implClass;
            return this;
        }

        /**
         * Despite the set prefix, each call appends one more JSAPIConfigParam and creates the list
         * on first use, so calling it for "a" then "b" gives two params in that order; duplicate
         * names are kept.
         */
        public Builder setParam(String paramName, String paramType, String description) {
            if (jsapiConfig.params == null) {
                jsapiConfig.params = new ArrayList<>();
            }
            jsapiConfig.params.add(new JSAPIConfigParam(paramName, paramType, description));
            return this;
        }

        /**
         * Same append-and-create-on-first-use rule as setParam, but for return values.
         */
        public Builder setRetVal(String paramName, String paramType, String description) {
            if (jsapiConfig.retVal == null) {
                jsapiConfig.retVal = new ArrayList<>();
            }
            jsapiConfig.retVal.add(new JSAPIConfigParam(paramName, paramType, description));
            return this;
        }

        /**
         * Appends one test case that pairs a params map with a retVal map; both maps are stored by
         * reference, so later changes to them show in the config.
         */
        public Builder setTestCase(Map<String, Object> params, Map<String, Object> retVal) {
            if (jsapiConfig.testCases == null) {
                jsapiConfig.testCases = new ArrayList<>();
            }
            jsapiConfig.testCases.add(new JSAPIConfigTestCase(params, retVal));
            return this;
        }

        /**
         * Replaces any earlier ext map instead of merging into it.
         */
        public Builder setExt(Map<String, Object> ext) {
            jsapiConfig.ext = ext;
            return this;
        }

        /**
         * Returns the builder's own instance, so two build calls give the same object and setter
         * calls made after build still change it.
         */
        public JSAPIConfig build() {
            return jsapiConfig;
        }

    }
}

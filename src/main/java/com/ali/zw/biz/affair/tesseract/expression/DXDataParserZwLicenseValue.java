/*
 * Expression that splits a license field into an area code or a number. Argument one is a
 * JSONObject holding "value" and a "license" object with "area" and "number". Argument two, "area"
 * or "number", picks the part to return. A non-empty value is split after its first two
 * characters; an empty value falls back to the license fields. Any exception is logged and gives
 * null.
 */
package com.ali.zw.biz.affair.tesseract.expression;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 根据文字输入框的值获取证件区域的表达式
 * 采用两种模式：第一种是直接获取licenseArea进行使用
 * 第二种是是直接获取拼接后的值
 */
public class DXDataParserZwLicenseValue extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ZWLICENSEVALUE = 498610897966777791L;
    @Override
    public Object evalWithArgs(Object[] objects, DXRuntimeContext dinamicParams) {
        Object result = null;
        // Exactly two arguments are required; otherwise it returns null.
        if(objects != null && objects.length != 0 && objects.length==2){
            try {
                String value = ((JSONObject) objects[0]).getString("value");
                JSONObject licenseJson = ((JSONObject) objects[0]).getJSONObject("license");
                // The license object is read even when value is set, so a missing license throws
                // and gives null.
                String area = licenseJson.getString("area");
                String number = licenseJson.getString("number");
                String arrayItem = String.valueOf(objects[1]);
                if(TextUtils.equals(arrayItem,"area")){
                    //返回代码
                    if(TextUtils.isEmpty(value)){
                        result = area;
                    }else{
                        // For value "AB1234" this returns "AB". A value shorter than two
                        // characters throws and ends in the catch.
                        result = value.substring(0,2);
                    }
                }else if(TextUtils.equals(arrayItem,"number")){
                    //返回号码
                    if(TextUtils.isEmpty(value)){
                        result = number;
                    }else{
                        // For value "AB1234" this returns "1234".
                        result = value.substring(2);
                    }
                }
            }catch (Exception e){
                Log.e("ZwLicenseValue",e.getMessage());
            }
        }
        // A selector other than "area" or "number" leaves the result null.
        return result;
    }
}

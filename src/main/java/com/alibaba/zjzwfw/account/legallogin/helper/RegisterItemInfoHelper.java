/*
 * Defines the legal-person registration form and gathers its answers in static state. Two lazily
 * built lists describe the company section and the applicant section, each item pairing a label
 * and an input or select type with a param key. Entered values go through addParam into one static
 * map, which getParams returns and checkParam validates in form order, toasting the first empty
 * field. Because the lists and map are static, they outlive any screen and keep earlier input
 * until overwritten.
 */
package com.alibaba.zjzwfw.account.legallogin.helper;

import android.text.TextUtils;

import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.zjzwfw.account.legallogin.data.RegisterItemInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterItemInfoHelper {

    /**
     * Each key is both an item's param key and the map key checkParam reads; name,
     * unifiedSocialId, attnName, attnIdNo and attnPhone also match LegalUserInfoResult field
     * names.
     */
    public static final String KEY_FR_TYPE = "frType";
    public static final String KEY_COMPANY_NAME = "name";
    public static final String KEY_NUMBER = "unifiedSocialId";
    public static final String KEY_PRINCIPAL = "principal";
    public static final String KEY_SEX = "gender";
    public static final String KEY_NATION = "nation";
    public static final String KEY_ID_CARD = "idNo";
    public static final String KEY_AGENT_NAME = "attnName";
    public static final String KEY_CERT_NUM = "attnIdNo";
    public static final String KEY_AGENT_PHONE = "attnPhone";
    public static final String KEY_CODE = "code";
    /**
     * Built on first access and then shared by every caller, since they live in static fields.
     */
    private static List<RegisterItemInfo> sCompanyItemInfoList;
    private static List<RegisterItemInfo> sApplyItemInfoList;
    /**
     * Null until the first addParam, so getParams and checkParam must handle that case.
     */
    private static Map<String, Object> sParams;


    /**
     * Returns the same mutable list on every call, so changes made to its items carry over to
     * later screens.
     */
    public static List<RegisterItemInfo> getCompanyItemInfo() {
        if (sCompanyItemInfoList == null) {
            sCompanyItemInfoList = new ArrayList<>();
            // List order is display order, and checkParam checks these keys in this same order.
            sCompanyItemInfoList.add(new RegisterItemInfo("法人类型", RegisterItemInfo.RegisterItemType.getSelectType(), "", 0, KEY_FR_TYPE));
            sCompanyItemInfoList.add(new RegisterItemInfo("企业/组织名称", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_COMPANY_NAME));
            sCompanyItemInfoList.add(new RegisterItemInfo("统一社会信用码", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_NUMBER));
            sCompanyItemInfoList.add(new RegisterItemInfo("法定代表人姓名", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_PRINCIPAL));
            sCompanyItemInfoList.add(new RegisterItemInfo("法人代表人性别", RegisterItemInfo.RegisterItemType.getSelectType(), "", 0, KEY_SEX));
            sCompanyItemInfoList.add(new RegisterItemInfo("法人代表人民族", RegisterItemInfo.RegisterItemType.getSelectType(), "", 0, KEY_NATION));
            sCompanyItemInfoList.add(new RegisterItemInfo("法人代表人身份证号", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_ID_CARD));
        }
        return sCompanyItemInfoList;
    }

    public static List<RegisterItemInfo> getApplyItemInfo() {
        if (sApplyItemInfoList == null) {
            sApplyItemInfoList = new ArrayList<>();
            sApplyItemInfoList.add(new RegisterItemInfo("经办人姓名", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_AGENT_NAME));
            sApplyItemInfoList.add(new RegisterItemInfo("经办人身份证号", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_CERT_NUM));
            // Only the phone item gets right-side send-code text, a stroke background drawable and
            // a blue text colour.
            RegisterItemInfo verifyCodeItemInfo = new RegisterItemInfo("经办人手机号", RegisterItemInfo.RegisterItemType.getInputType(), "发送验证码", R.drawable.bg_blue_stroke_corner_14dp, KEY_AGENT_PHONE);
            verifyCodeItemInfo.setRightDescColor("#255BDA");
            sApplyItemInfoList.add(verifyCodeItemInfo);
            sApplyItemInfoList.add(new RegisterItemInfo("请输入验证码", RegisterItemInfo.RegisterItemType.getInputType(), "", 0, KEY_CODE));
        }
        return sApplyItemInfoList;
    }

    /**
     * Values are stored as String in an Object map, which is what lets checkParam cast them to
     * CharSequence; a repeated key overwrites the earlier value.
     */
    public static void addParam(String key, String value) {
        if (sParams == null) {
            sParams = new HashMap<>();
        }
        sParams.put(key, value);
    }

    /**
     * Returns the live map rather than a copy, or null if nothing was added yet.
     */
    public static Map<String, Object> getParams() {
        return sParams;
    }

    /**
     * Stops at the first missing value and returns false after one toast; e.g. with every field
     * filled except gender, only the gender message appears.
     */
    public static boolean checkParam() {
        if (sParams == null) {
            ToastUtil.showToast("请完善信息!");
            return false;
        }
        // A missing key yields null, which TextUtils.isEmpty counts as empty just like ""; a value
        // of only spaces passes.
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_FR_TYPE))) {
            ToastUtil.showToast("法人类型不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_COMPANY_NAME))) {
            ToastUtil.showToast("企业组织名称不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_NUMBER))) {
            ToastUtil.showToast("统一社会信用码不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_PRINCIPAL))) {
            ToastUtil.showToast("法定代表人姓名不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_SEX))) {
            ToastUtil.showToast("法人代表人性别不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_NATION))) {
            ToastUtil.showToast("法人代表人民族不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_ID_CARD))) {
            ToastUtil.showToast("法人代表身份证号不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_AGENT_NAME))) {
            ToastUtil.showToast("经办人姓名不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_CERT_NUM))) {
            ToastUtil.showToast("经办人身份证号不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_AGENT_PHONE))) {
            ToastUtil.showToast("经办人手机号不能为空!");
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) sParams.get(KEY_CODE))) {
            ToastUtil.showToast("验证码不能为空!");
            return false;
        }
        return true;
    }

}

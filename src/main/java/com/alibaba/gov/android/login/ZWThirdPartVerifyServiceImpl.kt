/*
 * Starts third-party identity verification by storing the caller's callback and a verify API in
 * GlobalHolder, then opening the select-type page through the registered login service. One
 * overload takes the caller's parameters and uses DefaultVerifyAPI. The other builds the
 * parameters from an ID number and a name and uses the caller's API.
 */
package com.alibaba.gov.android.login

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback
import com.alibaba.gov.android.api.login.IThirdPartVerifyService
import com.alibaba.gov.android.api.login.IVerifyAPI
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.servicebus.manager.ServiceManager

internal class ZWThirdPartVerifyServiceImpl() : IThirdPartVerifyService {

    override fun verify(context: Context, jsonParam: JSONObject?, callback: IThirdPartVerifyCallback?) {

        GlobalHolder.sThirdPartVerifyCallback = callback
        GlobalHolder.sVerifyAPI = DefaultVerifyAPI()

        // Requires ILoginService to be registered, as ZWLoginModule.loadModule does; the non-null
        // cast throws otherwise.
        val logService = ServiceManager.getInstance().getService(ILoginService::class.java.name) as ILoginService
        logService.start(SelectTypeActivity.getSelectTypeUrl(jsonParam))
    }

    override fun verify(conext: Context?, idCard: String?, userName: String?, api: IVerifyAPI?, callback: IThirdPartVerifyCallback?) {
        GlobalHolder.sThirdPartVerifyCallback = callback
        GlobalHolder.sVerifyAPI = api

        // Builds
        // {"supportTypes":[{"verifyType":"faceLogin"},{"verifyType":"accountLogin"}],"identityId":idCard,"userName":userName},
        // offering face and account login in that order.
        var jsonParam = JSONObject()

        val supportTypes = JSONArray()
        val item = JSONObject()
        item.put("verifyType", "faceLogin")
        val item1 = JSONObject()
        item1.put("verifyType", "accountLogin")
        supportTypes.add(item);
        supportTypes.add(item1);

        jsonParam.put("supportTypes", supportTypes)

        jsonParam.put("identityId", idCard)
        jsonParam.put("userName", userName)

        val logService = ServiceManager.getInstance().getService(ILoginService::class.java.name) as ILoginService
        logService.start(SelectTypeActivity.getSelectTypeUrl(jsonParam))
    }
}

package com.alibaba.gov.android.login

import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.api.login.IThirdPartVerifyService
import com.alibaba.gov.android.api.moduleservice.IModuleService
import com.alibaba.gov.android.eppbkit.EPPBKitPageManager
import com.alibaba.gov.android.login.page.bindid.BindIdActivity
import com.alibaba.gov.android.login.page.bindphone.BindPhoneActivity
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity
import com.alibaba.gov.android.login.page.main.LoginActivity
import com.alibaba.gov.android.login.page.pw.PWActivity
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class ZWLoginModule : IModuleService {



    override fun loadModule() {
        val logService = ZWLoginServiceImpl()
        ServiceManager.getInstance().registerService(ILoginService::class.java.name, logService)
        val thirdPartService = ZWThirdPartVerifyServiceImpl()
        ServiceManager.getInstance().registerService(IThirdPartVerifyService::class.java.name, thirdPartService)
        val loginResultHandler = DefaultLoginResultHandler()
        ServiceManager.getInstance().registerService(ILoginResultHandler::class.java.name, loginResultHandler)

        // EPPBKitPageManager resolves pages by these route strings, so changing one here breaks
        // every link that still uses the old route.
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/main", LoginActivity::class.java.name)
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/id", IdLoginActivity::class.java.name)
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/bind_id", BindIdActivity::class.java.name)
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/pw", PWActivity::class.java.name)
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/type", SelectTypeActivity::class.java.name)
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/sms", SMSLoginActivity::class.java.name)
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/bind_phone", BindPhoneActivity::class.java.name)
    }

    override fun loadModuleLazy() {
    }

    override fun unloadModule() {
    }

    companion object {
        @JvmField
        var sDebug = true
    }
}

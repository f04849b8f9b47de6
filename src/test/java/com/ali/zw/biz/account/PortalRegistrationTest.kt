package com.ali.zw.biz.account

import android.app.Application
import com.ali.zw.biz.account.api.ChoreService
import com.ali.zw.biz.account.api.PersonalAccountService
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.personal.RegisterBody
import com.alibaba.gov.android.launch.GovLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.PortalServer

/**
 * Registration by phone as the register pages send it (PersonalAccountService: SMS code, code
 * check, register), against the server stand-in: the code only the server knows, the stored
 * password that the next sign-in (ChoreService) checks, and a phone that can't register twice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until the app's Application is built; it calls GovLauncher.init the same way
class PortalRegistrationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            PortalServer.ensureStarted()
        }
    }

    @Test
    fun registeredPhoneSignsInWithItsPassword() {
        GovLauncher.init(RuntimeEnvironment.getApplication())
        val phone = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        val service = PersonalAccountService.create()

        assertTrue(service.sendRegSmsCaptcha(mapOf("mobilephone" to phone)).blockingGet().success)
        val code = PortalServer.smsOutbox(phone)
        assertTrue(service.validRegisterCode(mapOf("mobilephone" to phone, "code" to code)).blockingGet().success)
        assertTrue(service.personRegister(RegisterBody(phone, "Secret#123", code, "", "device-1", "0")).blockingGet().success)

        val chore = ChoreService.create()
        assertFalse(chore.personLogin(LoginBody(phone, "wrong", "", "device-1", "", "330106", "1", null, "")).blockingGet().success)
        val login = chore.personLogin(LoginBody(phone, "Secret#123", "", "device-1", "", "330106", "1", null, "")).blockingGet()
        assertEquals(phone, login.data.get("mobilephone").asString)

        assertTrue(service.sendRegSmsCaptcha(mapOf("mobilephone" to phone)).blockingGet().isPhoneRegistered())
    }
}

package com.ali.zw.biz.account

import android.app.Application
import android.os.Looper
import com.ali.zw.biz.account.api.ChoreService
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.LoginBody
import com.alibaba.gov.android.launch.GovLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.PortalServer

/**
 * Personal sign-in over ChoreService (the account repository's login call) and the psid that
 * AccountPsidHelper then exchanges the token for (auth code, then authCodeLogin over Volley),
 * against the server stand-in; an expired token gets the server's error instead of a psid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPsidExchangeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            PortalServer.ensureStarted()
        }
    }

    @Test
    fun signedInTokenIsExchangedForAPsidUntilItExpires() {
        GovLauncher.init(RuntimeEnvironment.getApplication())
        val body = LoginBody("13900000000", "Portal@2026", "", "device-1", "", "330106", "1", null, "")
        val login = ChoreService.create().personLogin(body).blockingGet()
        assertTrue(login.success)
        AccountHelper.accessToken = login.data.get("token").asString

        val psid = exchange()
        assertTrue(psid[0]!!.isNotEmpty())
        assertNotEquals(AccountHelper.accessToken, psid[0])

        PortalServer.expireSession(AccountHelper.accessToken)
        assertEquals("登录已失效，请重新登录", exchange()[1])
    }

    /** Runs the psid refresh; returns {psid, error}. */
    private fun exchange(): Array<String?> {
        val out = arrayOfNulls<String>(2)
        AccountPsidHelper.getInstance().refreshPsid(object : AccountPsidHelper.PsidCallback {
            override fun result(result: String) {
                out[0] = result
            }

            override fun error(errorInfo: String) {
                out[1] = errorInfo
            }
        })
        for (i in 0 until 200) {
            if (out[0] != null || out[1] != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return out
    }
}

package com.ali.zw.biz.rxdatasource.module.search

import android.app.Application
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.alibaba.gov.android.launch.GovLauncher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.PortalServer

/**
 * Work search suggestions as SearchRemoteDataSource asks for them (SearchService from
 * ServiceGenerator's search base), against the server stand-in: the names of the services offered
 * in the region that match the word, at most the size asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until the app's Application is built; it calls GovLauncher.init the same way
class PortalSearchSuggestTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            PortalServer.ensureStarted()
        }
    }

    @Test
    fun suggestionsAreTheRegionsMatchingServicesUpToTheSize() {
        GovLauncher.init(RuntimeEnvironment.getApplication())
        val search = ServiceGenerator.createSearchService(SearchService::class.java)

        val hangzhou = search.searchWork("330100", "公积金", 10).blockingGet()
        assertEquals("公积金", hangzhou.data.name)
        assertArrayEquals(arrayOf("住房公积金提取"), hangzhou.data.suggest)

        val province = search.searchWork("330000", "身份证", 1).blockingGet()
        assertEquals(1, province.data.suggest!!.size)
    }
}

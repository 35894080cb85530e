/*
 * Runs ConfigRepository against the seeded test server after signing in. It checks the success
 * data of each config call, and that the global config, once synced, is served from the per-user
 * cache.
 */
package com.cyvidex.common

import com.cyvidex.common.config.ConfigRepository
import com.cyvidex.common.config.model.CountryConfig
import com.cyvidex.common.config.model.PrintConfig
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.imcommonkit.net.v1.response.Result
import com.cyvidex.redelivery.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The configs from the server, the global one kept for the user. */
@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    /**
     * Resets the server state before each test, so a seed changed by one test doesn't leak into
     * the next.
     */
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun thePrintConfigIsTheServersAndTheGlobalConfigIsCached() {
        AppTest.signIn()
        val repo = GlobalContext.get().get<ConfigRepository>()
        assertEquals(PrintConfig(printForOld = 0, printForAll = 1), (runBlocking { repo.getPrintConfig() } as Result.Success).data)
        runBlocking { repo.syncGlobalConfig() }
        AppTest.server.state().seed.globalConfig["mapNavigation"] = 3 // the cache is read, not the server
        val cached = repo.getGlobalConfig(GlobalContext.get().get<AccountUserService>().getUser()!!.id)!!
        // The server now says 3, yet the cached value is still 2, the one syncGlobalConfig stored.
        assertEquals(listOf(2, "google"), listOf(cached.mapNavigation, cached.navigation))
    }

    @Test
    fun theCountryPunchAndDictionaryConfigsAreTheServers() {
        AppTest.signIn()
        val repo = GlobalContext.get().get<ConfigRepository>()
        assertEquals(CountryConfig("CNY", "+86", "China"), (runBlocking { repo.getCountryConfig() } as Result.Success).data)
        val punch = (runBlocking { repo.getPunchConfig() } as Result.Success).data!!
        assertEquals(listOf("http://127.0.0.1/punch", false), listOf(punch.punchUrl, punch.punchConfigSwitch))
        val types = (runBlocking { repo.getDicConfigList("DELIVERED_TYPE") } as Result.Success).data!!
        assertEquals(listOf("SELF", "FAMILY", "RECEPTION", "OTHERS"), types.map { it.dataCode })
        // The first type's toString gives its display text.
        assertEquals("Recipient in person", types[0].toString())
        // An unknown type is a success with an empty list, not an error.
        assertEquals(0, (runBlocking { repo.getDicConfigList("NO_SUCH_TYPE") } as Result.Success).data!!.size)
    }
}

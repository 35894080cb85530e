/*
 * Replaces FirebaseAnalytics.logEvent with a Robolectric shadow that records each event's name and
 * screen class in a shared list, then signs in and checks that screen_view events were logged for
 * the login and main screens. The list lives in a companion object, so it gathers the events of
 * every shadowed instance during the test.
 */
package com.cyvidex.imcommonkit

import android.os.Bundle
import com.cyvidex.redelivery.AppTest
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The screens' views reach Firebase Analytics through the tracer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StatisticTest.Analytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class StatisticTest {
    /** What reaches Firebase Analytics, whose measurement service (in Play services) is not here. */
    @Implements(FirebaseAnalytics::class)
    class Analytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Each entry is the event name and the SCREEN_CLASS parameter joined by a space; a
            // missing bundle or parameter shows as "null" in the entry.
            events += "$name ${params?.getString(FirebaseAnalytics.Param.SCREEN_CLASS)}"
        }
        companion object { val events = mutableListOf<String>() }
    }

    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun eachScreenShownIsLogged() {
        AppTest.signIn()
        assertTrue(Analytics.events.toString(), Analytics.events.containsAll(listOf(
            "screen_view com.cyvidex.login.ui.LoginActivity", "screen_view com.cyvidex.main.ui.MainActivity")))
    }
}

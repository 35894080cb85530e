/*
 * Signs in, opens the basic data screen from the Mine tab, then clears the server's sessions so
 * the next request is refused. Pressing submit on that screen must start LoginActivity and leave
 * no access token under KEY_ACCESS_TOKEN in the MMKV store.
 */
package com.cyvidex.main

import android.view.View
import com.cyvidex.login.ui.LoginActivity
import com.cyvidex.me.ui.activity.MineFragment
import com.cyvidex.more.databinding.MineActivityMineBinding
import com.cyvidex.more.databinding.MoreActivityBasicDataBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call answered with the session-invalid code sends the app back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    @Before
    fun server() = Ui.freshStart()

    @Test
    fun anEndedSessionReturnsToLogin() {
        val main = AppTest.signIn()
        main.findViewById<View>(R.id.navigation_control).performClick()
        val mine = MineActivityMineBinding.bind(Ui.fragment<MineFragment>(main).requireView())
        mine.addressRow.performClick()
        val screen = AppTest.open(AppTest.nextStarted())
        // The server forgets the session (expired, or signed in elsewhere); the next call is refused.
        AppTest.server.state().sessions.clear()
        MoreActivityBasicDataBinding.bind(Ui.content(screen)).submitButton.performClick()
        val login = AppTest.nextStarted()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The null default tells a removed key apart from a stored empty value.
        assertNull(Ui.prefs.getString("KEY_ACCESS_TOKEN", null))
    }
}

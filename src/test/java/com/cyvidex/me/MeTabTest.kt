/*
 * Covers the Me tab: the profile texts, the scan re-arm delay, the basic data refresh, sign-out,
 * and the fragment reached through its ARouter path. meTab() taps the Mine item and binds the
 * layout of the resumed MineFragment. The delay is chosen on a wheel and saved as a Long under
 * "UserSet" in the MMKV store, and the tab reads it back when the main screen is opened again.
 * Sign-out must clear both the server's sessions and the stored access token.
 */
package com.cyvidex.me

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.databinding.CommonDialogAlertPrimaryBinding
import com.cyvidex.login.ui.LoginActivity
import com.cyvidex.main.ui.MainActivity
import com.cyvidex.main.R
import com.cyvidex.main.Ui
import com.cyvidex.me.ui.activity.BasicDataActivity
import com.cyvidex.me.ui.activity.MineFragment
import com.cyvidex.more.databinding.MineActivityMineBinding
import com.cyvidex.more.databinding.MoreActivityBasicDataBinding
import com.cyvidex.more.databinding.MoreFragmentMineBinding
import com.cyvidex.redelivery.AppTest
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 22, 23 and 26: the Me tab's profile, scan re-arm delay, basic data refresh and sign-out. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @Before
    fun server() = Ui.freshStart()

    private fun meTab(main: Activity): MineActivityMineBinding {
        main.findViewById<View>(R.id.navigation_control).performClick()
        return MineActivityMineBinding.bind(Ui.fragment<MineFragment>(main).requireView())
    }

    @Test
    fun profileAndScanDelay() {
        val main = AppTest.signIn()
        val mine = meTab(main)
        val user = AppTest.server.state().users["driver01"]!!
        // The three profile texts must match the signed-in user on the server: its code, org name
        // and user name, in that order.
        assertEquals(listOf(user.userCode, user.ocName, user.userName),
            listOf(mine.statusText, mine.balanceText, mine.remarkText).map { it.text.toString() })
        // The delay starts at 100 ms, before any choice has been made.
        assertEquals("100ms", mine.codeText.text.toString())

        // The wheel from 0 to 1000 ms: two steps on from 100 ms, then the saving button.
        mine.settingsRow.performClick()
        var wheel: WheelView? = null
        AppTest.waitFor("the delay wheel") { wheel = Ui.all<WheelView>(mine.root.rootView).firstOrNull(); wheel != null }
        assertEquals("100ms", wheel!!.text.toString())
        // Each click moves the wheel one step; two steps take it from 100 to 300 ms, the value
        // that both the saved Long and the label must then show.
        wheel!!.performClick()
        wheel!!.performClick()
        Ui.find(mine.root.rootView, "Confirm").performClick()
        assertEquals(300L, Ui.prefs.getLong("UserSet", 0))
        assertEquals("300ms", mine.codeText.text.toString())
        // Read back on the next visit to the tab.
        val again = AppTest.open(Intent(main, MainActivity::class.java))
        assertEquals("300ms", meTab(again).codeText.text.toString())
    }

    @Test
    fun basicDataRefreshFetchesAgain() {
        val mine = meTab(AppTest.signIn())
        AppTest.waitFor("the first base data") { Ui.prefs.getString("PROBLEM_DATA", "")!!.contains("CUST01") }
        // The key is removed so the wait below can only end on data that was fetched again.
        Ui.prefs.remove("PROBLEM_DATA")
        // Changing the first reason's code to ADDR09 tells the refreshed data apart from the first
        // fetch, which held CUST01.
        AppTest.server.state().seed.problemGroups[0].reasons[0].code = "ADDR09"
        mine.addressRow.performClick()
        val screen = AppTest.open(AppTest.nextStarted())
        assertTrue(screen is BasicDataActivity)
        MoreActivityBasicDataBinding.bind(Ui.content(screen)).submitButton.performClick()
        AppTest.waitFor("the refreshed base data") { Ui.prefs.getString("PROBLEM_DATA", "")!!.contains("ADDR09") }
    }

    @Test
    fun signOutReturnsToLoginAndEndsTheSession() {
        val mine = meTab(AppTest.signIn())
        mine.versionText.performClick()
        // The click on textView4 is what leads to the login screen asserted below.
        CommonDialogAlertPrimaryBinding.bind(Ui.content(ShadowDialog.getLatestDialog())).textView4.performClick()
        val login = AppTest.nextStarted()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(AppTest.server.state().sessions.isEmpty())
        assertNull(Ui.prefs.getString("KEY_ACCESS_TOKEN", null))
    }

    @Test
    fun mineFragmentRouteShowsItsContent() {
        val main = AppTest.signIn() as FragmentActivity
        // The route builds the fragment with a "content" argument of "A"; the fragment must then
        // show "mineA".
        val fragment = ARouter.getInstance().build("/more/mineFragment").withString("content", "A").navigation() as Fragment
        // commitNow attaches the fragment at once, so its view already exists for requireView.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("mineA", MoreFragmentMineBinding.bind(fragment.requireView()).textView.text.toString())
    }
}

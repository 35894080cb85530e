/*
 * Checks the upgrade prompts. After sign-in, the main screen's resume runs the upgrade check, and
 * the About screen's version row runs it again. The seed's app version decides the outcome. A
 * newer forced version starts ForceAppUpgradeActivity with a dialog that cannot be cancelled, the
 * same version starts nothing, and a newer version found from About starts
 * AdviceAppUpgradeActivity with a cancellable dialog. Before each test, storage permission is
 * granted and WorkManager is initialised.
 */
package com.cyvidex.main

import android.Manifest
import androidx.work.Configuration
import androidx.work.WorkManager
import com.cyvidex.imbusinesskit.upgrade.databinding.UpgradeDialogForceAppUpgradeBinding
import com.cyvidex.imbusinesskit.upgrade.ui.AdviceAppUpgradeActivity
import com.cyvidex.imbusinesskit.upgrade.ui.ForceAppUpgradeActivity
import com.cyvidex.me.ui.activity.AboutActivity
import com.cyvidex.me.ui.activity.MineFragment
import com.cyvidex.more.databinding.MineActivityMineBinding
import com.cyvidex.more.databinding.MoreActivityAboutBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 6 and 27: the upgrade check on the main screen's resume and from About. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @Before
    fun server() {
        Ui.freshStart()
        // The person allows storage when the main screen asks; the check runs after that.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // What the startup provider of the merged manifest does on a device (once a process).
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
    }

    @Test
    fun aNewerForcedVersionOpensTheForcedUpgradeOnResume() {
        // The seed version has to change before sign-in, because the check runs when the main
        // screen resumes.
        AppTest.server.state().seed.appVersion.apply { versionName = "1.1.0"; force = true; desc = "Faster scans" }
        AppTest.signIn()
        val intent = AppTest.nextStarted()
        assertEquals(ForceAppUpgradeActivity::class.java.name, intent.component!!.className)
        AppTest.open(intent)
        val dialog = Ui.dialog()
        Ui.find(dialog, "New version 1.1.0 is available")
        Ui.find(dialog, "Faster scans")
        assertTrue(!shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        // The button fetches the server's package; the stand-in's is no installable package, so it is
        // refused with the message and the button is offered again.
        val b = UpgradeDialogForceAppUpgradeBinding.bind(Ui.content(ShadowDialog.getLatestDialog()))
        b.upgradeButton.performClick()
        // The dialog must stay shown while the download runs.
        assertTrue(b.rootLayout.isShown)
        // The test treats the button being enabled again as the end of the download.
        AppTest.waitFor("the download to end") { b.upgradeButton.isEnabled }
        assertEquals("The download failed", b.messageText.text.toString())
    }

    @Test
    fun sameVersionShowsNothingAndAboutAdvisesANewerOne() {
        val main = AppTest.signIn()
        main.findViewById<android.view.View>(R.id.navigation_control).performClick()
        val mine = MineActivityMineBinding.bind(Ui.fragment<MineFragment>(main).requireView())
        // The pause lets the check that runs on resume finish before the test asserts that it
        // started no activity.
        Thread.sleep(1500)
        AppTest.waitFor("the check to end") { true }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        mine.accountRow.performClick()
        val about = AppTest.open(AppTest.nextStarted())
        assertTrue(about is AboutActivity)
        val b = MoreActivityAboutBinding.bind(Ui.content(about))
        // About shows the installed version, 1.0.0, which matches the seed, so no prompt came up
        // earlier.
        assertEquals("1.0.0", b.contentText.text.toString())
        // Raising the seed to 1.2.0 only after About is open means only the version-row check sees
        // a newer version.
        AppTest.server.state().seed.appVersion.versionName = "1.2.0"
        b.versionRow.performClick()
        val intent = AppTest.nextStarted()
        assertEquals(AdviceAppUpgradeActivity::class.java.name, intent.component!!.className)
        AppTest.open(intent)
        Ui.find(Ui.dialog(), "New version 1.2.0 is available")
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
    }
}

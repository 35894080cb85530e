/*
 * Signs in and checks the main activity's bottom navigation, its tab switching, the base data
 * stored in the MMKV store and the badge on the Mine tab. Each tab tap is followed by Ui.fragment,
 * which waits until the matching fragment is resumed. The badge test puts 1500 scan records in the
 * local database before signing in, and the badge number is expected to stop at 999. The last test
 * grants the storage group, taps the title, and expects the pending-pickups screen and a toast.
 */
package com.cyvidex.main

import com.cyvidex.common.db.ScanRecord
import com.cyvidex.common.db.getDatabase
import com.cyvidex.delivery.ui.home.DeliveryHomeFragmentNew
import com.cyvidex.main.databinding.MainActivityMainBinding
import com.cyvidex.me.ui.activity.MineFragment
import com.cyvidex.pickup.ui.home.PickupHomeFragmentNew
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main shell after signing in: its tabs, the base data it stores, the unsent-records badge. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Before
    fun server() = Ui.freshStart()

    @Test
    fun tabsShowTheDashboardsAndStoreTheBaseData() {
        val main = AppTest.signIn()
        val b = MainActivityMainBinding.bind(Ui.content(main))
        val menu = b.bottomNavigationView.menu
        // The order of the menu titles is checked, not only that they are present.
        assertEquals(listOf("Pickup", "Delivery", "Mine"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        main.findViewById<android.view.View>(R.id.navigation_delivery).performClick()
        // The delivery tab is the second page, index 1.
        assertEquals(1, b.viewPager.currentItem)
        Ui.fragment<DeliveryHomeFragmentNew>(main)
        main.findViewById<android.view.View>(R.id.navigation_control).performClick()
        Ui.fragment<MineFragment>(main)
        main.findViewById<android.view.View>(R.id.navigation_pickup).performClick()
        Ui.fragment<PickupHomeFragmentNew>(main)

        // The seed's barcode rule (8 to 20 characters), pickup rule and problem reasons, as stored.
        AppTest.waitFor("the base data and pickup rule stored") {
            // Both values are waited for together, so the checks below read them only after both
            // are stored.
            Ui.prefs.getString("BARCODE_RULE", "")!!.contains("20") && Ui.prefs.getString("LM_PICKUP_RULE", "")!!.isNotEmpty()
        }
        assertTrue(Ui.prefs.getString("LM_PICKUP_RULE", "")!!.contains("isUploadPOD"))
        assertTrue(Ui.prefs.getString("PROBLEM_DATA", "")!!.contains("CUST01"))
        assertTrue(Ui.prefs.getString("SIGNATURE_TYPE_DATA", "")!!.contains("FAMILY"))
        // No unsent records: no badge.
        assertFalse(b.bottomNavigationView.getBadge(R.id.navigation_control)!!.isVisible)
    }

    @Test
    fun badgeCountsUnsentRecordsUpTo999() {
        // The records differ only in waybill and transaction number; 1500 is above the cap, so the
        // badge must show 999, not 1500.
        val records = (1..1500).map { ScanRecord(0, 5, "DL$it", "waybill", null, "2024-06-01 08:00:00", "driver01", "T$it", 3) }
        getDatabase().recordDao.insertScanRecordAll(records)
        val main = AppTest.signIn()
        val badge = MainActivityMainBinding.bind(Ui.content(main)).bottomNavigationView.getBadge(R.id.navigation_control)!!
        AppTest.waitFor("the badge") { badge.isVisible }
        assertEquals(999, badge.number)
    }

    @Test
    fun titleTapWithStorageAllowedPostsTheEventAndOpensPendingPickups() {
        val main = AppTest.signIn()
        shadowOf(main.application).grantPermissions(*com.hjq.permissions.Permission.Group.STORAGE)
        MainActivityMainBinding.bind(Ui.content(main)).titleTextView.performClick()
        assertEquals("com.cyvidex.pickup.ui.pending.PendingPickupActivity", AppTest.nextStarted().component!!.className)
        AppTest.waitFor("the event's toast") { 
            // The toast's text is read from its android.R.id.message view.
            ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text == "可以开始进行存储操作了"
        }
    }
}

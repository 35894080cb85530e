package com.cyvidex.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.db.ScanRecord
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.databinding.CommonBatchOperateResultBinding
import com.cyvidex.common.dialog.CommonOperateResultDialog
import com.cyvidex.delivery.databinding.DeliveryActivityOutForScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.main.R
import com.cyvidex.main.Ui
import com.cyvidex.main.databinding.MainActivityMainBinding
import com.cyvidex.main.ui.MainActivity
import com.cyvidex.me.ui.activity.MineFragment
import com.cyvidex.more.databinding.MineActivityMineBinding
import com.cyvidex.more.databinding.MoreActivityOfflineRecordBinding
import com.cyvidex.more.databinding.MoreActivityOfflineRecordDetailBinding
import com.cyvidex.pickup.databinding.PickupActivityFmPickupConfirmBinding
import com.cyvidex.pickup.databinding.PickupActivityFmPickupScanBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.cyvidex.redelivery.AppTest
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 24 and 25: scans kept on the device while the server does not answer, their counts, sending them later. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OfflineRecordTest {
    @Before
    fun server() = Ui.freshStart()

    /** The screen's ping of the host ([BaseViewBindingActivity.checkCanOffline]) has found it not answering. */
    private fun offline(a: Activity) = AppTest.waitFor("the offline check") {
        BaseViewBindingActivity::class.java.getDeclaredField("canInOffline").apply { isAccessible = true }.getBoolean(a)
    }

    private fun type(field: EditText, code: String) {
        field.setText(code)
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppTest.waitFor("the check of $code") { true }
    }

    /** Taps the tile showing [text]. */
    private fun tap(a: Activity, text: String) {
        var v: View = Ui.find(a.window.decorView, text)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Scrolls the dashboard's tile grids until [text] shows. */
    private fun reveal(a: Activity, text: String): Boolean {
        for (list in Ui.all<RecyclerView>(a.window.decorView).filter { it.parent !is ViewPager2 }) for (p in 0 until (list.adapter?.itemCount ?: 0)) {
            if (AppTest.texts(a).contains(text)) return true
            list.scrollToPosition(p)
            AppTest.waitFor("the scroll") { true }
        }
        return AppTest.texts(a).contains(text)
    }

    /** The unsent counts by row: non-FM pickup, FM pickup, packets, out for delivery, delivered, returned, problems. */
    private fun counts(r: MoreActivityOfflineRecordBinding) =
        listOf(r.amountText, r.dateText, r.priceText, r.remarkText, r.titleText, r.unitText, r.valueText).map { it.text.toString() }

    private fun meTab(main: Activity): MineActivityMineBinding {
        main.findViewById<View>(R.id.navigation_control).performClick()
        return MineActivityMineBinding.bind(Ui.fragment<MineFragment>(main).requireView())
    }

    @Test
    fun scansWithoutServerAreKeptCountedAndSentLater() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        MlKitContext.initializeIfNeeded(app)
        val main = AppTest.signIn()
        AppTest.waitFor("the FM pickup tile") { reveal(main, "FM pickup") }
        AppTest.hostAnswers(false)
        try {
            // FM pickup: two typed numbers, a signature, confirm.
            tap(main, "FM pickup")
            val scan = AppTest.open(AppTest.nextStarted())
            offline(scan)
            val s = PickupActivityFmPickupScanBinding.bind(Ui.content(scan))
            PickupCommonTopBarBinding.bind(s.root).searchIcon.performClick()
            type(s.barcodeInputEdit.input!!, "PU1001")
            type(s.barcodeInputEdit.input!!, "PU1002")
            AppTest.waitFor("two scans") { s.checkView.getScanNumber() == 2 }
            s.plainButton.performClick()
            val confirm = AppTest.open(AppTest.nextStarted())
            offline(confirm)
            val c = PickupActivityFmPickupConfirmBinding.bind(Ui.content(confirm))
            c.fifthLayout.performClick()
            val sign = File.createTempFile("sign", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            shadowOf(confirm).receiveResult(AppTest.nextStarted(), Activity.RESULT_OK, Intent().putExtra("intent_signature_file_path", sign.path))
            AppTest.waitFor("confirm enabled") { c.confirmButton.isEnabled }
            c.confirmButton.performClick()
            shadowOf(app.getSystemService(LocationManager::class.java))
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.05 })
            AppTest.waitFor("the pickup kept") { confirm.isFinishing && scan.isFinishing }

            // Out for delivery: one typed number.
            main.findViewById<View>(R.id.navigation_delivery).performClick()
            AppTest.waitFor("the delivery tile") { reveal(main, "Out for delivery scan") }
            tap(main, "Out for delivery scan")
            val out = AppTest.open(AppTest.nextStarted())
            offline(out)
            val o = DeliveryActivityOutForScanBinding.bind(Ui.content(out))
            DeliveryCommonTopBarBinding.bind(o.root).searchIcon.performClick()
            type(o.inputEditText.input!!, "DL3001")
            AppTest.waitFor("the scan kept") { o.checkSecond.getScanNumber() == 1 }
            out.finish()
        } finally {
            AppTest.hostAnswers(true)
        }
        val st = AppTest.server.state()
        val sent = listOf("PU1001", "PU1002", "DL3001")
        assertEquals(listOf("PENDING_PICKUP", "PENDING_PICKUP", "ASSIGNED_FOR_DELIVERY"), sent.map { st.waybills[it]!!.status })

        // The badge counts the three kept scans; the records screen counts them by type.
        val again = AppTest.open(Intent(main, MainActivity::class.java))
        val badge = MainActivityMainBinding.bind(Ui.content(again)).bottomNavigationView.getBadge(R.id.navigation_control)!!
        AppTest.waitFor("the badge") { badge.isVisible && badge.number == 3 }
        meTab(again).helpRow.performClick()
        val records = AppTest.open(AppTest.nextStarted())
        val r = MoreActivityOfflineRecordBinding.bind(Ui.content(records))
        AppTest.waitFor("the counts") { counts(r) == listOf("0", "2", "0", "1", "0", "0", "0") }

        // Sending replays them on the server; the batch result shows three sent, and closing it closes the screen.
        r.syncButton.performClick()
        AppTest.waitFor("the batch result") { (ShadowDialog.getLatestDialog() as? CommonOperateResultDialog)?.isShowing == true }
        val result = CommonBatchOperateResultBinding.bind(Ui.content(ShadowDialog.getLatestDialog()))
        assertEquals(listOf("3", "3", "0"), listOf(result.textView3, result.textView5, result.textView7).map { it.text.toString() })
        assertEquals(listOf("PICKED_UP", "PICKED_UP", "OUT_FOR_DELIVERY"), sent.map { st.waybills[it]!!.status })
        result.textView8.performClick()
        AppTest.waitFor("the records screen closed") { records.isFinishing }

        val back = AppTest.open(Intent(main, MainActivity::class.java))
        val badge2 = MainActivityMainBinding.bind(Ui.content(back)).bottomNavigationView.getBadge(R.id.navigation_control)!!
        AppTest.waitFor("the badge hidden") { !badge2.isVisible }
        meTab(back).helpRow.performClick()
        val empty = MoreActivityOfflineRecordBinding.bind(Ui.content(AppTest.open(AppTest.nextStarted())))
        AppTest.waitFor("no counts") { counts(empty) == List(7) { "0" } }
        assertFalse(empty.syncButton.isEnabled)

        // The FM pickup detail: the server's submitted records of the day.
        empty.fourthRow.performClick()
        val detail = AppTest.open(AppTest.nextStarted())
        MoreActivityOfflineRecordDetailBinding.bind(Ui.content(detail)).thirdLayout.performClick()
        AppTest.waitFor("the submitted records") { AppTest.texts(detail).containsAll(listOf("PU1001", "PU1002")) }
        assertFalse(AppTest.texts(detail).contains("DL3001"))
    }

    /** A bag number in two unsent transactions keeps each transaction's waybills under its own entry. */
    @Test
    fun sameBagInTwoTransactionsKeepsItsOwnWaybills() {
        val dao = getDatabase().recordDao
        dao.insertScanRecordAll(listOf("T1" to "PU1011", "T2" to "PU1012").flatMap { (t, w) ->
            listOf(ScanRecord(0, 2, "BAGP0001", "bag", null, "2024-06-01 08:00:00", "driver01", t, 3),
                ScanRecord(0, 2, w, "waybill", "BAGP0001", "2024-06-01 08:00:00", "driver01", t, 3))
        })
        val bags = kotlinx.coroutines.runBlocking { dao.getOfflineRecordInfoPendingUpload(2, "driver01") }
        assertEquals(mapOf("T1" to listOf("PU1011"), "T2" to listOf("PU1012")),
            bags.associate { it.transactionId to it.offlineScanRecordDetail!!.map { w -> w.scanNumber } })
    }
}

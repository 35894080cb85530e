/*
 * Two scan flows run against the reset test server. The first types two codes into the pickup scan
 * list, then opens the cancel-scan screen from it. There a code that is not in the list is refused
 * with a dialog and a listed code is removed, and the list is checked again after returning. The
 * second opens the pending list from the dashboard and starts the camera scan from its top bar. It
 * feeds a barcode straight into the screen's ML Kit analyzer by reflection and checks that the
 * code becomes the list's search filter.
 */
package com.cyvidex.pickup

import android.graphics.Point
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.core.util.Consumer
import com.cyvidex.common.databinding.CommonActivityCancelScanBinding
import com.cyvidex.common.databinding.CommonTopBarBinding
import com.cyvidex.pickup.databinding.PickupActivityFmPickupScanBinding
import com.cyvidex.pickup.databinding.PickupActivityPendingPickupBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvidex.pickup.databinding.PickupCommonTopToolBinding
import com.cyvidex.redelivery.AppTest
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Jobs 29 and 28: un-scan a typed code from a scan list; the search scan fills the list screen's filter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommonScanTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun unScanRemovesATypedCodeFromTheList() {
        val scan = Scan.tile(AppTest.signIn(), "Pickup scan")
        val b = PickupActivityFmPickupScanBinding.bind(Scan.root(scan))
        PickupCommonTopBarBinding.bind(b.root).searchIcon.performClick()
        Scan.type(b.barcodeInputEdit.input!!, "PU1004")
        Scan.type(b.barcodeInputEdit.input!!, "PU1005")
        // waitFor gives the list time to reach two rows instead of asserting right after the
        // second typed code.
        AppTest.waitFor("two rows") { b.checkView.getScanNumber() == 2 }

        b.actionButton.performClick()
        // started is kept because returnTo needs the intent that opened the cancel screen, as well
        // as the screen itself.
        val started = AppTest.nextStarted()
        val cancel = AppTest.open(started)
        val c = CommonActivityCancelScanBinding.bind(Scan.root(cancel))
        CommonTopBarBinding.bind(c.root).thirdIcon.performClick()
        Scan.type(c.editText.input!!, "PU1001")
        // PU1001 was never scanned into this list, so it cannot be un-scanned and a dialog says
        // so.
        assertTrue(Scan.dialogTexts().contains("This parcel is not in the scanned list"))
        Scan.tap(Scan.dialog(), "OK")
        Scan.type(c.editText.input!!, "PU1004")
        // Only PU1004 is counted for un-scanning; the refused PU1001 added nothing.
        assertEquals(1, c.checkView.getScanNumber())
        c.button.performClick()
        Scan.returnTo(scan, started, cancel)
        // Two rows minus the un-scanned PU1004 leaves 1, and only PU1005 is still shown.
        assertEquals(1, b.checkView.getScanNumber())
        val texts = AppTest.texts(scan)
        assertTrue(texts.contains("PU1005") && !texts.contains("PU1004"))
    }

    @Test
    fun searchScanReturnsItsCodeToThePendingList() {
        val main = AppTest.signIn()
        Scan.ready()
        AppTest.waitFor("the pickup dashboard") { main.findViewById<android.view.View>(R.id.p0) != null }
        main.findViewById<android.view.View>(R.id.p0).performClick() // the pending shortcut (pickupShortcut)
        val pending = AppTest.open(AppTest.nextStarted())
        @Suppress("UNCHECKED_CAST")
        val rows = PickupActivityPendingPickupBinding.bind(Scan.root(pending)).rv.adapter as BaseQuickAdapter<PickUpListResItem, *>
        // Three pending rows, one per seller; the camera read later narrows them to S001.
        AppTest.waitFor("the pending list") { rows.data.size == 3 }
        val top = PickupCommonTopToolBinding.bind(Scan.root(pending))
        top.scanIcon.performClick()
        val started = AppTest.nextStarted()
        val camera = AppTest.open(started)
        read(camera, "PU1001")
        // The camera screen finishes itself as soon as it has read a code.
        assertTrue(camera.isFinishing)
        Scan.returnTo(pending, started, camera)
        assertEquals("PU1001", top.searchInput.text.toString())
        // The read code filters the pending list down to the row of seller S001.
        assertEquals(listOf("S001"), rows.data.map { it.sellerId })
    }

    /** The camera reads [code]: its analyzer hands the screen a frame's barcode. */
    private fun read(screen: android.app.Activity, code: String) {
        // mlKitAnalyzer and barcodeScanner are private fields of the camera activity, so they are
        // read by reflection; the scanner becomes the key of the result map.
        val analyzer = screen.javaClass.getDeclaredField("mlKitAnalyzer").apply { isAccessible = true }.get(screen) as MlKitAnalyzer
        val scanner = screen.javaClass.getDeclaredField("barcodeScanner").apply { isAccessible = true }.get(screen)
        // The proxy answers the BarcodeSource methods that Barcode reads: the raw and display
        // values are code, the corner points are empty, format and value type are 0, and any other
        // method returns null.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
            when (m.name) { "getRawValue", "getDisplayValue" -> code; "getCornerPoints" -> arrayOf<Point>(); "getFormat", "getValueType" -> 0; else -> null }
        } as BarcodeSource
        // MlKitAnalyzer.Result's map constructor is not accessible, so reflection opens it; the
        // map gives the screen's scanner a single Barcode.
        val result = MlKitAnalyzer.Result::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }
            .newInstance(mapOf(scanner to listOf(Barcode(source))))
        @Suppress("UNCHECKED_CAST")
        (MlKitAnalyzer::class.java.getDeclaredField("consumer").apply { isAccessible = true }.get(analyzer) as Consumer<MlKitAnalyzer.Result>)
            .accept(result)
        AppTest.waitFor("the read") { true }
    }
}

package com.cyvidex.delivery

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.delivery.databinding.DeliveryActivityPendingBinding
import com.cyvidex.delivery.databinding.DeliveryActivityPendingTaskBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopToolBinding
import com.cyvidex.delivery.databinding.DeliveryFragmentDeliveryScanBinding
import com.cyvidex.delivery.databinding.DeliveryFragmentOrderConfimationBinding
import com.cyvidex.delivery.databinding.DeliveryFragmentPhotoBinding
import com.cyvidex.delivery.databinding.DeliveryFragmentSelectSignBinding
import com.cyvidex.delivery.databinding.DeliveryFragmentSignatureBinding
import com.cyvidex.delivery.ui.pending.PendingDeliveryAdapter
import com.cyvidex.delivery.ui.pending.tasks.DeliveryScanFragment
import com.cyvidex.delivery.ui.pending.tasks.OrderConfirmationFragment
import com.cyvidex.delivery.ui.pending.tasks.PhotoFragment
import com.cyvidex.delivery.ui.pending.tasks.SelectSignFragment
import com.cyvidex.delivery.ui.pending.tasks.SignatureFragment
import com.cyvidex.redelivery.AppTest
import com.cyvidex.selectpic.bean.PicBean
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The pending delivery list (grouping, search) and a group's delivery task. */
@RunWith(RobolectricTestRunner::class)
class DeliveryPendingTest {
    @Before
    fun server() = AppTest.server.reset()

    /** Wei Zhang's two parcels out for delivery too; the dashboard's pending list opened, with a location. */
    private fun pending(): Activity {
        listOf("DL3001", "DL3002").forEach { AppTest.server.state().waybills[it]!!.apply { status = "OUT_FOR_DELIVERY"; deliveryDate = server.State.now() } }
        val main = Delivery.dashboard()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06 })
        main.findViewById<View>(R.id.d0).performClick() // the pending shortcut (layoutPrimeFirst)
        return AppTest.open(AppTest.nextStarted())
    }

    @Test
    fun pendingListGroupsAndSearches() {
        val list = pending()
        val b = DeliveryActivityPendingBinding.bind(Delivery.root(list))
        val rows = { (b.recyclerTasks.adapter as PendingDeliveryAdapter).data.map { "${it.scanNumber} ${it.consignee} ${it.num}" } }
        val byRecipient = listOf("DL3001 Wei Zhang 2", "DL3008 Xin Yang 1", "DL3009 Green Leaf Store 1")
        Delivery.until("the server's out-for-delivery parcels") { rows() == byRecipient }
        assertTrue(AppTest.texts(list).containsAll(listOf("Wei Zhang", "(2)", "101 Central Road")))
        b.layoutTabAll.performClick() // the grouping
        Delivery.until("the grouping options") { AppTest.texts(list).contains("Waybill number") }
        Delivery.tap(list.window.decorView, "Waybill number") // the second option: a row a parcel
        Delivery.until("regrouped") { rows().size == 4 }
        assertEquals(listOf("DL3001 Wei Zhang 1", "DL3002 Wei Zhang 1", "DL3008 Xin Yang 1", "DL3009 Green Leaf Store 1"), rows())
        assertTrue(AppTest.texts(list).contains("DL3001")) // titled by number now
        val search = DeliveryCommonTopToolBinding.bind(b.root).searchInput
        search.setText("xin")
        assertEquals(listOf("DL3008 Xin Yang 1"), rows())
        search.setText("")
        assertEquals(4, rows().size)
        // A row's phone: with a phone and a mobile number the choice dialog opens, a number dials.
        Delivery.until("the rows laid out") { b.recyclerTasks.getChildAt(0)?.findViewById<View>(R.id.iv_call_phone) != null }
        b.recyclerTasks.getChildAt(0).findViewById<View>(R.id.iv_call_phone).performClick()
        Delivery.until("the phone dialog") { Delivery.dialogTexts().containsAll(listOf("Call", "13700000001")) }
        Delivery.tap(ShadowDialog.getLatestDialog().window!!.decorView, "13700000001")
        assertEquals("tel:13700000001", AppTest.nextStarted().data.toString())
    }

    @Test
    fun filterAndSortHoldWhenTheListReloads() {
        val list = pending()
        val b = DeliveryActivityPendingBinding.bind(Delivery.root(list))
        val rows = { (b.recyclerTasks.adapter as PendingDeliveryAdapter).data.map { it.scanNumber } }
        Delivery.until("the pending list") { rows().size == 3 }
        b.layoutTabPending.performClick() // the filter
        Delivery.until("the filter options") { AppTest.texts(list).contains("LM") }
        Delivery.tap(list.window.decorView, "LM")
        b.layoutTabDone.performClick() // the sort
        Delivery.until("the sort options") { AppTest.texts(list).contains("Farthest first") }
        Delivery.tap(list.window.decorView, "Farthest first")
        Delivery.until("the LM rows, farthest first") { rows() == listOf("DL3008", "DL3001") }
        // Chen Jie's parcel, farther still, goes out too; a finished task makes the list reload.
        AppTest.server.state().waybills["DL3004"]!!.apply { status = "OUT_FOR_DELIVERY"; deliveryDate = server.State.now() }
        LiveEventBus.get(RefreshDataEvent::class.java).post(RefreshDataEvent())
        Delivery.until("the reload") { rows().size == 3 }
        assertEquals(listOf("DL3004", "DL3008", "DL3001"), rows())
    }

    /** The view of the task's step page [F], once made. */
    private inline fun <reified F> page(a: Activity): View {
        val fm = (a as FragmentActivity).supportFragmentManager
        Delivery.until("the page") { fm.fragments.any { it is F && it.view != null } }
        return fm.fragments.first { it is F }.requireView()
    }

    /** The task's later steps: sign type, a photo (from a file), a drawn signature and the signer, submit; waits for the result. */
    private fun proofAndSubmit(task: Activity, name: String) {
        val sign = DeliveryFragmentSelectSignBinding.bind(page<SelectSignFragment>(task))
        sign.layoutSignType.performClick()
        Delivery.until("the sign types") { Delivery.dialogTexts().contains("Recipient in person") }
        Delivery.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Recipient in person")
        sign.btnNext.performClick()
        val photo = DeliveryFragmentPhotoBinding.bind(page<PhotoFragment>(task))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA) // after the scan page, as in Delivery
        photo.rvPhotos.measure(1080 or (1 shl 30), 1080 or (1 shl 30))
        photo.rvPhotos.layout(0, 0, 1080, 1080)
        photo.rvPhotos.getChildAt(0).findViewById<View>(R.id.iv_image).performClick()
        val file = File.createTempFile("pod", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(task).receiveResult(AppTest.nextStarted(), Activity.RESULT_OK, Intent().putParcelableArrayListExtra("paths", arrayListOf(PicBean().apply { path = file.path })))
        Delivery.until("a photo") { photo.btnNext.isEnabled }
        photo.btnNext.performClick()
        val signature = DeliveryFragmentSignatureBinding.bind(page<SignatureFragment>(task))
        signature.etName.setText(name)
        signature.layoutSignature.performClick()
        shadowOf(task).receiveResult(AppTest.nextStarted(), Activity.RESULT_OK, Intent().putExtra("intent_signature_file_path", file.path))
        Delivery.until("signed") { signature.btnNext.isEnabled }
        signature.btnNext.performClick() // submit
        Delivery.until("the result") { Delivery.dialogTexts().contains("OK") }
    }

    @Test
    fun groupTaskDeliversItsParcels() {
        val list = pending()
        Delivery.until("the pending list") { AppTest.texts(list).contains("Wei Zhang") }
        Delivery.tap(list.window.decorView, "Wei Zhang")
        val task = AppTest.open(AppTest.nextStarted())
        val t = DeliveryActivityPendingTaskBinding.bind(Delivery.root(task))
        val scan = DeliveryFragmentDeliveryScanBinding.bind(page<DeliveryScanFragment>(task))
        Delivery.type(scan.etScanPackageNumber.input!!, "DL3008") // Xin Yang's parcel
        Delivery.until("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == "This parcel is not in the task" }
        Delivery.type(scan.etScanPackageNumber.input!!, "DL3001")
        Delivery.type(scan.etScanPackageNumber.input!!, "LB3002")
        Delivery.until("both scanned (the second by its label)") { scan.btnTransferCT.isEnabled && scan.rgWaybillGroup.getScanNumber() == 2 }
        scan.btnTransferCT.performClick()
        Delivery.until("the sign type step") { t.viewPager.currentItem == 1 }
        proofAndSubmit(task, "Wei Zhang")
        val w = AppTest.server.state().waybills
        assertEquals(listOf("DELIVERED", "DELIVERED", "SELF", "Wei Zhang"), listOf(w["DL3001"]!!.status, w["DL3002"]!!.status, w["DL3002"]!!.deliveredType, w["DL3002"]!!.deliveredCustomName))
        assertTrue(w["DL3001"]!!.pod.size == 1 && w["DL3001"]!!.podSign.isNotEmpty())
        Delivery.tap(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        Delivery.until("the task closed") { task.isFinishing }
        val rows = DeliveryActivityPendingBinding.bind(Delivery.root(list)).recyclerTasks.adapter as PendingDeliveryAdapter
        Delivery.until("the list without them") { rows.data.map { it.consignee } == listOf("Xin Yang", "Green Leaf Store") }
    }

    @Test
    fun singleReturnParcelIsConfirmedThenReturned() {
        val list = pending()
        val b = DeliveryActivityPendingBinding.bind(Delivery.root(list))
        Delivery.until("the pending list") { AppTest.texts(list).contains("Wei Zhang") }
        b.layoutTabAll.performClick()
        Delivery.until("the grouping options") { AppTest.texts(list).contains("Waybill number") }
        Delivery.tap(list.window.decorView, "Waybill number") // a row a parcel
        Delivery.until("regrouped") { AppTest.texts(list).contains("DL3001") }
        DeliveryCommonTopToolBinding.bind(b.root).searchInput.setText("DL3009")
        Delivery.until("the return parcel's row") { Delivery.find(b.recyclerTasks, "DL3009") != null }
        Delivery.tap(b.recyclerTasks, "DL3009")
        val task = AppTest.open(AppTest.nextStarted())
        val order = DeliveryFragmentOrderConfimationBinding.bind(page<OrderConfirmationFragment>(task))
        Delivery.until("the server's detail") { AppTest.texts(task).containsAll(listOf("DL3009", "Green Leaf Store", "40 Market Road")) }
        order.btnOrderConfirm.performClick()
        proofAndSubmit(task, "Bob Li")
        val w = AppTest.server.state().waybills["DL3009"]!!
        assertEquals(listOf("RETURN_DELIVERED", "Bob Li"), listOf(w.status, w.deliveredCustomName))
    }
}

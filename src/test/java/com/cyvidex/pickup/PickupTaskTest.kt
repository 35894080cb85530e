package com.cyvidex.pickup

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit.common.base.IMLoadingDialog
import com.cyvidex.pickup.databinding.*
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.ui.home.PickupHomeFragmentNew
import com.cyvidex.pickup.ui.tasks.*
import com.cyvidex.redelivery.AppTest
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.State
import java.io.File

/** Jobs 9, 30, 31, 32, 34: running a pickup task through its steps, its photo step, upload and the job's progress. */
@RunWith(RobolectricTestRunner::class)
class PickupTaskTest {
    @Before
    fun server() = AppTest.freshStart()

    @Test
    fun runsTaskThroughCodePhotoSignatureAndSubmits() {
        val (pending, adapter) = openPending()
        val pickedBefore = pickedUp().toInt()
        val task = openTask(pending, adapter, "S001")

        // Step 1: typed waybills; one not in the task, one the server refuses and a repeat are refused.
        val scan = PickupFragmentAcquisitionScanBinding.bind(fragment<PickUpScanFragment>(task).requireView())
        type(scan, "PU1004", 0) { toast() == "S01M01_DR01_061".toLocaleString() }
        assertFalse(scan.submitButton.isEnabled)
        type(scan, "PU1001", 1)
        type(scan, "LB1002", 2)
        type(scan, "PU1001", 2) { toast() == "S01M01_DR01_062".toLocaleString() }
        val third = AppTest.server.state().waybills["PU1003"]!!
        third.status = State.PICKED // meanwhile picked up elsewhere
        type(scan, "PU1003", 2) { dialogText().contains("PU1003 is already picked up") }
        ShadowDialog.getLatestDialog().dismiss()
        third.status = State.PENDING
        goOn(scan)
        assertEquals(listOf("PU1002", "PU1001"), task.scanList.map { it.scanNumber })

        // Step 2: the seller's pickup code, a wrong one first.
        val code = PickupFragmentReceiveCodeBinding.bind(fragment<PickUpCodeFragment>(task).requireView())
        AppTest.waitFor("the sellers to confirm") { code.thirdLayout.childCount == 1 }
        val codeField = code.thirdLayout.getChildAt(0).findViewById<EditText>(R.id.et_pickup_code)
        codeField.setText("0000")
        code.button.performClick()
        AppTest.waitFor("the refusal") { dialogText().contains("Wrong pickup code for Sunrise Crafts") }
        ShadowDialog.getLatestDialog().dismiss()
        codeField.setText("1234")
        code.button.performClick()

        // Step 3: a photo, from a file since there is no camera.
        val photo = PickupFragmentPhotoBinding.bind(fragment<PhotoFragment>(task).requireView())
        addFromFiles(task, photo, 1)
        assertEquals(2, photo.recyclerView.adapter!!.itemCount)
        photo.button.performClick()

        // Step 4: the signature screen (drawn in PickupSignatureTest) answers with its file.
        val sign = PickupFragmentSignatureBinding.bind(fragment<SignatureFragment>(task).requireView())
        sign.relativeLayout.performClick()
        val signIntent = AppTest.nextStarted()
        assertEquals(PickupSignatureActivity::class.java.name, signIntent.component!!.className)
        val drawn = File.createTempFile("sign", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(task).receiveResult(signIntent, Activity.RESULT_OK, Intent().putExtra("intent_signature_file_path", drawn.path))
        assertTrue(sign.button.isEnabled)

        // Submit while the server does not answer: the loading ends with a message and nothing is picked up.
        AppTest.hostAnswers(false)
        try {
            sign.button.performClick()
            AppTest.waitFor("the loading to end") { toast() == "Network error" && ShadowDialog.getShownDialogs().none { it is IMLoadingDialog && it.isShowing } }
        } finally {
            AppTest.hostAnswers(true)
        }
        assertEquals(State.PENDING, AppTest.server.state().waybills["PU1001"]!!.status)

        // Submit again: files go to the upload endpoint, the job is followed to done, the task leaves the list.
        sign.button.performClick()
        AppTest.waitFor("the result dialog", 60_000) { resultShown() }
        val st = AppTest.server.state()
        assertEquals(listOf(State.PICKED, State.PICKED, State.PENDING), listOf("PU1001", "PU1002", "PU1003").map { st.waybills[it]!!.status })
        assertEquals(2, st.objects.size)
        assertTrue(st.objects.keys.any { it.contains("/img/sign/") } && st.objects.keys.any { it.contains("/img/pickup/") })
        assertTrue(st.waybills["PU1001"]!!.sign.isNotEmpty() && st.waybills["PU1001"]!!.photos.size == 1)
        click(ShadowDialog.getLatestDialog().window!!.decorView, "S01M01_DR01_080".toLocaleString())
        AppTest.waitFor("the task to close") { task.isFinishing }
        AppTest.waitFor("the list to reload") { adapter.data.first { it.sellerId == "S001" }.waybillCount == 1 }
        main.findViewById<View>(com.cyvidex.main.R.id.navigation_delivery).performClick()
        main.findViewById<View>(com.cyvidex.main.R.id.navigation_pickup).performClick()
        AppTest.waitFor("the picked-up count") { pickedUp() == "${pickedBefore + 2}" }
    }

    @Test
    fun photoStepShowsPreviewsDeletesAndKeepsTheLimit() {
        val (pending, adapter) = openPending()
        val task = openTask(pending, adapter, "S002") // not FM: no pickup code step
        val scan = PickupFragmentAcquisitionScanBinding.bind(fragment<PickUpScanFragment>(task).requireView())
        type(scan, "PU1004", 1)
        goOn(scan)
        val photo = PickupFragmentPhotoBinding.bind(fragment<PhotoFragment>(task).requireView())
        val rv = photo.recyclerView
        val files = addFromFiles(task, photo, 2)
        assertEquals(3, rv.adapter!!.itemCount) // two thumbnails and the add slot
        rv.getChildAt(0).performClick()
        val preview = AppTest.nextStarted()
        assertEquals(Intent.ACTION_VIEW to files[0].path, preview.action to preview.data!!.path)
        PickupItemChooseImgBinding.bind(rv.getChildAt(0)).view.performClick() // its delete mark
        assertEquals(2, rv.adapter!!.itemCount)
        addFromFiles(task, photo, 6) // five at most: four more are taken
        assertEquals(5, rv.adapter!!.itemCount)
        assertEquals(rv.adapter!!.getItemViewType(0), rv.adapter!!.getItemViewType(4)) // five pictures, no add slot left
    }

    private fun openTask(pending: Activity, adapter: BaseQuickAdapter<PickUpListResItem, *>, seller: String): PickUpTaskActivity {
        val rv = PickupActivityPendingPickupBinding.bind(content(pending)).rv
        val row = adapter.data.indexOfFirst { it.sellerId == seller }
        var holder: RecyclerView.ViewHolder? = null
        AppTest.waitFor("the row") { lay(rv); holder = rv.findViewHolderForAdapterPosition(row); holder != null }
        holder!!.itemView.performClick()
        return AppTest.open(AppTest.nextStarted()) as PickUpTaskActivity
    }

    private fun type(scan: PickupFragmentAcquisitionScanBinding, code: String, scanned: Int, refusal: () -> Boolean = { true }) {
        scan.inputField.input!!.setText(code)
        scan.inputField.input!!.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppTest.waitFor("the check of $code") { scan.secondCheckView.getScanNumber() == scanned && refusal() }
    }

    /** Goes on to the next step with parcels still left, as the dialog asks. */
    private fun goOn(scan: PickupFragmentAcquisitionScanBinding) {
        scan.submitButton.performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "S01M01_DR01_252".toLocaleString())
    }

    /** Taps the add slot, then in the camera screen its album, where [n] picture files are picked. */
    private fun addFromFiles(task: Activity, photo: PickupFragmentPhotoBinding, n: Int): List<File> {
        val rv = photo.recyclerView
        lay(rv)
        PickupItemChooseImgBinding.bind(rv.getChildAt(rv.childCount - 1)).imageView.performClick()
        val cameraIntent = AppTest.nextStarted()
        val camera = AppTest.open(cameraIntent)
        camera.findViewById<View>(com.cyvidex.selectpic.R.id.s0).performClick()
        val albumIntent = AppTest.nextStarted()
        val album = AppTest.open(albumIntent)
        val files = (1..n).map { File.createTempFile("parcel", ".jpg").apply { writeBytes(ByteArray(64) { b -> b.toByte() }) } }
        val clip = ClipData.newRawUri("", Uri.fromFile(files[0])).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(album).receiveResult(AppTest.nextStarted(), Activity.RESULT_OK, Intent().apply { clipData = clip })
        shadowOf(camera).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).resultIntent)
        shadowOf(task).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        lay(rv)
        return files
    }

    private fun lay(v: View) {
        AppTest.waitFor("the grid") { true }
        v.measure(1080 or (1 shl 30), 3000 or (1 shl 30))
        v.layout(0, 0, 1080, 3000)
    }

    private lateinit var main: FragmentActivity

    /** The picked-up count on the pickup dashboard. */
    private fun pickedUp(): String = PickupFragmentHomeBinding.bind(main.supportFragmentManager.fragments
        .first { it is PickupHomeFragmentNew && it.view != null }.requireView()).subtitleText.text.toString()

    private fun openPending(): Pair<Activity, BaseQuickAdapter<PickUpListResItem, *>> {
        main = AppTest.signIn() as FragmentActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        AppTest.waitFor("the pickup dashboard") { main.supportFragmentManager.fragments.any { it is PickupHomeFragmentNew && it.view != null } }
        val home = main.supportFragmentManager.fragments.first { it is PickupHomeFragmentNew }
        PickupFragmentHomeBinding.bind(home.requireView()).pickupShortcut.performClick()
        val pending = AppTest.open(AppTest.nextStarted())
        @Suppress("UNCHECKED_CAST")
        val adapter = PickupActivityPendingPickupBinding.bind(content(pending)).rv.adapter as BaseQuickAdapter<PickUpListResItem, *>
        AppTest.waitFor("the pending tasks") { adapter.data.size == 3 }
        return pending to adapter
    }

    private fun content(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private inline fun <reified T : Fragment> fragment(a: FragmentActivity): T {
        var f: T? = null
        AppTest.waitFor("a ${T::class.simpleName}") { f = a.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); f?.view != null }
        return f!!
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun dialogText(): String = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()

    private fun resultShown(): Boolean = ShadowDialog.getLatestDialog()?.javaClass?.simpleName == "CommonOperateResultDialog" &&
        ShadowDialog.getLatestDialog().isShowing

    private fun texts(v: View): String = if (v is TextView) v.text.toString() + "\n"
        else if (v is ViewGroup) (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) } else ""

    private fun click(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(root)!!.performClick()
    }
}

/*
 * Shared helpers that drive the delivery screens under Robolectric the way a user would. dashboard
 * signs in and opens the delivery tab. find and tap locate a visible TextView by its exact text
 * and click its nearest clickable ancestor. type submits a code through the field's editor action.
 * until is the wait used everywhere: on each poll it moves the main looper's clock on by 50 ms, so
 * delayed posts run between checks. proofOfDelivery fills the proof screen in a fixed order, fakes
 * the camera and signature results, and taps submit; callers then wait for the outcome themselves.
 */
package com.cyvidex.delivery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.cyvidex.redelivery.AppTest
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.location.Location
import android.location.LocationManager
import com.cyvidex.delivery.databinding.DeliveryActivityPhotoTagBinding
import com.cyvidex.selectpic.bean.PicBean
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the delivery tests share: the dashboard, tapping what a person sees, typing a code. */
object Delivery {
    /** Signs in and opens the main screen's delivery tab. */
    fun dashboard(): Activity {
        // Koin lives once per process: sign out a user an earlier test left signed in.
        kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<com.cyvidex.common.login.AccountUserService>().logout(false) }
        // ARouter is set up once per process: point its context at this test's application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        val main = AppTest.signIn()
        main.findViewById<View>(com.cyvidex.main.R.id.navigation_delivery).performClick()
        // Waiting for a tile label confirms the delivery tab has rendered before callers look up
        // its views.
        until("the delivery counts") { AppTest.texts(main).contains("Out for delivery scan") }
        return main
    }

    /** Taps the clickable view that shows [text] (a tile, a row, a button). */
    fun tap(root: View, text: String) {
        var v: View? = find(root, text) ?: error("no \"$text\" on screen")
        // Climbs from the matched text to its first clickable ancestor, because the row or tile
        // holding the label may be what takes the click; if no ancestor is clickable, v!! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given text exactly,
     * with no trimming and case-sensitive. A view that is not VISIBLE stops the descent, so its
     * whole subtree is skipped. An EditText is a TextView, so a field holding the same text can
     * match too.
     */
    fun find(v: View, text: String): TextView? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Types [code] and sends it, as the scan screens' typed-code field takes it. */
    fun type(field: EditText, code: String) {
        field.setText(code)
        // Sends the editor action so the field's action listener takes the code as if the
        // keyboard's send key were pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /** The texts of the dialog shown last. */
    fun dialogTexts(): List<String> {
        // Returns an empty list when no dialog has been shown yet.
        val d = ShadowDialog.getLatestDialog() ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Blank texts are left out, and nested groups are walked depth-first, so the list
            // follows the view order.
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        return out
    }

    /** On the proof-of-delivery screen: sign type, signer, a photo (from a file), a signature, then submit; the location allowed or not. */
    fun proofOfDelivery(pod: Activity, type: String, name: String, location: Boolean = true) {
        val b = DeliveryActivityPhotoTagBinding.bind(root(pod))
        b.layoutSignType.performClick()
        until("the sign types") { dialogTexts().contains(type) }
        // The sign types are shown in a dialog, so the tap searches the dialog's window rather
        // than the activity's.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, type)
        b.etName.setText(name)
        // Granted here, not before the scan screens: with the camera allowed they start CameraX, which has no camera here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        if (location) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // 1 shl 30 is MeasureSpec.EXACTLY, so the grid is measured at exactly 1080 by 1080 and
        // gets child cells to click.
        b.rvPhoto.measure(1080 or (1 shl 30), 1080 or (1 shl 30)) // lay the grid out as a screen would
        b.rvPhoto.layout(0, 0, 1080, 1080)
        // Clicking the first cell's image starts an activity; its intent is taken next and
        // answered with a faked result.
        b.rvPhoto.getChildAt(0).findViewById<View>(R.id.iv_image).performClick()
        val camera = AppTest.nextStarted()
        // A small temp file is enough for the photo, because only its path travels in the result
        // under "paths".
        val photo = File.createTempFile("pod", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pics = arrayListOf(PicBean().apply { path = photo.path })
        shadowOf(pod).receiveResult(camera, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("paths", pics))
        b.layoutSignature.performClick()
        val signIntent = AppTest.nextStarted()
        // The signature screen (/pickup/signature, the pickup area's) answers with the drawn file's path.
        val drawn = File.createTempFile("sign", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(pod).receiveResult(signIntent, Activity.RESULT_OK, Intent().putExtra("intent_signature_file_path", drawn.path))
        // A simulated GPS fix gives the submit a location whenever the permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06 })
        until("submit enabled") { b.btnSubmit.isEnabled }
        Thread.sleep(1100) // the submit takes no tap within a second of the photo's (CommonUtils.isNotFastClick)
        b.btnSubmit.performClick()
    }

    /** AppTest.waitFor with the main looper's clock moving on, so delayed posts and frames run. */
    fun until(what: String, done: () -> Boolean) =
        AppTest.waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Returns the layout's root inside the content frame, which is the view the binding classes
     * bind to.
     */
    fun root(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Throws if the waybill number is not in the server state.
     */
    fun status(no: String): String = AppTest.server.state().waybills[no]!!.status
}

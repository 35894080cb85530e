/*
 * Drives the signature capture screen on its own. It is opened through the router with a parcel
 * count, a confirm name and a sign type. A save tap on a blank board leaves it open. After one
 * stroke is dispatched to the board, the same tap finishes the screen with RESULT_OK and the path
 * of a file whose header marks it as a PNG. The click helper finds a view by its exact text
 * anywhere under a root.
 */
package com.cyvidex.pickup

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.pickup.databinding.PickupActivitySignatureBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The pickup signature: the capture screen on its own route saves a PNG and returns its path. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen copies its drawing cache, which legacy bitmaps hand back as is
class PickupSignatureTest {
    /**
     * Puts the server back at its seed before each test, so state changed by earlier tests does
     * not carry over.
     */
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun signatureScreenSavesAPng() {
        val main = AppTest.signIn()
        // Started for a result from the main activity, so the screen has a caller to hand its file
        // path back to.
        ARouter.getInstance().build("/pickup/signature").withInt("KEY_PARCELS", 2).withString("KEY_CONFIRM_NAME", "Alice Chen")
            .withString("KEY_SIGN_TYPE", "SIGNTYPE_PICKUP").navigation(main, 6)
        // The router's start goes into Robolectric's queue of started intents, so the screen is
        // taken from there and built by hand.
        val signature = AppTest.open(AppTest.nextStarted())
        // The header line is the localized text of key 044, a full-width colon, then the confirm
        // name passed in the extras.
        assertTrue(AppTest.texts(signature).contains("S01M01_DR01_044".toLocaleString() + "：Alice Chen"))
        click(signature.window.decorView, "S01M01_DR01_080".toLocaleString()) // nothing drawn yet: it stays
        assertFalse(signature.isFinishing)
        val board = PickupActivitySignatureBinding.bind(content(signature)).signatureBoard
        val t = SystemClock.uptimeMillis()
        // A down, a move and an up along the diagonal from (10,10) to (90,90), all stamped with
        // one time, make a single stroke on the board.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f).forEach { (a, x) ->
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, x, 0))
        }
        click(signature.window.decorView, "S01M01_DR01_080".toLocaleString())
        // The save finishes asynchronously, so the test polls until finish() has been called
        // instead of asserting at once.
        AppTest.waitFor("the signature to be saved") { signature.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signature).resultCode)
        val png = File(shadowOf(signature).resultIntent.getStringExtra("intent_signature_file_path")!!)
        // A PNG file starts with the byte 0x89 followed by the ASCII letters PNG; copyOfRange(1,
        // 4) takes bytes 1 to 3 because its end index is exclusive.
        assertEquals("PNG", String(png.readBytes().copyOfRange(1, 4)))
    }

    private fun content(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun click(root: View, text: String) {
        // Depth-first: the first TextView whose text equals the given text exactly wins, and the
        // !! below throws if no view shows it.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(root)!!.performClick()
    }
}

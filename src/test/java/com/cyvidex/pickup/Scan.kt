/*
 * Shared helpers for the scan tests, all built on AppTest.waitFor. Views are found by exact
 * visible text, and taps climb to the nearest clickable ancestor. Dashboard tiles are scrolled
 * into view before they are tapped, and typed codes are sent with the keyboard's send action.
 * ready has to run before a scanning screen opens, which tile does itself. returnTo copies one
 * activity's result into its caller by hand.
 */
package com.cyvidex.pickup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvidex.redelivery.AppTest
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the scan tests share: finding and tapping views, typing a code, dialogs, results. */
internal object Scan {
    /** The activity's layout root (its binding's root view). */
    fun root(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Depth-first: a view that is not VISIBLE is skipped along with its children, and the first
     * TextView whose text equals the given text exactly is returned.
     */
    fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view that shows [text], or the nearest clickable view holding it (a list row). */
    fun tap(root: View, text: String) {
        AppTest.waitFor("'$text' on screen") { find(root, text) != null }
        var v: View = find(root, text)!!
        // Climbs until it reaches a view with a click listener, so tapping a row's label clicks
        // the row; it stops at the root if no view has one.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        // An always-true wait idles the main looper once, so the tap's effects run.
        AppTest.waitFor("the tap") { true }
    }

    /** After [ready], taps the dashboard tile [label] and opens the screen it starts. */
    fun tile(main: Activity, label: String): Activity {
        ready()
        AppTest.waitFor("the tile $label") { reveal(main.window.decorView, label) }
        tap(main.window.decorView, label)
        return AppTest.open(AppTest.nextStarted())
    }

    /** Grants the camera and location; starts ML Kit as its library provider would. */
    fun ready() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
    }

    /** Scrolls the lists on screen (not the pages) until [text] shows. */
    fun reveal(root: View, text: String): Boolean {
        // Collects every RecyclerView under the root except those whose direct parent is a
        // ViewPager2, which hold its pages.
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.parent !is ViewPager2) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
        // Each list is stepped one position at a time, and the text is checked before every step;
        // with no lists or only empty adapters, only the final check runs.
        for (list in lists(root)) for (p in 0 until (list.adapter?.itemCount ?: 0)) {
            if (find(root, text) != null) return true
            list.scrollToPosition(p)
            AppTest.waitFor("the scroll") { true }
        }
        return find(root, text) != null
    }

    /** Types [code] into [field] and sends it from the keyboard. */
    fun type(field: EditText, code: String) {
        field.setText(code)
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The sleep gives the server's answer time to arrive on a background thread before the
        // looper is idled once.
        Thread.sleep(300) // the check goes to the server
        AppTest.waitFor("the answer to '$code'") { true }
    }

    /** The window of the dialog shown last. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The texts of the dialog shown last. */
    fun dialogTexts() = com.cyvidex.delivery.Delivery.dialogTexts()

    /** Hands what [done] set as its result to [caller], which started it with [started]. */
    fun returnTo(caller: Activity, started: Intent, done: Activity) {
        val s = shadowOf(done)
        // The result is read from the finished activity's shadow, so that activity must have set
        // it before this call.
        shadowOf(caller).receiveResult(started, s.resultCode, s.resultIntent)
        AppTest.waitFor("the result") { true }
    }

    /** A finger stroke across [board]. */
    fun draw(board: View) {
        val t = SystemClock.uptimeMillis()
        // A down at (10,10), five moves of 20 px right and 10 px down each, and an up at the last
        // point, (110,60).
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        for (i in 1..5) board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10f + i * 20, 10f + i * 10, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 110f, 60f, 0))
    }
}

/*
 * Shared helpers for the Robolectric tests of the main and Me screens. Views are found by walking
 * the view tree from a root: find() returns the first visible text view whose text matches
 * exactly, views() lists every view depth first, and all() filters that list by type. dialog() and
 * fragment() wait through AppTest.waitFor until a dialog is showing or a fragment of the given
 * type is resumed.
 */
package com.cyvidex.main

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvidex.redelivery.AppTest
import com.tencent.mmkv.MMKV
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** Small helpers for the main and Me tests: views by text or type, dialogs, fragments, the key-value store. */
object Ui {
    /** The app's own store, as Koin hands it to the screens. */
    val prefs: MMKV get() = GlobalContext.get().get()

    /** See [AppTest.freshStart]. */
    fun freshStart() = AppTest.freshStart()

    /** The content view of [activity] (what its binding's bind() takes). */
    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    /**
     * The same lookup as for an activity, applied to a dialog's window.
     */
    fun content(dialog: Dialog): View = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The visible text view under [root] showing [text]. */
    fun find(root: View, text: String): TextView {
        fun walk(v: View): TextView? {
            // A view that is not visible hides its whole subtree, so nothing under it can match.
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            // Children are searched in order and the first match is returned at once, so when two
            // views match, the one earlier in the tree wins.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(root) ?: error("no \"$text\" shown")
    }

    /** The newest dialog's window, once one shows. */
    fun dialog(): View {
        AppTest.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Every view of type [V] under [root]. */
    inline fun <reified V : View> all(root: View): List<V> = views(root).filterIsInstance<V>()
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf()

    /** The resumed fragment of type [T] in [activity]. */
    inline fun <reified T : Fragment> fragment(activity: Activity): T {
        var f: T? = null
        AppTest.waitFor("${T::class.simpleName} resumed") {
            // Only a resumed fragment counts, so a fragment that has been added but is not yet
            // resumed is still waited on.
            f = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
            f != null
        }
        return f!!
    }
}

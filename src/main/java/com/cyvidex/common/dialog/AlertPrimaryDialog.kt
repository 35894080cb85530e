/*
 * Builds a modal alert from one inflated binding. The constructor sets the content and turns off
 * both back-press and outside-touch dismissal, so the dialog closes only when a button listener or
 * other code calls dismiss. Callers chain the setters, then call show(). Each button listener
 * receives the dialog itself so it can dismiss it.
 */
package com.cyvidex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvidex.common.databinding.CommonDialogAlertPrimaryBinding

/**
 * 通用提示框：标题、内容，一个或两个按钮；setter 返回自身以便链式调用。
 * textView1 标题，textView2 内容，textView3 次按钮，textView4 主按钮，view 两按钮间的分隔线。
 */
class AlertPrimaryDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    private val viewBinding = CommonDialogAlertPrimaryBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), so it
     * sets textView1, not the window title.
     */
    fun setTitle(title: String?): AlertPrimaryDialog {
        viewBinding.textView1.text = title
        return this
    }

    /**
     * colorRes is a resource id that is resolved here.
     */
    fun setTitleColor(colorRes: Int): AlertPrimaryDialog {
        viewBinding.textView1.setTextColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    fun setTitleVisible(visible: Boolean): AlertPrimaryDialog {
        viewBinding.textView1.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setContent(content: String?): AlertPrimaryDialog {
        viewBinding.textView2.text = content
        return this
    }

    /** [color] is a resolved colour value, not a resource id. */
    fun setContentColor(color: Int): AlertPrimaryDialog {
        viewBinding.textView2.setTextColor(color)
        return this
    }

    /** Hides the secondary button and the divider, leaving only the primary one. */
    fun setSingleButton(): AlertPrimaryDialog {
        viewBinding.textView3.visibility = View.GONE
        viewBinding.view.visibility = View.GONE
        return this
    }

    fun setPrimaryButton(
        listener: (AlertPrimaryDialog) -> Unit, text: String?, colorRes: Int?
    ): AlertPrimaryDialog {
        setButton(viewBinding.textView4, listener, text, colorRes)
        return this
    }

    fun setSecondaryButton(
        listener: (AlertPrimaryDialog) -> Unit, text: String?, colorRes: Int?
    ): AlertPrimaryDialog {
        setButton(viewBinding.textView3, listener, text, colorRes)
        return this
    }

    private fun setButton(
        button: android.widget.TextView, listener: (AlertPrimaryDialog) -> Unit, text: String?, colorRes: Int?
    ) {
        button.text = text
        // A null colour keeps the layout's own text colour.
        colorRes?.let { button.setTextColor(ContextCompat.getColor(context, it)) }
        // The listener replaces any earlier one on that button. Clicking does not dismiss the
        // dialog by itself; the listener has to.
        button.setOnClickListener { listener(this) }
    }
}

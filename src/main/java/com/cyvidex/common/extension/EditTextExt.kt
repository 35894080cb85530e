/*
 * Registers a TextWatcher that ignores the before and during hooks and, once each edit is applied,
 * passes the EditText's whole current text to the lambda.
 */
package com.cyvidex.common.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [afterTextChanged] with the whole text after every edit.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // A null Editable reaches the lambda as the text "null", since Kotlin's toString on a
            // nullable value gives that.
            afterTextChanged.invoke(editable.toString())
        }
    })
}

/*
 * Gives a non-null text for any failure: its message, or toString when the message is null.
 */
package com.cyvidex.imcommonkit.net.entity

/**
 * The text of a request failure: the business message for an [IMApiException], otherwise the
 * exception's own message, falling back to its description.
 */
fun Throwable.getErrorMsg(): String {
    return message ?: toString()
}

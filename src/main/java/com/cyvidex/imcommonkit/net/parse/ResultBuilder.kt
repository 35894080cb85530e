/*
 * Holds a callback for each response outcome plus onComplete; each defaults to a no-op, so unset
 * ones do nothing.
 */
package com.cyvidex.imcommonkit.net.parse

import com.cyvidex.imcommonkit.net.entity.IMApiException

class ResultBuilder<T> {
    var onSuccess: (data: T) -> Unit = {}
    var onDataEmpty: () -> Unit = {}
    var onFailed: (apiException: IMApiException) -> Unit = {}
    var onError: (e: Throwable) -> Unit = {}
    var onComplete: () -> Unit = {}
}

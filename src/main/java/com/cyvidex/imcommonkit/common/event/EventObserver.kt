/*
 * Forwards each Event's content to the callback only the first time it is delivered and ignores
 * events already handled.
 */
package com.cyvidex.imcommonkit.common.event

import androidx.lifecycle.Observer

/**
 *
 *Describe: 只处理尚未被处理过的事件内容
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }

}

/*
 * Marks a subscriber method for NetWorkBus, choosing which Mode values trigger it and whether
 * register replays the last state.
 */
package com.cyvidex.netstatebus.annotation

import com.cyvidex.netstatebus.entity.Mode

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.CLASS
)
/**
 * The default modes include AUTO, so a bare annotation fires on every posted state.
 */
annotation class NetWorkState(
    val modes: Array<Mode> = [
        Mode.AUTO,
        Mode.WIFI,
        Mode.WIFI_CONNECT,
        Mode.MOBILE,
        Mode.MOBILE_CONNECT,
        Mode.NONE
    ],
    val sticky: Boolean = false
)

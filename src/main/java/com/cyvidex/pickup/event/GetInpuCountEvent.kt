/*
 * Empty marker event implementing LiveEventBus's LiveEvent; its type alone identifies it.
 */
package com.cyvidex.pickup.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class GetInpuCountEvent(): LiveEvent

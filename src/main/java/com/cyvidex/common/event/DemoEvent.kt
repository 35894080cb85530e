/*
 * LiveEvent for the event bus that carries one string value, demo.
 */
package com.cyvidex.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class DemoEvent(val demo: String):LiveEvent

/*
 * Payload-free LiveEvent subclass posted on the event bus as a signal.
 */
package com.cyvidex.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CloseTaskEvent() : LiveEvent

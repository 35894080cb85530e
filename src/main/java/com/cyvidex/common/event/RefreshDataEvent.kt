/*
 * Empty LiveEvent that signals listeners on the event bus; it holds no fields.
 */
package com.cyvidex.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RefreshDataEvent() : LiveEvent

// Stand-in for the host platform's event queue: events are dispatched to their source component on Swing's event thread.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component
import java.awt.EventQueue

open class IdeEventQueue {
  open fun dispatchEvent(event: AWTEvent) {
    val source = event.source as? Component ?: return
    if (EventQueue.isDispatchThread()) source.dispatchEvent(event) else EventQueue.invokeLater { source.dispatchEvent(event) }
  }

  companion object {
    private val instance = IdeEventQueue()

    @JvmStatic
    fun getInstance(): IdeEventQueue = instance
  }
}

package com.jetbrains.rdserver.lux.util

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxGraphicsConfigurationModel
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.AWTEvent
import java.awt.Component
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

fun LxGraphicsConfigurationModel.fromModel(): LuxGraphicsConfiguration = LuxGraphicsConfiguration(this)

object UnattendedHostEventHelper {
  /**
   * Turns a client's input event into the AWT event of the component under it in [window] (the focus owner for keys)
   * and dispatches it; a drag goes to the component the last press went to. Returns the event, or null when none fits.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, lastMousePressedEvent: MouseEvent?): AWTEvent? {
    val converted: AWTEvent = when (event) {
      is LxMouseEvent -> {
        val target: Component = lastMousePressedEvent?.component
          ?: SwingUtilities.getDeepestComponentAt(window, event.x, event.y) ?: window
        val point = SwingUtilities.convertPoint(window, event.x, event.y, target)
        MouseEvent(target, event.type.toAwtId(), System.currentTimeMillis(), event.modifiers, point.x, point.y,
                   if (event.type == LxMouseEventType.Clicked) 1 else 0, false, event.button)
      }
      is LxKeyEvent -> KeyEvent(window.mostRecentFocusOwner ?: window, event.id, System.currentTimeMillis(), event.modifiers, event.keyCode, event.keyChar)
      else -> return null
    }
    IdeEventQueue.getInstance().dispatchEvent(converted)
    return converted
  }

  private fun LxMouseEventType.toAwtId(): Int = when (this) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
    LxMouseEventType.Wheel -> MouseEvent.MOUSE_WHEEL
  }
}

// Stand-in for the host platform's remote-toolkit helpers: screen lookup, focus delivery and the component under the cursor.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.FocusEvent

open class IdeGraphicsEnvironment {
  /** The configuration of the screen that holds most of [bounds]; none without screens. */
  open fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? {
    if (GraphicsEnvironment.isHeadless()) return null
    return GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.defaultConfiguration }
      .maxByOrNull { it.bounds.intersection(bounds).let { r -> if (r.isEmpty) 0 else r.width * r.height } }
  }

  companion object {
    private val instance = IdeGraphicsEnvironment()

    @JvmStatic
    fun getInstance(): IdeGraphicsEnvironment = instance
  }
}

object IdeKeyboardFocusManagerPeer {
  /** Gives the focus to [lightweightChild] of [window]; returns whether it asked for it. */
  @JvmStatic
  fun deliverFocus(
    currentOwner: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
    focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause,
  ): Boolean = lightweightChild.requestFocusInWindow(cause)
}

object IdeMouseInfoPeer {
  @Volatile
  @JvmStatic
  var componentUnderCursor: Component? = null
}

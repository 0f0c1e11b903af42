// Stand-in for the host platform's scroll panes and ancestor-listener adapter.
package com.intellij.ui

import javax.swing.JScrollPane
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

object ScrollPaneFactory {
  @JvmStatic @JvmOverloads
  fun createScrollPane(view: java.awt.Component?, withoutBorder: Boolean = false): JScrollPane =
    JScrollPane(view).also { if (withoutBorder) it.border = null }
}

abstract class AncestorListenerAdapter : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent?) {}
  override fun ancestorRemoved(event: AncestorEvent?) {}
  override fun ancestorMoved(event: AncestorEvent?) {}
}

// Stand-in for the host platform's double-click handler of trees: the host opens the clicked element's source; no editors here, so the listener is only installed.
package com.intellij.util

import java.awt.Component
import java.awt.event.MouseAdapter
import javax.swing.JTree

object EditSourceOnDoubleClickHandler {
  open class TreeMouseListener(protected val tree: JTree) : MouseAdapter() {
    fun installOn(component: Component) {
      component.addMouseListener(this)
    }
  }
}

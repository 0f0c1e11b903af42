// Stand-in for the host platform's typed client properties of Swing components and its editor notification panel.
package com.intellij.ui

import com.intellij.openapi.util.Key
import java.awt.Color
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

object ClientProperty {
  @Suppress("UNCHECKED_CAST")
  fun <T> get(component: Component?, key: Key<T>): T? = (component as? JComponent)?.getClientProperty(key) as T?

  fun <T> put(component: JComponent, key: Key<T>, value: T?) = component.putClientProperty(key, value)

  fun remove(component: JComponent, key: Key<*>) = component.putClientProperty(key, null)
}

/** A coloured strip with a text and an optional close action. */
open class EditorNotificationPanel(background: Color?) : JPanel() {
  private val label = JLabel()
  /** What closing the panel runs. */
  var onClose: Runnable? = null
    private set

  init {
    background?.let { this.background = it }
    add(label)
  }

  var text: String
    get() = label.text
    set(value) { label.text = value }

  fun setCloseAction(action: Runnable) {
    onClose = action
  }
}

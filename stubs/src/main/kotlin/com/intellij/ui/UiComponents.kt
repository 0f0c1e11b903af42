// Stand-in for the host platform's small UI components: captions and titles of popups, splitters, scroll panes, active components, window lookup.
package com.intellij.ui

import java.awt.Component
import java.awt.Window
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JSplitPane
import javax.swing.SwingUtilities

open class CaptionPanel : JPanel()

class TitlePanel(val regularIcon: Icon?, val inactiveIcon: Icon?) : CaptionPanel() {
  private val label = JLabel()

  init {
    add(label)
  }

  fun setText(text: String?) {
    label.text = text
  }

  val text: String? get() = label.text
}

open class JBSplitter(vertical: Boolean = false) : JSplitPane(if (vertical) VERTICAL_SPLIT else HORIZONTAL_SPLIT)

/** A component that can be switched on and off. */
interface ActiveComponent {
  fun setActive(active: Boolean)
  fun getComponent(): javax.swing.JComponent
}

object ComponentUtil {
  /** The nearest parent of [component] (or itself) of the given type. */
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

  @JvmStatic
  fun getWindow(component: Component?): Window? = when (component) {
    null -> null
    is Window -> component
    else -> SwingUtilities.getWindowAncestor(component)
  }
}

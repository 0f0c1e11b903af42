// Stand-in for the host platform's help tooltips: the description becomes the component's tool tip.
package com.intellij.ide

import java.awt.Component
import javax.swing.JComponent

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.toolTipText = description
  }

  companion object {
    @JvmStatic
    fun dispose(component: Component) {
      (component as? JComponent)?.toolTipText = null
    }

    /** No tooltip window here to hide. */
    @JvmStatic
    fun hide(component: Component) {}
  }
}

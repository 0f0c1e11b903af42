// Stand-in for the client's views of the host's UI-model controls (no renderer here): a panel per control that follows its visibility, enabled state and tooltip, with the views of its children.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel().apply {
  layout = BoxLayout(this, BoxLayout.Y_AXIS)
  for (child in children) add(child.getView(lifetime))
  visible.advise(lifetime) { isVisible = it == ControlVisibility.Visible }
  enabled.advise(lifetime) { isEnabled = it }
  tooltip.advise(lifetime) { toolTipText = it }
}

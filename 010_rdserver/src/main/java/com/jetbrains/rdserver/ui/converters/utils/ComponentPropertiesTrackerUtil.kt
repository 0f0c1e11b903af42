package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.awt.Component
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control's common state in step with its component while a lifetime lives. */
object ComponentPropertiesTrackerUtil {
  /** Visibility, enabled state and tooltip, now and, when the options track the component, on each change. */
  fun trackComponentDefaultProperties(component: Component, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    fun update() {
      control.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Hidden)
      control.enabled.set(component.isEnabled)
      control.tooltip.set((component as? JComponent)?.toolTipText)
    }
    update()
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { update() }
    val visibility = object : ComponentAdapter() {
      override fun componentShown(e: ComponentEvent?) = update()
      override fun componentHidden(e: ComponentEvent?) = update()
    }
    lifetime.bracketIfAlive({
      component.addPropertyChangeListener("enabled", listener)
      component.addPropertyChangeListener(JComponent.TOOL_TIP_TEXT_KEY, listener)
      component.addComponentListener(visibility)
    }) {
      component.removePropertyChangeListener("enabled", listener)
      component.removePropertyChangeListener(JComponent.TOOL_TIP_TEXT_KEY, listener)
      component.removeComponentListener(visibility)
    }
  }

  /** Hands [handler] the component's client property [name], now and, when the options track the component, on each change. */
  fun trackComponentNamedProperty(component: Component, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    val jComponent = component as? JComponent ?: return
    handler(jComponent.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { handler(it.newValue) }
    lifetime.bracketIfAlive({ jComponent.addPropertyChangeListener(name, listener) }) { jComponent.removePropertyChangeListener(name, listener) }
  }
}

package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.DescriptorElement
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.PluginDescriptors
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.Component
import java.awt.Container
import javax.swing.JLabel
import javax.swing.text.JTextComponent

/** Turns a Swing component into the control a client draws for it (`<rdConverter componentClass="…" implementation="…"/>`). */
interface RdConverter<T : Component> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

/** Where a component is being converted: it decides which of its borders and size limits go with it. */
enum class BeConversionContext { LUX, SCROLL_PANE, TREE_GRID, POPUP }

/** How a converted control follows its component: both ways unless [track] is off, with hooks around model changes. */
class TrackOptions(
  val session: ClientAppSession,
  val track: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.LUX,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
) {
  /** Whether the client's changes go to the component. */
  val modelChangeTrack: Boolean get() = track

  /** Whether the component's changes go to the client. */
  val componentChangeTrack: Boolean get() = track
}

private const val CONVERTER_EP = "com.jetbrains.rdserver.rdConverter"

/** The registered converter for the closest class of [component] that has one. */
private fun findConverter(component: Component): RdConverter<Component>? {
  val elements = PluginDescriptors.extensions(CONVERTER_EP)
  var type: Class<*>? = component.javaClass
  while (type != null) {
    val element: DescriptorElement? = elements.firstOrNull { it["componentClass"] == type!!.name }
    @Suppress("UNCHECKED_CAST")
    if (element != null) return ExtensionPointName.instanceOf(element) as RdConverter<Component>
    type = type.superclass
  }
  return null
}

/** The control for [component]: its registered converter's, else a label, a text box or a grid of its children. */
@JvmName("convertComponent")
fun toBeModel(component: Component, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  findConverter(component)?.let { return it.convert(component, trackOptions, lifetime) }
  val control = when (component) {
    is JLabel -> label(component.text.orEmpty())
    is JTextComponent -> BeTextBox(component.text.orEmpty())
    is Container -> BeGrid(component.components.map { toBeModel(it, trackOptions, lifetime) })
    else -> BeControl()
  }
  ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, control, lifetime)
  return control
}

fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl = toBeModel(this, trackOptions, lifetime)

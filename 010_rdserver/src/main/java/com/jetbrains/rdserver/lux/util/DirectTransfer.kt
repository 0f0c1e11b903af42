package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Key
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import javax.swing.JComponent

private val UNDER_DIRECT_TRANSFER: Key<Boolean> = Key.create("lux.under.direct.transfer")

/**
 * Sends [component] to the client as a control that follows it both ways while [lifetime] lives; the component is marked
 * as transferred for that time. Its data comes from [dataContextComponent] when one is given.
 */
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: Component, dataContextComponent: JComponent? = null): BeControl {
  val jComponent = component as? JComponent
  lifetime.bracketIfAlive({ jComponent?.putClientProperty(UNDER_DIRECT_TRANSFER, true) }) { jComponent?.putClientProperty(UNDER_DIRECT_TRANSFER, null) }
  return toBeModel(component, TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime)
}

/** Whether the component, or one it lies in, is being sent to a client. */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(UNDER_DIRECT_TRANSFER) == true }

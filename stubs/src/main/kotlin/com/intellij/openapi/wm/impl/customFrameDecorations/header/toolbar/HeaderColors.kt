// Stand-in for the host platform's main-toolbar header colours: a pressed or hovered button is drawn darker than the component's background.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? {
  val background = component.background ?: return null
  return when (state) {
    ActionButtonComponent.PUSHED -> background.darker().darker()
    ActionButtonComponent.POPPED -> background.darker()
    else -> background
  }
}

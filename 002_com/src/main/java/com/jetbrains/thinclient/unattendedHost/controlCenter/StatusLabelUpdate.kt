package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.ui.JBColor
import java.awt.Color

/** How a status of the unattended host is shown: the colour of its message. */
enum class StatusKind(val color: Color) {
  Normal(JBColor.foreground()),
  Warning(JBColor(0xC27D04, 0xD9A343)),
  Error(JBColor(0xC7222D, 0xFF5261)),
}

/** A status the host label shows next to the host's name. */
data class StatusLabelUpdate(val kind: StatusKind, val message: String?)

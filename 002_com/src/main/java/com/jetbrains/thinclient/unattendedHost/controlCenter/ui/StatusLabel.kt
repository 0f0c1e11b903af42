package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusKind
import javax.swing.JLabel

/** The status part of the host label: the message in the colour of its kind, hidden when there is none. */
open class StatusLabel : JLabel() {
  init {
    isVisible = false
  }

  fun updateStatus(kind: StatusKind, message: String?) {
    text = message
    foreground = kind.color
    isVisible = !message.isNullOrEmpty()
  }
}

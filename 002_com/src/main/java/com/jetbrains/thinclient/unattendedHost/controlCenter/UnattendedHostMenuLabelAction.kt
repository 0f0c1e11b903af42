package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.util.Key
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import javax.swing.JComponent

/** The toolbar label of the unattended host the client controls: shown while a control session is open. */
class UnattendedHostMenuLabelAction : AnAction(), CustomComponentAction {
  override fun createCustomComponent(presentation: Presentation, place: String): JComponent =
    HostLabelDropdown(this, place, presentation)

  override fun update(e: AnActionEvent) {
    val controlSession = ThinClientUnattendedHostControlHost.getInstance().session.value
    e.presentation.isEnabledAndVisible = controlSession != null
    val status = if (controlSession != null && controlSession.model.session.value == null) StatusLabelUpdate(StatusKind.Warning, "No control") else null
    e.presentation.putClientProperty(STATUS_KEY, status)
  }

  // The host's control-centre menu that the label opens is not among the parts.
  override fun actionPerformed(e: AnActionEvent) {}

  companion object {
    @JvmField
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}

package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service

/** Why the host is running something for a client, so that the UI it opens goes to that client. */
interface FeelLuckyUiMarker

/** A run of the client's controls (a popup's buttons, …). */
class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

/**
 * Runs work a client asked for with a marker that says so (a per-client service): UI that opens under a marker is shown to
 * the client. Markers nest; popups may be built as plain components while [allowComponentPopup] runs.
 */
class BackendFeelLuckyUiHelper(private val session: ClientAppSession) {
  private val markers = ThreadLocal.withInitial { ArrayDeque<FeelLuckyUiMarker>() }
  private val componentPopups = ThreadLocal.withInitial { 0 }

  val currentMarker: FeelLuckyUiMarker? get() = markers.get().lastOrNull()

  val isComponentPopupAllowed: Boolean get() = componentPopups.get() > 0

  suspend fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: suspend () -> T): T {
    markers.get().addLast(marker)
    try {
      return action()
    }
    finally {
      markers.get().removeLastOrNull()
    }
  }

  /** Runs [action] under [marker] unless another marker is already in force; then it runs as it is. */
  fun tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> Unit) {
    if (currentMarker != null) return action()
    markers.get().addLast(marker)
    try { action() } finally { markers.get().removeLastOrNull() }
  }

  fun <T> allowComponentPopup(action: () -> T): T {
    componentPopups.set(componentPopups.get() + 1)
    try { return action() } finally { componentPopups.set(componentPopups.get() - 1) }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.service()
  }
}

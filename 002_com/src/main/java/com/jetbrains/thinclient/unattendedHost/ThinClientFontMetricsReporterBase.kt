package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Reports the client's font metrics to the unattended host it controls (an application service). */
interface ThinClientFontMetricsReporterBase {
  /** Sends the metrics for the session's lifetime, again whenever the displays, look and feel or editor scheme change. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Called when text from the host was drawn in another size than the client's font: sends the metrics of that font. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)

  companion object {
    fun getInstance(): ThinClientFontMetricsReporterBase = service()
  }
}

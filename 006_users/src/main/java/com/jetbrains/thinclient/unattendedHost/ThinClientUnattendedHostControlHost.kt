package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.viewNotNull

/** The client's control connection to an unattended host (an application service): its session while one is open. */
class ThinClientUnattendedHostControlHost {
  val session: Property<ControlSession?> = Property(null)

  init {
    // each granted remote-control session gets the client's font metrics while it lasts
    session.viewNotNull(Lifetime.Eternal) { sessionLifetime, controlSession ->
      controlSession.model.session.viewNotNull(sessionLifetime) { lifetime, remoteControlSession ->
        ThinClientFontMetricsReporterBase.getInstance().initialize(lifetime, remoteControlSession)
      }
    }
  }

  class ControlSession(val model: ControlModel)

  /** The control model of a session: the remote-control session once the host has granted it. */
  class ControlModel {
    val session: Property<RemoteControlSession?> = Property(null)
  }

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.reactive.Property

/** The client's control connection to an unattended host (an application service): its session while one is open. */
class ThinClientUnattendedHostControlHost {
  val session: Property<ControlSession?> = Property(null)

  class ControlSession(val model: ControlModel)

  /** The control model of a session: the remote-control session once the host has granted it. */
  class ControlModel {
    val session: Property<RemoteControlSession?> = Property(null)
  }

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

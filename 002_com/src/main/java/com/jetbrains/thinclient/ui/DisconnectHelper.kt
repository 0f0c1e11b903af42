package com.jetbrains.thinclient.ui

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.services.ClientServices

/** Ends the client's connection to its host. */
object DisconnectHelper {
  fun forceDisconnect() {
    ClientServices.connectionState.transition(ConnectionStateKind.Closed)
  }
}

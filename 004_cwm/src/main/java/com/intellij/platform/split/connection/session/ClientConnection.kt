package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.session.transport.model.Transport
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's connection as the host keeps it: the transport it came over and whether it is connected. */
interface ClientConnection {
  val transport: Transport?
  val state: IPropertyView<ClientConnectionState>
}

sealed interface ClientConnectionState

object ConnectedState : ClientConnectionState

object DisconnectedState : ClientConnectionState

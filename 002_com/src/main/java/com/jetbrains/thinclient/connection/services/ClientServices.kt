package com.jetbrains.thinclient.connection.services

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ClientConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** The client's services: the link it was asked to open, its connection and the connection's state. */
class ClientServices {
  @Volatile private var connection: ClientConnection? = null

  fun connection(): ClientConnection = connection ?: throw IllegalStateException("The client is not connected")

  internal fun setConnection(connection: ClientConnection) {
    this.connection = connection
  }

  /** The state of the client's connection; each transition is kept. */
  class ConnectionState {
    private val state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.NotConnected)
    val current: StateFlow<ConnectionStateKind> get() = state

    fun transition(kind: ConnectionStateKind) {
      state.value = kind
    }
  }

  companion object {
    val connectionState = ConnectionState()
    private val handledUri = MutableStateFlow<URI?>(null)

    val lastHandledUri: StateFlow<URI?> get() = handledUri

    fun getInstance(): ClientServices = ApplicationManager.getApplication().getService(ClientServices::class.java)!!

    /** Takes a link the client was asked to open. */
    fun handleUri(uri: URI) {
      handledUri.value = uri
    }
  }
}
